/*
 * Checks form input; a failed check shows failedToastMsg and returns false.
 */
package com.beltenor.utils.app;

import android.text.TextUtils;

public final class ValidateUtil
{
    public static boolean notEmpty(String value, String failedToastMsg)
    {
        if (TextUtils.isEmpty(value))
        {
            AppUtils.showToast(failedToastMsg);
            return false;
        }
        return true;
    }

    public static boolean validPassword(String value, String failedToastMsg)
    {
        // An empty or null password passes, so only a non-empty one is length-checked.
        if (TextUtils.isEmpty(value))
        {
            return true;
        }

        final int size = value.length();
        // Accepts 8 to 16 characters inclusive; for example, 7 or 17 fails.
        if (8 > size || size > 16)
        {
            AppUtils.showToast(failedToastMsg);
            return false;
        }

        return true;
    }

}
