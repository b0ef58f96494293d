package com.beltenor.webview

import android.content.Context

/**
 * A banner's web page with its share button. The banner id is kept as the page's bannerId, so a
 * share from here is reported as a "common-banner" share.
 */
class CommonWebViewActivity : BaseWebViewActivity() {

    companion object {
        /**
         * isShowNotice shows the page title in the header; topicId is the id of the banner.
         */
        fun actionStart(ctx: Context, url: String, shareLink: String, shareTitle: String, shareDec: String, sharePic: String, isShowNotice: Boolean, topicId: String) {
            BaseWebViewActivity.actionStart(ctx, url, shareLink, shareTitle, shareDec, sharePic, true, isShowNotice, false, "", topicId, CommonWebViewActivity::class.java)
        }
    }
}
