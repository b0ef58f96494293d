package com.beltenor.promise;

/**
 * The return value may be a Promise. The next promise then waits for it.
 */
public interface PromiseFulfilledHandler {

    /**
     * promise成功的回调
     * @param data 成功的数据
     */
    Object onFulfilled(Object data);

}
