package com.beltenor.utils.netstate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.beltenor.utils.sp.Utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络状态工具类
 */
public class NetworkUtils {

    /**
     * The network currently in use, or null when there is none. Callers read its type name
     * ("WIFI", "MOBILE").
     */
    public static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * Runs the system ping (4 packets, at most 10 s) against the host and returns its output,
     * lines joined with "\n". Empty when there is no host or ping cannot run. Blocks: call it off
     * the main thread.
     */
    public static String toPing(String host) {
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "4", "-w", "10", host});
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (sb.length() > 0) {
                        sb.append("\n");
                    }
                    sb.append(line);
                }
            }
            process.waitFor();
        } catch (Exception e) {
            // Whatever was read before the failure is returned.
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return sb.toString();
    }

    /**
     * Sends a HEAD request and returns the response headers, each name with its values joined by
     * ", ", plus "status" with the response code. The map is mutable and empty when the request
     * fails. Blocks: call it off the main thread.
     */
    public static Map<String, Object> getUrlResourceResponseHeaders(String url) {
        Map<String, Object> headers = new HashMap<>();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                if (entry.getKey() != null) {
                    headers.put(entry.getKey(), TextUtils.join(", ", entry.getValue()));
                }
            }
            headers.put("status", code);
        } catch (Exception e) {
            headers.clear();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return headers;
    }
}
