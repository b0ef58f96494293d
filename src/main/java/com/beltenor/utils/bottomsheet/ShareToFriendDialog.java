/*
 * Fetches present data for a course and shows a bottom popup that shares it through WxShareDialog
 * (target 0 or 1) or as plain text. All state is static. makeInitialPresentCall stores the
 * response in mBean and the listener in mShareListener. showShareFriendDialog then reads mBean to
 * fill the popup and keeps the activity and the window. The shared click listener reads the same
 * bean and stamps each share with a time-based transaction id. showShareFriendDialog therefore
 * needs a completed call first, or mBean is null.
 */
package com.beltenor.utils.bottomsheet;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.beltenor.R;
import com.beltenor.activity.StatusManagerBaseActivity;
import com.beltenor.bean.BaseBean;
import com.beltenor.bean.SeriesShraeFriendBean;
import com.beltenor.utils.bottomsheet.share.WxShareDialog;
import com.beltenor.utils.netrequest.BelteNorFactory;
import com.beltenor.utils.netrequest.CommonResponseCallback;
import com.beltenor.utils.share.LocalShare;

public class ShareToFriendDialog {

    private static Activity activity;
    private static PopupWindow popupWindow;
    private static SeriesShraeFriendBean mBean;
    private static boolean isShowMsg = true;
    private static String transaction;
    public static OnWxOrTimelineShareListener mShareListener;


    public static void makeInitialPresentCall(StatusManagerBaseActivity activity, final InitialPresentCallListener callListener,
                                              View parent, final String courseId, OnWxOrTimelineShareListener listener) {
        // The loading view shown here is hidden again in onAlways.
        activity.showOperatorLoadingView();
        BelteNorFactory.Companion.getInstance().generateService().seriesPresent(courseId)
                .enqueue(new CommonResponseCallback<SeriesShraeFriendBean>(SeriesShraeFriendBean.class) {


                    @Override
                    public void onDone(@NonNull BaseBean response) {
                        // mBean is overwritten with every response, failed ones included, before
                        // the code is checked.
                        setBean((SeriesShraeFriendBean)
                                response);

                        // Only code 200 counts as success; any other code shows the message when
                        // isShowMsg is on and then reports onFail.
                        if (getBean().code == 200) {
                            if (callListener != null) callListener.onSuccess();
                        } else {
                            if (isShowMsg()) {
                                showMsg(getBean());
                            }
                            if (callListener != null) callListener.onFail();
                        }

                    }

                    @Override
                    public void onAlways(BaseBean bean) {
                        activity.hideOperatorLoadingView();
                    }


                });
        // Stored right after enqueue, before the response arrives; it replaces any earlier
        // listener for all later shares.
        mShareListener = listener;

    }

    /**
     * The flag is static and starts true, so turning it off affects every later call until it is
     * set back.
     */
    public static void setShowMsg(boolean isShowMsg) {
        ShareToFriendDialog.isShowMsg = isShowMsg;
    }

    static boolean isShowMsg() {
        return isShowMsg;
    }

    static SeriesShraeFriendBean getBean() {
        return mBean;
    }

    static void setBean(SeriesShraeFriendBean bean) {
        ShareToFriendDialog.mBean = bean;
    }

    static PopupWindow getPopupWindow() {
        return popupWindow;
    }


    public interface InitialPresentCallListener {
        void onSuccess();

        void onFail();
    }

    /**
     * Requires mBean and its data to be non-null; the name and both present titles are read from
     * them.
     */
    public static PopupWindow showShareFriendDialog(final Activity activity, View parent) {
        ShareToFriendDialog.activity = activity;
        popupWindow = new PopupWindow(ShareToFriendDialog.activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater layoutInflater = LayoutInflater.from(ShareToFriendDialog.activity);
        View view = layoutInflater.inflate(R.layout.share_friend_dialog, null);
        popupWindow.setContentView(view);
        // ColorDrawable takes ARGB, so this is black at alpha 0x99 (153 of 255). The window is
        // focusable while outside touches are off.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x99000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popupAnimation);

        TextView name = view.findViewById(R.id.name);
        name.setText(mBean.data.name);

        TextView presentTitle = view.findViewById(R.id.present_title);
        presentTitle.setText(mBean.data.present_title);

        TextView presentSubTitle = view.findViewById(R.id.present_sub_title);
        presentSubTitle.setText(mBean.data.present_sub_title);


        view.findViewById(R.id.wx_share).setOnClickListener(share_btn_listener);
        view.findViewById(R.id.timeline_share).setOnClickListener(share_btn_listener);
        view.findViewById(R.id.more_share).setOnClickListener(share_btn_listener);
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getPopupWindow() != null)
                    getPopupWindow().dismiss();
            }
        });
        // Shown at the bottom of parent's window. The same window is returned and also kept in
        // popupWindow, so the click handlers can dismiss it.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);


        return popupWindow;
    }

    /**
     * One listener serves all three share buttons, and the clicked view's id picks the target.
     */
    private static View.OnClickListener share_btn_listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String link = getBean().data.share_link;
            String title = getBean().data.share_title;
            String desc = getBean().data.share_desc;


            String imgUrl = getBean().data.share_img;

            // A fresh id taken from the current time in milliseconds is stored before each share
            // and passed both to the share call and to mShareListener.
            setTransaction(String.valueOf(System.currentTimeMillis()));
            WxShareDialog wxShareDialog = WxShareDialog.Companion.getInstance();
            switch (view.getId()) {
                case R.id.more_share:

                    // Joins the title and link with a full-width full stop; for example, title "A"
                    // and link "L" give "A。L".
                    String shareTxt = title + "。" + link;
                    LocalShare.shareText(activity, shareTxt);
                    break;
                case R.id.wx_share:

                    wxShareDialog.setShareData(activity, title, desc, link, imgUrl,
                            "", false, "",
                            "", false, 0);
                    wxShareDialog.shareIdClick(0, transaction);
                    break;
                case R.id.timeline_share:


                    // Passes the title again in place of the description, unlike the wx_share
                    // case.
                    wxShareDialog.setShareData(activity, title, title, link, imgUrl,
                            "", false, "",
                            "", false, 0);
                    wxShareDialog.shareIdClick(1, transaction);
                    break;
                default:
                    break;
            }
            // Dismisses after any click, including an id that matches no case.
            if (getPopupWindow() != null)
                getPopupWindow().dismiss();

            // Reports present_id with the same transaction id for each of the three buttons.
            if (mShareListener != null) {
                String presentId = getBean().data.present_id;
                mShareListener.OnWxOrTimelineShare(presentId, transaction);
            }

        }
    };

    static void setTransaction(String transaction) {
        ShareToFriendDialog.transaction = transaction;
    }

    static String getTransaction() {
        return transaction;
    }

    public interface OnWxOrTimelineShareListener {
        void OnWxOrTimelineShare(String presentId,String shareId);
    }
}
