/*
 * Implements a minimal promise: a value that starts PENDING and is later settled by resolve or
 * reject, with callbacks chained through done. Each done call wraps the user callbacks in internal
 * handlers and returns a fresh PENDING promise that those handlers settle, so a chain is a series
 * of promises, each feeding the next. The status, stored value and handler lists are written under
 * the promise's own monitor, while callbacks run outside it, either on the settling thread or, for
 * a promise already settled, on a new thread. A callback that returns a Promise makes the next
 * link wait for that promise's outcome, which main demonstrates with test().
 */
package com.beltenor.promise;

import com.beltenor.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Promise {
    public static void main(String... args) {
        // p1 resolves about 5 s later from the thread started in test(); two independent chains
        // are attached to it below.
        Promise p1 = test();

        //新栈的走向
        p1.done(new PromiseFulfilledHandler() {
            @Override
            public Object onFulfilled(Object data) {
                // Returning a fresh PromiseAnimation, which nothing resolves, leaves the promise
                // returned by this done PENDING, so the handlers after it in this chain are not
                // reached.
                return new PromiseAnimation();
            }
        }).done(new PromiseFulfilledHandler() {
            @Override
            public Object onFulfilled(Object data) {
                return new PromiseAnimation();
            }
        }).done(new PromiseFulfilledHandler() {
            @Override
            public Object onFulfilled(Object data) {
                return new PromiseAnimation();
            }
        }).done(new PromiseFulfilledHandler() {
            @Override
            public Object onFulfilled(Object data) {
                return new PromiseAnimation();
            }
        });

        //继续在p1栈里走流程
        p1.done(null).done(new PromiseFulfilledHandler() {
            @Override
            public Object onFulfilled(Object data) {
                // Receives p1's map because the done(null) link above forwards the value
                // unchanged.
                System.out.println("p1 fulfilled, data is: " + AppUtils.mapToJson((Map) data));
                return data;
            }
        }).done(new PromiseFulfilledHandler() {
            @Override
            public Object onFulfilled(Object data) {
                final Promise p2 = test();
                System.out.println("嵌套的异步任务1");
                // Returning this promise makes the next link wait: p1 settles at about 5 s, p2 at
                // about 10 s, and the inner test() promise at about 15 s, and that last map is
                // what the final handler prints.
                return p2.done(new PromiseFulfilledHandler() {
                    @Override
                    public Object onFulfilled(Object data) {
                        System.out.println("嵌套的异步任务2");
                        //返回另一个 Promise，形成嵌套
                        return test();
                    }
                });
            }
        }).done(new PromiseFulfilledHandler() {
            @Override
            public Object onFulfilled(Object data) {
                System.out.println("p3 fulfilled, data is: " + AppUtils.mapToJson((Map) data));
                return data;
            }
        });

    }

    /**
     * 返回一个 Promise，5 秒后在子线程中以测试数据 resolve
     *
     * @return
     */
    public static Promise test() {
        final Promise p = new Promise();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The 5000 ms delay keeps p PENDING long enough for the caller to attach
                    // handlers with done before resolve runs.
                    Thread.sleep(5000);
                    // resolve runs the handlers synchronously, so handlers registered while p was
                    // pending execute on this background thread, not on the caller's thread.
                    p.resolve(new HashMap<String, String>() {{
                        put("p", "this is from p");
                    }});
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // Returned while still PENDING; the caller sees the data only through done callbacks.
        return p;
    }

    /**
     * 简单的 Promise 类，用于测试
     */
    public static class PromiseAnimation extends Promise {

    }

    /**
     * Moves from PENDING to FULFILLED or REJECTED; this field, the handler lists and statusData
     * are written under synchronized(this).
     */
    private PromiseStatus status = PromiseStatus.PENDING;

    /**
     * Internal handlers added by done while PENDING; resolve runs a snapshot of this list.
     */
    private List<PromiseFulfilledHandler> fulfilledHandlers = new ArrayList<PromiseFulfilledHandler>();

    private List<PromiseRejectedHandler> rejectedHandlers = new ArrayList<PromiseRejectedHandler>();

    /**
     * Stays null until the first resolve or reject stores the value or reason.
     */
    private Object statusData = null;


    /**
     * 只注册成功回调的 done
     *
     * @param fulfilledHandler PromiseFulfilledHandler，成功回调函数，可以返回一个异步的 Promise 对象，
     *                         其结果会传递给 done 返回的新 promise
     * @return 返回一个全新创建的 Promise，其状态为 PENDING
     */
    public Promise done(final PromiseFulfilledHandler fulfilledHandler) {
        // A null rejected handler makes a rejection pass unchanged to the returned promise.
        return done(fulfilledHandler, null);
    }

    /**
     * reject 函数做的事情比较简单，修改当前 promise 对象的状态，把 statusData 指定为给定的 data，
     * 数据记录下来后就开始同步地顺序执行注册过的 onRejected 回调函数。
     *
     * @param data PromiseStatus.REJECTED 的时候可以带上一个错误原因
     */
    public void reject(Object data) {
        // handlers stays null when the promise is already REJECTED, so a repeated reject neither
        // overwrites statusData nor runs the handlers again.
        List<PromiseRejectedHandler> handlers = null;
        synchronized (this) {
            if (status != PromiseStatus.REJECTED) {
                statusData = data;
                status = PromiseStatus.REJECTED;
                // Handlers run on this copy after the lock is released, so callbacks that call
                // back into this promise do not run while holding its monitor.
                handlers = new ArrayList<PromiseRejectedHandler>(rejectedHandlers);
            }
        }
        if (handlers != null) {
            for (PromiseRejectedHandler rejectedHandler : handlers) {
                // Runs in registration order on the calling thread; return values are discarded.
                rejectedHandler.onRejected(data);
            }
        }
    }


    /**
     * 修改当前 promise 对象的状态为 FULFILLED，记录 data，然后同步地顺序执行注册过的
     * onFulfilled 回调函数。
     *
     * @param data 成功的时候一般会把结果数据带上
     */
    public void resolve(Object data) {
        List<PromiseFulfilledHandler> handlers = null;
        synchronized (this) {
            // A second resolve finds FULFILLED and leaves the first value and the earlier handler
            // run untouched.
            if (status != PromiseStatus.FULFILLED) {
                statusData = data;
                status = PromiseStatus.FULFILLED;
                handlers = new ArrayList<PromiseFulfilledHandler>(fulfilledHandlers);
            }
        }
        if (handlers != null) {
            for (PromiseFulfilledHandler fulfilledHandler : handlers) {
                // Each entry is an h2 built by done, so running it settles the promise that done
                // returned.
                fulfilledHandler.onFulfilled(data);
            }
        }
    }

    /**
     * @param fulfilledHandler PromiseFulfilledHandler，成功回调函数，可以返回一个异步的 Promise 对象，
     *                         其结果会传递给 done 返回的新 promise
     * @param rejectedHandler  PromiseRejectedHandler，失败回调函数
     * @return 返回一个全新创建的 Promise，其状态为 PENDING，把新的 promise 作为返回值使得链式调用成为可能
     */
    public Promise done(final PromiseFulfilledHandler fulfilledHandler,
                        final PromiseRejectedHandler rejectedHandler) {
        //新的promise，用于返回，以便接下来的链式调用
        final Promise next = new Promise();

        //内部成功回调，在当前 promise 被满足的时候执行
        final PromiseFulfilledHandler h2 = new PromiseFulfilledHandler() {
            @Override
            public Object onFulfilled(Object data) {
                if (fulfilledHandler == null) {//未注册成功回调，直接把数据传给下一个 promise
                    next.resolve(data);//就继续传递，下一个promise 要给成功状态，但是携带的data 是上一个promise 传递过来的data。
                } else {
                    //fulfilledHandler不为null，继续将流程进行下去，去执行fulfilledHandler.onFulfilled(statusData)
                    Object result;
                    try {
                        // A RuntimeException from the callback rejects next with the exception
                        // object instead of escaping into resolve's loop, so later handlers of
                        // this promise still run.
                        result = fulfilledHandler.onFulfilled(data);
                    } catch (RuntimeException e) {
                        next.reject(e);
                        return data;
                    }

                    //解决"回调地狱"的问题，等待返回的 promise 完成后再改变下一个 promise 的状态
                    if (result instanceof Promise) {
                        // next takes whatever value or reason the returned promise settles with;
                        // for example, a callback returning test() leaves next PENDING for about 5
                        // s and then resolves it with that map.
                        Promise returnedPromise = (Promise) result;//新创建的promise
                        returnedPromise.done(new PromiseFulfilledHandler() {
                                                 @Override
                                                 public Object onFulfilled(Object data) {
                                                     next.resolve(data);//下一个promise成功状态
                                                     return null;
                                                 }
                                             }
                                , new PromiseRejectedHandler() {
                                    @Override
                                    public Object onRejected(Object data) {
                                        next.reject(data);//下一个promise失败了，失败状态
                                        return null;
                                    }
                                });
                    } else {
                        // A null or other non-Promise result is passed straight on, so next
                        // resolves with it.
                        next.resolve(result);//下一个promise成功状态
                    }
                }
                // resolve and reject ignore what internal handlers return.
                return data;
            }
        };

        final PromiseRejectedHandler r2 = new PromiseRejectedHandler() {
            @Override
            public Object onRejected(Object data) {
                if (rejectedHandler == null) {
                    next.reject(data);
                } else {
                    Object result = rejectedHandler.onRejected(data);

                    if (result instanceof Promise) {
                        Promise returnedPromise = (Promise) result;
                        returnedPromise.done(new PromiseFulfilledHandler() {
                                                 @Override
                                                 public Object onFulfilled(Object data) {
                                                     next.resolve(data);
                                                     return null;
                                                 }
                                             }
                                , new PromiseRejectedHandler() {
                                    @Override
                                    public Object onRejected(Object data) {
                                        next.reject(data);
                                        return null;
                                    }
                                });
                    } else {
                        // A non-Promise result from the rejection callback resolves next, so a
                        // handled rejection returns the chain to the fulfilled path.
                        next.resolve(result);
                    }
                }
                return null;
            }
        };

        // The status check and the registration or dispatch happen under the same lock that
        // resolve and reject take, so a concurrent settle either copies h2 and r2 into its
        // snapshot or is already visible here, and neither case drops a callback.
        synchronized (this) {
            switch (status) {
                case PENDING://任务挂起状态
                    //将内部回调h2、 r2加入到通知列表
                    fulfilledHandlers.add(h2);
                    rejectedHandlers.add(r2);
                    break;
                // For an already settled promise, the handler runs on a new thread with the stored
                // value, so done returns next before the callback executes.
                case FULFILLED://任务完成态
                    //h2立即被异步的触发
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            h2.onFulfilled(statusData);
                        }
                    }).start();
                    break;
                case REJECTED://任务失败态
                    //r2立即被异步的触发
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            r2.onRejected(statusData);
                        }
                    }).start();
                    break;
                default:
                    break;
            }
        }

        // next stays PENDING until h2 or r2 settles it.
        return next;
    }

    /**
     * Returns the stored value, which is null before any resolve or reject.
     */
    static Object getStatusData(Promise promise) {
        return promise.statusData;
    }

    /**
     * Same as done(null, rejectedHandler): a fulfilled value passes to the returned promise
     * unchanged.
     */
    public Promise fail(PromiseRejectedHandler rejectedHandler) {
        return this.done(null, rejectedHandler);
    }

}
