/*
 * Reports, asynchronously, that content was shared, sending the platform and CDN path, and ignores
 * the server's answer.
 */
package com.beltenor.utils.app;

import androidx.annotation.NonNull;

import com.beltenor.bean.BaseBean;
import com.beltenor.bean.BoolBean;
import com.beltenor.utils.netrequest.BelteNorFactory;
import com.beltenor.utils.netrequest.CommonResponseCallback;

public class ShareReportUtil {
    public static void shareReport(String platform, String cdnPath) {
        BelteNorFactory.Companion.getInstance()
                .generateService()
                .shareReport(platform, cdnPath)
                .enqueue(new CommonResponseCallback<BoolBean>(BoolBean.class) {
                    // The empty handler means neither a success nor an error response has any
                    // effect in the app.
                    @Override
                    public void onDone(@NonNull BaseBean response) {

                    }
                });
    }
}
