package com.beltenor.utils.dialog.loading;

import android.app.Activity;
import android.view.View;

/**
 * Content of a loading dialog: CustomDialog (view.loadingview) shows the view a subclass builds.
 */
public abstract class BaseDialog {

    protected final Activity activity;

    public BaseDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * The view to show inside the loading dialog.
     */
    public abstract View getView();
}
