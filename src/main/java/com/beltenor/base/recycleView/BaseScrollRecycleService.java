package com.beltenor.base.recycleView;

import com.beltenor.bean.BaseBean;
import com.beltenor.utils.netrequest.CommonResponseCallback;

import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * Fetches one page for a BaseScrollRecycleView. A subclass builds the request in makeCall from the
 * page parameters (pageIndex, pageSize and the list's own keys); the reply is parsed into T, which
 * must be a BaseBean that implements BaseRecycleBean.
 * Lists read from local records override query instead, and report the page through callback
 * themselves: onSuccess, then onComplete.
 */
public abstract class BaseScrollRecycleService<T> {

    protected Class<T> clazz;

    protected RecycleServiceListener callback;

    private Call<ResponseBody> call;

    public BaseScrollRecycleService(Class<T> clazz) {
        this.clazz = clazz;
    }

    public abstract Call<ResponseBody> makeCall(HashMap<String, String> params);

    /**
     * Starts the request for one page. A reply with code 200 goes to onSuccess, any other reply to
     * onFail, a failed connection to onFailure; onComplete follows in every case except a
     * cancelled call. A null call from makeCall only completes.
     */
    public void query(HashMap<String, String> params) {
        cancel();
        call = makeCall(params);
        if (call == null) {
            if (callback != null) {
                callback.onComplete(null);
            }
            return;
        }
        call.enqueue(new CommonResponseCallback<T>(clazz) {
            private boolean handled;

            @Override
            public void onDone(BaseBean baseBean) {
                handled = true;
                if (callback == null) {
                    return;
                }
                if (baseBean.code == 200 && baseBean instanceof BaseRecycleBean) {
                    callback.onSuccess((BaseRecycleBean) baseBean);
                } else {
                    showMsg(baseBean);
                    callback.onFail();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> c, Throwable t) {
                if (!c.isCanceled()) {
                    handled = true;
                    if (callback != null) {
                        callback.onFailure(t);
                    }
                }
                super.onFailure(c, t);
            }

            @Override
            public void onAlways(BaseBean baseBean) {
                if (callback == null) {
                    return;
                }
                // A reply that could not be parsed, or a 401, reached neither onDone nor onFailure.
                if (!handled) {
                    callback.onFail();
                }
                callback.onComplete(baseBean instanceof BaseRecycleBean ? (BaseRecycleBean) baseBean : null);
            }
        });
    }

    /**
     * Cancels the request in flight, if any. A cancelled call reports nothing.
     */
    public void cancel() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        call = null;
    }

    public RecycleServiceListener getRecycleServiceListener() {
        return callback;
    }

    public void setRecycleServiceListener(RecycleServiceListener recycleServiceListener) {
        this.callback = recycleServiceListener;
    }

    public interface RecycleServiceListener {
        void onSuccess(BaseRecycleBean bean);

        void onFail();

        void onFailure(Throwable t);

        void onComplete(BaseRecycleBean bean);
    }
}
