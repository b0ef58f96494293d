// Stand-in for the QiNiu upload client (com.qiniu.android; its cloud cannot be reached from here): a storage
// region. Replaces com.qiniu.android.common.Zone; uploads go to this project's backend instead (see
// com.qiniu.android.storage.UploadManager), so a zone only names its region.
package com.qiniu.android.common;

public abstract class Zone {

    private final String name;

    protected Zone(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
