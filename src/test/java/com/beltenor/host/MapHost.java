package com.beltenor.host;

import android.content.Intent;
import java.util.ArrayList;
import java.util.List;

/** Plays the maps app and the browser (hosts): the addresses the app opens with ACTION_VIEW are recorded. */
public class MapHost {
    /** The addresses opened, in order. */
    public final List<String> opened = new ArrayList<>();

    /** Takes a view intent for a web or geo address; false for any other. */
    boolean take(Intent intent) {
        if (!Intent.ACTION_VIEW.equals(intent.getAction()) || intent.getData() == null) return false;
        String scheme = intent.getData().getScheme();
        if (!"http".equals(scheme) && !"https".equals(scheme) && !"geo".equals(scheme)) return false;
        opened.add(intent.getData().toString());
        return true;
    }
}
