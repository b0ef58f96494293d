package com.beltenor.promise;

/**
 * Once the state is no longer PENDING, done runs the callback at once on a new thread.
 */
public enum PromiseStatus {
    //任务挂起状态
    PENDING,
    //任务完成态
    FULFILLED,
    //任务失败态
    REJECTED
}
