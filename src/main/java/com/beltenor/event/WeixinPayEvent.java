package com.beltenor.event;

import com.beltenor.utils.app.AppUtils;

/**
 * 微信支付的回调
 */
public class WeixinPayEvent {
    private int errCode;

    public WeixinPayEvent(int errCode) {
        this.errCode = errCode;
    }

    /**
     * Maps the result code to a toast. 0 shows the completed message, -2 shows the cancelled one,
     * and any other code shows the failure message. event must be non-null.
     */
    public static void showPayMsg(WeixinPayEvent event) {
        if (event.getErrCode() == 0) {
            AppUtils.showToast("支付完成");
        } else if (event.getErrCode() == -2) {
            AppUtils.showToast("支付取消");
        } else {
            AppUtils.showToast("支付失败");
        }
    }

    /**
     * Leaves errCode at 0, which showPayMsg reports as completed.
     */
    public WeixinPayEvent() {
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }
}
