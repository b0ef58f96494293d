// Stand-in for the QiNiu upload client (com.qiniu.android; its cloud cannot be reached from here): the fixed
// regions. Replaces com.qiniu.android.common.FixedZone; only zone0, the one the app picks.
package com.qiniu.android.common;

public final class FixedZone extends Zone {

    public static final Zone zone0 = new FixedZone("zone0");

    private FixedZone(String name) {
        super(name);
    }
}
