// Stand-in for seamless-util's org.seamless.util.MimeType (not served): a type/subtype pair, as the
// casting code passes it to Cling's Res. Written from the app's calls.
package org.seamless.util;

public class MimeType {
    private final String type;
    private final String subtype;

    public MimeType(String type, String subtype) {
        this.type = type;
        this.subtype = subtype;
    }

    @Override
    public String toString() {
        return type + "/" + subtype;
    }
}
