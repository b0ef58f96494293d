/*
 * Builds and shows a confirm dialog with a title, a message, an OK button and an optional cancel
 * button, configured through chained setters before show is called. The setters only store values
 * in fields. On its first call, show inflates an AlertDialog, and on every call it copies the
 * stored values onto those same views. A button tap dismisses the dialog and then notifies the
 * DialogListener, and the window is sized to 78% of the display width once it appears. An Activity
 * must be set, by constructor or by setActivity, or show does nothing.
 */
package com.beltenor.utils.dialog;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.beltenor.R;
import com.beltenor.utils.StringUtil;

/**
 * 自定义dialog
 */
public class BeltenorDialog {
    private Activity activity;
    private String titleText;
    private String contentText;
    private String okText;
    private int okTextColor;
    private int cancelTextColor;
    private boolean isOkTextBold;
    private boolean isCancelTextBold;
    private String cancelText;
    private AlertDialog dialog;
    private boolean showCancel = true;
    private boolean enableModal;
    private DialogListener listener;
    /**
     * Style resource for the AlertDialog builder; 0, which the constructors without it leave in
     * place, means the builder's own theme.
     */
    private int themeResId;

    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private TextView okView;
    private View separateLineView;

    /**
     * Leaves activity null, so show returns without doing anything until setActivity supplies one.
     */
    public BeltenorDialog() {
    }

    public BeltenorDialog(Activity activity) {
        this.activity = activity;
    }

    public BeltenorDialog(Activity activity, int themeResId) {
        this.activity = activity;
        this.themeResId = themeResId;
    }

    /**
     * Inflates the layout into a new AlertDialog and caches its child views. Only show calls this,
     * and only while dialog is null, so a later change to activity or themeResId does not rebuild
     * the dialog.
     */
    private void createAlertDialog() {
        AlertDialog.Builder builder;
        if (themeResId == 0) {
            builder = new AlertDialog.Builder(activity);
        } else {
            builder = new AlertDialog.Builder(activity, themeResId);
        }
        View v = activity.getLayoutInflater().inflate(R.layout.beltenor_dialog, null);
        builder.setView(v);
        dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background leaves the inflated layout as the only visible
            // surface of the dialog.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        titleView = v.findViewById(R.id.title);
        contentView = v.findViewById(R.id.content);
        cancelView = v.findViewById(R.id.dialog_cancel);
        okView = v.findViewById(R.id.dialog_ok);
        separateLineView = v.findViewById(R.id.dialog_separate_line);
    }

    public void show() {
        if (activity == null) {
            return;
        }
        if (dialog == null) {
            createAlertDialog();
        }
        // Texts are reapplied on every show, so setters called between shows take effect on the
        // reused views.
        titleView.setText(titleText);
        contentView.setText(contentText);
        okView.setText(okText);
        // GONE rather than INVISIBLE, so a title that StringUtil.isEmpty reports empty takes no
        // space.
        if (StringUtil.isEmpty(titleText)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        if (!showCancel) {
            separateLineView.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
        } else {
            separateLineView.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(cancelText);
            // Both button handlers dismiss first and then read the listener field at tap time, so
            // a listener set after show is still used; with a null listener a tap only dismisses.
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onCancelClick();
                    }
                }
            });
        }
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onOkClick();
                }
            }
        });
        // Modal stops both the back key and outside touches from closing the dialog; otherwise
        // either one closes it without calling the listener.
        if (enableModal) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        } else {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
        }
        // A color of 0 keeps the layout's own color. The reused views are only ever changed here,
        // so turning bold off or setting a color back to 0 later leaves the earlier look in place.
        if (okTextColor != 0) {
            okView.setTextColor(okTextColor);
        }
        if (cancelTextColor != 0) {
            cancelView.setTextColor(cancelTextColor);
        }
        if (isOkTextBold) {
            okView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if (isCancelTextBold) {
            cancelView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // The window is sized only after show; e.g. a display 1080 px wide gives w = (int) 842.4 =
        // 842 px, with the height wrapping the content.
        dialog.show();
        // 宽度为屏幕宽度的78%
        int w = (int) (dialog.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.78);
        dialog.getWindow().setLayout(w, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public Activity getActivity() {
        return activity;
    }

    public BeltenorDialog setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public String getTitleText() {
        return titleText;
    }

    /**
     * False until show has built the dialog at least once.
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public BeltenorDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public String getContentText() {
        return contentText;
    }

    public BeltenorDialog setContentText(String noticeText) {
        this.contentText = noticeText;
        return this;
    }

    public String getOkText() {
        return okText;
    }

    public BeltenorDialog setOkText(String okText) {
        this.okText = okText;
        return this;
    }

    public String getCancelText() {
        return cancelText;
    }

    public BeltenorDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public BeltenorDialog setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        return this;
    }

    public DialogListener getListener() {
        return listener;
    }

    public BeltenorDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

    public boolean isEnableModal() {
        return enableModal;
    }

    public BeltenorDialog setEnableModal(boolean enableModal) {
        this.enableModal = enableModal;
        return this;
    }

    public BeltenorDialog setOkTextBold(boolean okTxtBold) {
        isOkTextBold = okTxtBold;
        return this;
    }

    public BeltenorDialog setCancelTextBold(boolean cancelTxtBold) {
        isCancelTextBold = cancelTxtBold;
        return this;
    }

    public BeltenorDialog setOkTextColor(int okTextColor) {
        this.okTextColor = okTextColor;
        return this;
    }

    public BeltenorDialog setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        return this;
    }

    /**
     * Callbacks run after the cancel or OK button has dismissed the dialog.
     */
    public interface DialogListener {
        void onCancelClick();

        void onOkClick();
    }

    /**
     * No-op implementation, so callers can override just the callback they need.
     */
    public static class AbstractDialogListener implements BeltenorDialog.DialogListener{

        @Override
        public void onCancelClick() {

        }

        @Override
        public void onOkClick() {

        }
    }
}
