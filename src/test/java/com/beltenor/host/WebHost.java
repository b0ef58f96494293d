package com.beltenor.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Plays the web engine behind the app's WebViews, which Robolectric does not run: a page a WebView was asked
 * to load is fetched from its address, then the WebView's client hears that the load finished (or failed),
 * as a phone's WebView reports it. Nothing is rendered.
 */
public class WebHost {
    private final Map<WebView, String> done = new WeakHashMap<>();

    /** Reports the pages the activity's WebViews were asked to load since the last call. */
    public void finishLoads(Activity activity) {
        for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!WebView.class.isAssignableFrom(f.getType())) continue;
                try {
                    f.setAccessible(true);
                    WebView view = (WebView) f.get(activity);
                    if (view != null) finish(view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private void finish(WebView view) {
        String url = shadowOf(view).getLastLoadedUrl();
        WebViewClient client = shadowOf(view).getWebViewClient();
        if (url == null || client == null || url.startsWith("javascript:") || url.equals(done.get(view))) return;
        done.put(view, url);
        int status = fetch(url);
        if (status >= 200 && status < 400) {
            client.onPageFinished(view, url);
        } else {
            client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "HTTP " + status, url);
        }
    }

    private static int fetch(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(3000);
            c.setReadTimeout(3000);
            int status = c.getResponseCode();
            c.disconnect();
            return status;
        } catch (Exception e) {
            return -1;
        }
    }
}
