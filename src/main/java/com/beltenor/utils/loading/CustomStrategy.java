package com.beltenor.utils.loading;

import android.app.Activity;

import com.beltenor.utils.dialog.loading.BaseDialog;
import com.beltenor.utils.dialog.loading.SpinKitDialog;

/**
 * The app's default loading look: a SpinKit spinner. LoadingViewManager asks it for the content
 * of each loading dialog it shows.
 */
public class CustomStrategy {

    public BaseDialog createDialog(Activity activity) {
        return new SpinKitDialog(activity);
    }
}
