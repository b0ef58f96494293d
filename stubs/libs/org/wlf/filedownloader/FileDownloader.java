// Stand-in for FileDownloader (org.wlf.filedownloader, not served by the registry): an HTTP download manager
// with the calls the app makes. Replaces org.wlf.filedownloader.FileDownloader.
// Each url is one download, kept across restarts (SharedPreferences "filedownloader_standin": folder, file
// name, size, whether complete). Files download with HttpURLConnection into <saveDir>/<fileName>.temp, which
// becomes <saveDir>/<fileName> when complete; a paused or failed download continues where it stopped (HTTP
// Range). At most configDownloadTaskSize files download at once, the others wait; a broken download is tried
// again configRetryDownloadTimes times. Status events go to the registered listeners on the main thread.
// Downloads that were running when the process ended count as paused.
package org.wlf.filedownloader;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener.FileDownloadStatusFailReason;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FileDownloader {

    private static final String TAG = "FileDownloader";
    private static final int WAITING = 1, PREPARING = 2, PREPARED = 3, DOWNLOADING = 4, PAUSED = 5, COMPLETED = 6,
            FAILED = 7;
    private static final long PROGRESS_INTERVAL_MS = 500;

    private static final Object LOCK = new Object();
    private static FileDownloadConfiguration config;
    private static SharedPreferences store;
    private static final Map<String, Task> tasks = new LinkedHashMap<>();
    private static final Map<String, Long> detectedSizes = new HashMap<>();
    private static final Deque<Task> waiting = new ArrayDeque<>();
    private static int running;
    private static int generation;               // one for each application init() has seen
    private static final List<OnFileDownloadStatusListener> listeners = new CopyOnWriteArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "file-downloader");
        t.setDaemon(true);
        return t;
    });

    private static class Task {
        final String url;
        final String saveDir;
        final String fileName;
        final int generation = FileDownloader.generation;
        long fileSize = -1;
        int status = PAUSED;
        volatile boolean stop;
        volatile boolean deleted;
        volatile boolean deleteFile;
        boolean active;
        long downloaded;

        Task(String url, String saveDir, String fileName) {
            this.url = url;
            this.saveDir = saveDir;
            this.fileName = fileName;
        }

        File file() {
            return new File(saveDir, fileName);
        }

        File temp() {
            return new File(saveDir, fileName + ".temp");
        }

        DownloadFileInfo info() {
            long done = active ? downloaded : status == COMPLETED ? file().length() : temp().length();
            return new DownloadFileInfo(url, fileName, saveDir, fileSize, done);
        }
    }

    private FileDownloader() {
    }

    /** Again with another application (a new process): the downloads and listeners start afresh. */
    public static void init(FileDownloadConfiguration configuration) {
        synchronized (LOCK) {
            boolean sameApp = config != null && config.context == configuration.context;
            config = configuration;
            if (sameApp) {
                return;
            }
            for (Task t : tasks.values()) {
                t.stop = true;
                t.deleted = true;
            }
            tasks.clear();
            waiting.clear();
            detectedSizes.clear();
            listeners.clear();
            running = 0;
            generation++;
            store = configuration.context.getSharedPreferences("filedownloader_standin", 0);
            for (Map.Entry<String, ?> e : store.getAll().entrySet()) {
                try {
                    JSONObject o = new JSONObject(String.valueOf(e.getValue()));
                    Task t = new Task(e.getKey(), o.getString("saveDir"), o.getString("fileName"));
                    t.fileSize = o.optLong("fileSize", -1);
                    t.status = o.optBoolean("completed") && t.file().exists() ? COMPLETED : PAUSED;
                    tasks.put(t.url, t);
                } catch (JSONException ex) {
                    Log.w(TAG, "dropping a bad record for " + e.getKey(), ex);
                }
            }
        }
    }

    public static boolean isInit() {
        synchronized (LOCK) {
            return config != null;
        }
    }

    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Asks the server about the url (on a background thread) unless the downloader already has it; answers
     * on the main thread.
     */
    public static void detect(String url, OnDetectBigUrlFileListener listener) {
        checkInit();
        pool.execute(() -> {
            synchronized (LOCK) {
                if (tasks.containsKey(url)) {
                    mainHandler.post(() -> listener.onDetectUrlFileExist(url));
                    return;
                }
            }
            HttpURLConnection conn = null;
            try {
                conn = open(url);
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("HTTP " + code);
                }
                long size = conn.getContentLengthLong();
                String fileName = fileName(url, conn.getHeaderField("Content-Disposition"));
                String saveDir = defaultSaveDir();
                synchronized (LOCK) {
                    detectedSizes.put(url, size);
                }
                mainHandler.post(() -> listener.onDetectNewDownloadFile(url, fileName, saveDir, size));
            } catch (Exception e) {
                OnDetectBigUrlFileListener.DetectBigUrlFileFailReason reason =
                        new OnDetectBigUrlFileListener.DetectBigUrlFileFailReason(url, "detect failed", e);
                mainHandler.post(() -> listener.onDetectUrlFileFailed(url, reason));
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        });
    }

    /** Makes the url a download into saveDir/fileName and starts it. */
    public static void createAndStart(String url, String saveDir, String fileName) {
        checkInit();
        synchronized (LOCK) {
            if (!tasks.containsKey(url)) {
                Task t = new Task(url, saveDir, fileName);
                Long size = detectedSizes.remove(url);
                if (size != null) {
                    t.fileSize = size;
                }
                tasks.put(url, t);
                persist(t);
            }
        }
        start(url);
    }

    /** Starts or continues the url's download. */
    public static void start(String url) {
        checkInit();
        synchronized (LOCK) {
            Task t = tasks.get(url);
            if (t == null) {
                fail(url, null, "the downloader has no download for this url", null);
                return;
            }
            if (t.active || t.status == WAITING) {
                return;
            }
            if (t.status == COMPLETED) {
                if (t.file().exists()) {
                    fail(url, t.info(), "already downloaded", null);
                    return;
                }
                t.temp().delete();
            }
            t.status = WAITING;
            waiting.add(t);
            DownloadFileInfo info = t.info();
            post(l -> l.onFileDownloadStatusWaiting(info));
            schedule();
        }
    }

    public static void pause(String url) {
        checkInit();
        synchronized (LOCK) {
            Task t = tasks.get(url);
            if (t != null) {
                pause(t);
            }
        }
    }

    public static void pauseAll() {
        checkInit();
        synchronized (LOCK) {
            for (Task t : new ArrayList<>(tasks.values())) {
                pause(t);
            }
        }
    }

    /** Forgets the url's download (stopping it first) and, with deleteDownloadedFile, deletes its file. */
    public static void delete(String url, boolean deleteDownloadedFile, OnDeleteDownloadFileListener listener) {
        checkInit();
        synchronized (LOCK) {
            // The listener argument is never called in this stub, unlike FileDownloader, which
            // reports to it whether the deletion succeeded or failed.
            Task t = tasks.remove(url);
            store.edit().remove(url).apply();
            if (t == null) {
                return;
            }
            waiting.remove(t);
            t.deleted = true;
            t.deleteFile = deleteDownloadedFile;
            if (t.active) {
                t.stop = true;            // the download thread deletes the files when it stops
            } else if (deleteDownloadedFile) {
                t.temp().delete();
                t.file().delete();
            }
        }
    }

    // ----- engine -----

    private static void checkInit() {
        synchronized (LOCK) {
            if (config == null) {
                throw new IllegalStateException("FileDownloader.init() has not been called");
            }
        }
    }

    private static void pause(Task t) {
        if (t.status == WAITING) {
            waiting.remove(t);
            t.status = PAUSED;
            DownloadFileInfo info = t.info();
            post(l -> l.onFileDownloadStatusPaused(info));
        } else if (t.active) {
            t.stop = true;                // the download thread reports the pause
        }
    }

    private static void schedule() {
        while (running < config.downloadTaskSize && !waiting.isEmpty()) {
            Task t = waiting.poll();
            running++;
            t.active = true;
            t.stop = false;
            t.downloaded = t.temp().length();
            pool.execute(() -> run(t));
        }
    }

    private static void run(Task t) {
        try {
            int attempt = 0;
            while (true) {
                try {
                    download(t);
                    return;
                } catch (IOException e) {
                    if (t.stop) {
                        stopped(t);
                        return;
                    }
                    if (attempt < config.retryDownloadTimes) {
                        attempt++;
                        int n = attempt;
                        DownloadFileInfo info;
                        synchronized (LOCK) {
                            info = t.info();
                        }
                        post(l -> l.onFileDownloadStatusRetrying(info, n));
                        try {
                            Thread.sleep(Math.min(1000L * n, 5000L));
                        } catch (InterruptedException ie) {
                            Thread.currentThread().interrupt();
                        }
                        continue;
                    }
                    synchronized (LOCK) {
                        t.status = FAILED;
                        t.active = false;
                        if (!t.deleted) {
                            fail(t.url, t.info(), "download failed", e);
                        }
                    }
                    return;
                }
            }
        } finally {
            synchronized (LOCK) {
                t.active = false;
                if (t.deleted && t.deleteFile) {
                    t.temp().delete();
                    t.file().delete();
                }
                if (t.generation == generation) {
                    running--;
                    schedule();
                }
            }
        }
    }

    private static void download(Task t) throws IOException {
        if (t.stop) {
            stopped(t);
            return;
        }
        setStatus(t, PREPARING);
        File temp = t.temp();
        File dir = temp.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        long have = temp.length();
        HttpURLConnection conn = open(t.url);
        try {
            if (have > 0) {
                conn.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = conn.getResponseCode();
            long total;
            if (code == HttpURLConnection.HTTP_PARTIAL && have > 0) {
                total = totalFromContentRange(conn.getHeaderField("Content-Range"), have + conn.getContentLengthLong());
            } else if (code == HttpURLConnection.HTTP_OK) {
                have = 0;
                total = conn.getContentLengthLong();
            } else if (code == 416 && have > 0 && have == t.fileSize) {
                total = have;             // the temp file already holds everything
            } else {
                throw new IOException("HTTP " + code);
            }
            synchronized (LOCK) {
                if (total >= 0) {
                    t.fileSize = total;
                }
                t.downloaded = have;
                if (!t.deleted) {
                    persist(t);
                }
            }
            if (t.stop) {
                stopped(t);
                return;
            }
            setStatus(t, PREPARED);
            setStatus(t, DOWNLOADING);
            if (code != 416) {
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp, have > 0)) {
                    byte[] buffer = new byte[16 * 1024];
                    long lastTime = System.currentTimeMillis();
                    long lastBytes = have;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        have += n;
                        synchronized (LOCK) {
                            t.downloaded = have;
                        }
                        if (t.stop) {
                            out.close();
                            stopped(t);
                            return;
                        }
                        long now = System.currentTimeMillis();
                        if (now - lastTime >= PROGRESS_INTERVAL_MS) {
                            progress(t, have - lastBytes, now - lastTime);
                            lastTime = now;
                            lastBytes = have;
                        }
                    }
                    progress(t, have - lastBytes, Math.max(1, System.currentTimeMillis() - lastTime));
                }
            }
            if (total >= 0 && have < total) {
                throw new IOException("connection closed at " + have + " of " + total + " bytes");
            }
        } finally {
            conn.disconnect();
        }
        synchronized (LOCK) {
            if (t.deleted) {
                return;
            }
            File file = t.file();
            if (file.exists() && !file.delete() || !temp.renameTo(file)) {
                throw new IOException("cannot move " + temp + " to " + file);
            }
            if (t.fileSize < 0) {
                t.fileSize = file.length();
            }
            t.status = COMPLETED;
            t.active = false;
            persist(t);
            DownloadFileInfo info = t.info();
            post(l -> l.onFileDownloadStatusCompleted(info));
        }
    }

    /** The download thread stopped on pause() or delete(). */
    private static void stopped(Task t) {
        synchronized (LOCK) {
            t.status = PAUSED;
            t.active = false;
            if (!t.deleted) {
                DownloadFileInfo info = t.info();
                post(l -> l.onFileDownloadStatusPaused(info));
            }
        }
    }

    private static void setStatus(Task t, int status) {
        synchronized (LOCK) {
            t.status = status;
            if (t.deleted) {
                return;
            }
            DownloadFileInfo info = t.info();
            if (status == PREPARING) {
                post(l -> l.onFileDownloadStatusPreparing(info));
            } else if (status == PREPARED) {
                post(l -> l.onFileDownloadStatusPrepared(info));
            }
        }
    }

    private static void progress(Task t, long bytes, long millis) {
        synchronized (LOCK) {
            if (t.deleted) {
                return;
            }
            float bytesPerSecond = bytes * 1000f / millis;
            float speed = bytesPerSecond / 1024f;
            long remaining = t.fileSize >= 0 && bytesPerSecond > 0
                    ? (long) ((t.fileSize - t.downloaded) / bytesPerSecond) : -1;
            DownloadFileInfo info = t.info();
            post(l -> l.onFileDownloadStatusDownloading(info, speed, remaining));
        }
    }

    private static void fail(String url, DownloadFileInfo info, String message, Throwable cause) {
        FileDownloadStatusFailReason reason = new FileDownloadStatusFailReason(url, message, cause);
        if (config.debugMode) {
            Log.d(TAG, "failed: " + reason, cause);
        }
        post(l -> l.onFileDownloadStatusFailed(url, info, reason));
    }

    private static void post(Consumer<OnFileDownloadStatusListener> event) {
        mainHandler.post(() -> {
            for (OnFileDownloadStatusListener l : listeners) {
                event.accept(l);
            }
        });
    }

    private static void persist(Task t) {
        try {
            JSONObject o = new JSONObject();
            o.put("saveDir", t.saveDir);
            o.put("fileName", t.fileName);
            o.put("fileSize", t.fileSize);
            o.put("completed", t.status == COMPLETED);
            store.edit().putString(t.url, o.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(config.connectTimeout);
        conn.setReadTimeout(Math.max(config.connectTimeout, 15000));
        conn.setInstanceFollowRedirects(true);
        return conn;
    }

    private static long totalFromContentRange(String contentRange, long fallback) {
        if (contentRange != null) {
            Matcher m = Pattern.compile("/(\\d+)\\s*$").matcher(contentRange);
            if (m.find()) {
                return Long.parseLong(m.group(1));
            }
        }
        return fallback;
    }

    private static String fileName(String url, String contentDisposition) {
        if (contentDisposition != null) {
            Matcher m = Pattern.compile("filename=\"?([^\";]+)\"?").matcher(contentDisposition);
            if (m.find()) {
                return m.group(1).trim();
            }
        }
        String path = url.replaceFirst("[?#].*$", "");
        String name = path.substring(path.lastIndexOf('/') + 1);
        try {
            name = URLDecoder.decode(name, "UTF-8");
        } catch (Exception ignored) {
            // keep the raw name
        }
        return name.isEmpty() ? String.valueOf(url.hashCode() & 0x7fffffff) : name;
    }

    private static String defaultSaveDir() {
        File base = config.context.getExternalFilesDir(null);
        if (base == null) {
            base = config.context.getFilesDir();
        }
        return new File(base, "file_downloader").getAbsolutePath();
    }
}
