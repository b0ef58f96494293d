package com.beltenor.host;

import android.content.Intent;
import java.util.ArrayList;
import java.util.List;

/** Plays the phone app (a host): the calls the app places or dials are recorded, not made. */
public class PhoneHost {
    /** The tel: addresses called, in order. */
    public final List<String> calls = new ArrayList<>();

    /** Takes a call or dial intent; false for any other. */
    boolean take(Intent intent) {
        if (!Intent.ACTION_CALL.equals(intent.getAction()) && !Intent.ACTION_DIAL.equals(intent.getAction())) return false;
        calls.add(String.valueOf(intent.getData()));
        return true;
    }
}
