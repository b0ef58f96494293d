/*
 * ProgressDialog that shows a custom loading layout in a window 80% as wide as the display, and
 * reports back-key cancellation through OnDialogDismissListener.
 */
package com.beltenor.utils.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.beltenor.R;

/**
 * 网络dialog
 */
public class LoadingDialog extends ProgressDialog {

    private OnDialogDismissListener listener;

    /**
     * 将窗口宽度设为屏幕宽度的80%
     */
    private void applyCompat() {
        final Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        // E.g. a display 720 px wide gives a width of 576 px.
        p.width = (int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        getWindow().setAttributes(p);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyCompat();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.layout_loading_view, null);
        setContentView(view);
        // Runs when the dialog is first created and replaces any cancel listener set earlier. It
        // fires on cancel only, so a direct dismiss call never reaches the listener.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        // The back key can cancel the dialog; a touch outside cannot.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    public LoadingDialog(Context context) {
        super(context, R.style.loadingDialog);
    }

    public void setOnDialogDismissListener(LoadingDialog.OnDialogDismissListener listener) {
        this.listener = listener;
    }

    public interface OnDialogDismissListener {
        void onDismiss();
    }
}
