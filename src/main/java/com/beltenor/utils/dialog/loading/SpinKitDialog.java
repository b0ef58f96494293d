package com.beltenor.utils.dialog.loading;

import android.app.Activity;
import android.view.View;

import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Loading content made of a single SpinKit spinner.
 */
public class SpinKitDialog extends BaseDialog {

    private SpinKitView spinKitView;

    public SpinKitDialog(Activity activity) {
        super(activity);
    }

    /**
     * Built on first use and reused afterwards.
     */
    @Override
    public View getView() {
        if (spinKitView == null) {
            spinKitView = new SpinKitView(activity, null);
        }
        return spinKitView;
    }
}
