/*
 * When the class loads, it works out the LAN address, opens the listening socket and starts an
 * accept loop on the shared pool. Each accepted connection is served on its own pool thread: serve
 * reads the request line and a Range header, fileOf maps the path to a canonical file under a
 * download folder, writeHead sends the headers, and a GET then streams the chosen byte span. Each
 * connection handles one request and is then closed.
 */
package com.beltenor.player.upnp.control;

import android.util.Log;

import com.beltenor.offline.DownloadStorageInfo;
import com.beltenor.offline.util.DownloadStorageManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Local HTTP server on port 6660 through which a casting device fetches a downloaded file:
 * http://IP_ADDRESS:6660/ followed by the path of a file in a download folder answers with that
 * file (GET and HEAD, with single byte ranges for seeking). It starts the first time the class is
 * used.
 */
public class MediaServer {
    private static final String TAG = "MediaServer";
    private static final int PORT = 6660;

    /**
     * This device's address on the LAN (eth0 or wlan0), or the loopback address when it has none.
     */
    public static final String IP_ADDRESS;

    /**
     * Daemon threads, so neither the accept loop nor an unfinished transfer keeps the process
     * alive.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "MediaServer");
        t.setDaemon(true);
        return t;
    });

    static {
        // Worked out before listening, so it is set even when the port cannot be opened.
        IP_ADDRESS = lanAddress();
        try {
            // A bind failure, such as the port already being in use, is only logged; the class
            // still loads without a server.
            final ServerSocket serverSocket = new ServerSocket(PORT);
            executor.execute(() -> {
                while (!serverSocket.isClosed()) {
                    try {
                        Socket socket = serverSocket.accept();
                        // Each connection gets its own task, so a long transfer does not hold up
                        // accept.
                        executor.execute(() -> serve(socket));
                    } catch (IOException e) {
                        Log.w(TAG, "accept failed", e);
                    }
                }
            });
        } catch (IOException e) {
            Log.e(TAG, "cannot listen on port " + PORT, e);
        }
    }

    private static String lanAddress() {
        try {
            String ip = UpnpUtil.getIP();
            // An empty result, or one containing ':' (an IPv6 address), falls through to the
            // interface scan.
            if (!ip.isEmpty() && !ip.contains(":")) {
                return ip;
            }
            // getIP can end on an IPv6 address (some platforms write them without "::"); the URL the
            // casting code builds needs the IPv4 one.
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = intf.getName().toLowerCase(Locale.ROOT);
                if (!name.equals("eth0") && !name.equals("wlan0")) {
                    continue;
                }
                for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                    // The first non-loopback IPv4 address on eth0 or wlan0 wins.
                    if (addr instanceof Inet4Address && !addr.isLoopbackAddress()) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            Log.w(TAG, "no network interfaces", e);
        }
        return "127.0.0.1";
    }

    private static void serve(Socket socket) {
        // The socket is closed on every exit path, including the early returns below.
        try (Socket s = socket) {
            // ISO_8859_1 maps each byte to one char, so header bytes pass through unchanged.
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            String range = null;
            String line;
            // Headers are read up to the blank line; if Range appears more than once, the last one
            // wins.
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Range")) {
                    range = line.substring(colon + 1).trim();
                }
            }
            OutputStream out = s.getOutputStream();
            String[] parts = requestLine.split(" ");
            if (parts.length < 2 || !(parts[0].equals("GET") || parts[0].equals("HEAD"))) {
                writeHead(out, "405 Method Not Allowed", 0, null, null);
                return;
            }
            File file = fileOf(parts[1]);
            if (file == null || !file.isFile() || !file.canRead()) {
                writeHead(out, "404 Not Found", 0, null, null);
                return;
            }
            long length = file.length();
            long start = 0;
            // The end is inclusive; an empty file gives end -1 and so a count of 0.
            long end = length - 1;
            String status = "200 OK";
            String contentRange = null;
            // The -1 limit keeps trailing empty parts, so "bytes=100-" gives ["100", ""]. A
            // multi-range like "bytes=0-1,5-6" splits into 3 parts and is served whole with 200.
            String[] bounds = range != null && range.startsWith("bytes=") ? range.substring(6).split("-", -1) : null;
            if (bounds != null && bounds.length == 2) {
                try {
                    if (bounds[0].isEmpty()) {
                        // A suffix range: "bytes=-500" on a 2000-byte file gives start 1500 and
                        // end 1999.
                        start = Math.max(0, length - Long.parseLong(bounds[1]));
                    } else {
                        start = Long.parseLong(bounds[0]);
                        // The end is clamped to the file: "bytes=100-99999" on 2000 bytes serves
                        // 100-1999.
                        if (!bounds[1].isEmpty()) end = Math.min(end, Long.parseLong(bounds[1]));
                    }
                } catch (NumberFormatException e) {
                    // An unparsable number forces start to length, so the check below answers 416.
                    start = length;
                }
                // Also catches reversed ranges like "bytes=500-100", and any range on an empty
                // file.
                if (start >= length || start > end) {
                    writeHead(out, "416 Range Not Satisfiable", 0, null, "bytes */" + length);
                    return;
                }
                status = "206 Partial Content";
                contentRange = "bytes " + start + "-" + end + "/" + length;
            }
            // For example, 100-1999 gives a count of 1900 bytes.
            long count = end - start + 1;
            // HEAD gets the same headers as GET, but no body.
            writeHead(out, status, count, contentType(file), contentRange);
            if (parts[0].equals("GET")) {
                try (InputStream in = new FileInputStream(file)) {
                    long skipped = 0;
                    // skip may move fewer bytes than asked, so it loops until start is reached or
                    // skip reports no progress.
                    while (skipped < start) {
                        long n = in.skip(start - skipped);
                        if (n <= 0) break;
                        skipped += n;
                    }
                    byte[] buffer = new byte[64 * 1024];
                    long left = count;
                    int n;
                    // Each read is capped at the bytes still owed, so a range stops exactly at
                    // end; the loop also stops early if the file has become shorter.
                    while (left > 0 && (n = in.read(buffer, 0, (int) Math.min(buffer.length, left))) > 0) {
                        out.write(buffer, 0, n);
                        left -= n;
                    }
                }
            }
            out.flush();
        } catch (IOException e) {
            // The device closed the connection, e.g. after reading the part it needed.
            Log.d(TAG, "connection ended: " + e.getMessage());
        }
    }

    /**
     * "/" + the path the casting code appended; the first slash is the URL's own. Only a file
     * inside one of the download folders is given.
     */
    private static File fileOf(String target) throws IOException {
        int query = target.indexOf('?');
        // The query is cut off before decoding, so an encoded '?' stays part of the name;
        // URLDecoder also turns '+' into a space.
        String path = URLDecoder.decode(query >= 0 ? target.substring(0, query) : target, "UTF-8");
        if (!path.startsWith("/") || path.length() < 2) {
            return null;
        }
        // Canonical form resolves ".." and symlinks before the folder check; an absolute path sent
        // as "//storage/..." becomes "/storage/...".
        File file = new File(path.substring(1)).getCanonicalFile();
        for (DownloadStorageInfo storage : DownloadStorageManager.getInstance().getStorageInfoList()) {
            // Adding the separator keeps a folder like "/a/dl" from matching "/a/dl2/x", and
            // excludes the folder itself.
            if (file.getPath().startsWith(new File(storage.getStoragePath()).getCanonicalPath() + File.separator)) {
                return file;
            }
        }
        return null;
    }

    private static String contentType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        if (type != null) {
            return type;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        // Used only when the platform's name table has no entry for the file.
        return name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    private static void writeHead(OutputStream out, String status, long length, String type, String contentRange) throws IOException {
        // Connection: close matches the one-request-per-socket handling; error replies send
        // Content-Length 0 and no body.
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append("\r\n")
                .append("Content-Length: ").append(length).append("\r\n")
                .append("Accept-Ranges: bytes\r\n")
                .append("Connection: close\r\n");
        if (type != null) head.append("Content-Type: ").append(type).append("\r\n");
        if (contentRange != null) head.append("Content-Range: ").append(contentRange).append("\r\n");
        head.append("\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
    }
}
