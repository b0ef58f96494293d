// Stand-in for the QiNiu upload client (com.qiniu.android; the library is served, but its cloud cannot be
// reached from here and the app fixes the zone). Replaces com.qiniu.android.storage.UploadManager: put() sends
// the bytes to this project's backend replacement instead of the cloud, on a background thread:
//   POST <beltenor.api>qiniu/upload?key=<key>&token=<token>[&<params>]  (no key parameter when key is null:
//   the server names the file), body = the raw bytes;
// the server answers JSON (e.g. {"key":"<key>","hash":"<sha1 hex>"}) and serves the bytes back at
// GET <beltenor.api>qiniu/<key>. beltenor.api is a JVM system property (e.g. http://127.0.0.1:40123/); when it
// is unset the upload fails. Progress and the completion handler (with the server's JSON) run on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UploadManager {

    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "qiniu-upload");
        t.setDaemon(true);
        return t;
    });
    private static final int CHUNK = 64 * 1024;

    /**
     * Kept but never read, unlike the library, whose Configuration sets the zone, the timeouts and
     * the size above which a file goes up as resumable chunks; here the timeouts are fixed below
     * and every upload goes in one POST.
     */
    private final Configuration config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        this.config = config;
    }

    public void put(byte[] data, String key, String token, UpCompletionHandler completionHandler, UploadOptions options) {
        POOL.execute(() -> upload(() -> new ByteArrayInputStream(data), data.length, key, token, completionHandler, options));
    }

    public void put(String filePath, String key, String token, UpCompletionHandler completionHandler, UploadOptions options) {
        POOL.execute(() -> {
            File file = filePath == null ? null : new File(filePath);
            if (file == null || !file.isFile() || !file.canRead()) {
                finish(completionHandler, key, new ResponseInfo(-3, "cannot read file " + filePath), null);
                return;
            }
            upload(() -> new FileInputStream(file), file.length(), key, token, completionHandler, options);
        });
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    private void upload(Source source, long length, String key, String token, UpCompletionHandler completionHandler,
                        UploadOptions options) {
        String api = System.getProperty("beltenor.api");
        if (api == null || api.trim().isEmpty()) {
            finish(completionHandler, key, new ResponseInfo(-3, "beltenor.api is not set: no upload server"), null);
            return;
        }
        if (cancelled(options)) {
            finish(completionHandler, key, new ResponseInfo(-2, "cancelled by user"), null);
            return;
        }
        HttpURLConnection conn = null;
        boolean stopped = false;
        try {
            StringBuilder url = new StringBuilder(api.trim());
            if (url.charAt(url.length() - 1) != '/') {
                url.append('/');
            }
            url.append("qiniu/upload?");
            if (key != null) {
                url.append("key=").append(encode(key)).append('&');
            }
            // A null token is sent as an empty one and left to the server to judge, unlike the
            // library, which refuses a missing or unparsable token with an error answer before
            // making any request.
            url.append("token=").append(encode(token == null ? "" : token));
            if (options != null && options.params != null) {
                for (Map.Entry<String, String> p : options.params.entrySet()) {
                    url.append('&').append(encode(p.getKey())).append('=').append(encode(p.getValue()));
                }
            }
            conn = (HttpURLConnection) new URL(url.toString()).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(60000);
            // An empty body is sent like any other and no progress is reported for it, unlike the
            // library, which refuses zero-size data with an error answer.
            conn.setFixedLengthStreamingMode(length);
            String mime = options != null && options.mimeType != null ? options.mimeType : "application/octet-stream";
            conn.setRequestProperty("Content-Type", mime);
            try (InputStream in = source.open(); OutputStream out = conn.getOutputStream()) {
                byte[] buffer = new byte[CHUNK];
                long sent = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled(options)) {
                        stopped = true;
                        finish(completionHandler, key, new ResponseInfo(-2, "cancelled by user"), null);
                        return;     // closing the short body may throw: no second answer (see catch)
                    }
                    out.write(buffer, 0, n);
                    sent += n;
                    progress(options, key, length == 0 ? 1.0 : (double) sent / length);
                }
            }
            int code = conn.getResponseCode();
            InputStream body = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String text = body == null ? "" : read(body);
            JSONObject json = null;
            try {
                json = text.isEmpty() ? null : new JSONObject(text);
            } catch (JSONException e) {
                // not JSON: no response object
            }
            String error = null;
            if (code != 200) {
                error = json != null && json.has("error") ? json.optString("error") : "HTTP " + code;
            } else if (json == null) {
                error = "the server did not answer JSON";
            }
            String answeredKey = key != null ? key : json != null && json.has("key") ? json.optString("key") : null;
            finish(completionHandler, answeredKey, new ResponseInfo(code, error), json);
        } catch (IOException e) {
            if (!stopped) {
                finish(completionHandler, key, new ResponseInfo(-1, String.valueOf(e)), null);
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static boolean cancelled(UploadOptions options) {
        return options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled();
    }

    private void progress(UploadOptions options, String key, double percent) {
        if (options != null && options.progressHandler != null) {
            mainHandler.post(() -> options.progressHandler.progress(key, percent));
        }
    }

    private void finish(UpCompletionHandler handler, String key, ResponseInfo info, JSONObject response) {
        mainHandler.post(() -> handler.complete(key, info, response));
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream body = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = body.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
