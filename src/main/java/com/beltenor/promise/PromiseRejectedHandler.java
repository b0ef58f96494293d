package com.beltenor.promise;

/**
 * A plain return value resolves done's next promise, which ends the failure.
 */
public interface PromiseRejectedHandler {

    /**
     * promise失败的回调
     * @param data 失败的数据
     */
    Object onRejected(Object data);

}
