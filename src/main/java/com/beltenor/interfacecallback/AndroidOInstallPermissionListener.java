/*
 * Callback that reports whether a permission request was granted or refused.
 */
package com.beltenor.interfacecallback;

public interface AndroidOInstallPermissionListener {

    void permissionSuccess();

    void permissionFail();
}
