// Stand-in for a casting device (a UPnP/DLNA MediaRenderer such as a TV), used by the Cling stand-in
// (Cling is not served; casting devices are a host). There is one, on this machine. Its AVTransport
// service takes a URI (it opens the URL to check that the media can be had: a failed open is UPnP error
// 716), then plays, pauses, seeks and stops on a clock that advances the position in real time while
// playing; at the end of the media it goes to STOPPED. Its RenderingControl keeps a volume and a mute
// flag. The media length is the X-Content-Duration header (seconds) of the URL's answer when there is one,
// else the system property standin.media.durationMs (default 60000 ms).
package org.fourthline.cling.android;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.UDAServiceId;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.model.types.UDN;
import org.fourthline.cling.support.model.TransportState;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A single process-wide instance builds one RemoteDevice whose two services route every invocation
 * to synchronized handlers on this object, so calls arriving from several worker threads share one
 * consistent transport and volume state. The position is not advanced by a timer: each AVTransport
 * call first runs advanceClock, which adds the monotonic time elapsed since playingSinceMs. A
 * rejected action sets a UPnP error code on the invocation and returns before any field changes.
 */
public final class StandInMediaRenderer {

    private static final StandInMediaRenderer INSTANCE = new StandInMediaRenderer();

    public static StandInMediaRenderer get() {
        return INSTANCE;
    }

    private final RemoteDevice device;

    private String uri = "";
    private String metadata = "";
    private TransportState state = TransportState.NO_MEDIA_PRESENT;
    private long durationMs;
    private long positionMs;
    private long playingSinceMs;
    private int volume = 20;
    private boolean mute;

    private StandInMediaRenderer() {
        String host;
        try {
            host = InetAddress.getLocalHost().getHostName();
        } catch (IOException e) {
            host = "localhost";
        }
        UDN udn = new UDN(UUID.nameUUIDFromBytes(("MediaRenderer@" + host).getBytes(StandardCharsets.UTF_8)));
        device = new RemoteDevice(udn,
                new DeviceType("schemas-upnp-org", "MediaRenderer", 1),
                new DeviceDetails("Media Renderer (" + host + ")", "Stand-in", "UPnP MediaRenderer"),
                new Service[]{
                        new Service(new UDAServiceType("AVTransport"), new UDAServiceId("AVTransport"), this::avTransport),
                        new Service(new UDAServiceType("RenderingControl"), new UDAServiceId("RenderingControl"), this::renderingControl)
                },
                null);
    }

    public RemoteDevice getDevice() {
        return device;
    }

    private synchronized void avTransport(ActionInvocation invocation) {
        advanceClock();
        switch (invocation.getActionName()) {
            case "SetAVTransportURI": {
                String newUri = (String) invocation.getInput("CurrentURI");
                long newDuration;
                try {
                    newDuration = open(newUri);
                } catch (IOException | RuntimeException e) {
                    invocation.setFailure(716, "Resource not found: " + newUri + " (" + e.getMessage() + ")");
                    return;
                }
                uri = newUri;
                metadata = (String) invocation.getInput("CurrentURIMetaData");
                durationMs = newDuration;
                positionMs = 0;
                state = TransportState.STOPPED;
                break;
            }
            case "Play":
                if (state == TransportState.NO_MEDIA_PRESENT) {
                    invocation.setFailure(701, "Transition not available");
                    return;
                }
                // After playback has run to its end (STOPPED with the position equal to the
                // duration), Play restarts from 0. A Stop has already reset the position, so this
                // branch covers only the end of the media.
                if (state == TransportState.STOPPED && positionMs >= durationMs) {
                    positionMs = 0;
                }
                state = TransportState.PLAYING;
                playingSinceMs = now();
                break;
            case "Pause":
                if (state != TransportState.PLAYING) {
                    invocation.setFailure(701, "Transition not available");
                    return;
                }
                state = TransportState.PAUSED_PLAYBACK;
                break;
            case "Stop":
                if (state != TransportState.NO_MEDIA_PRESENT) {
                    state = TransportState.STOPPED;
                    positionMs = 0;
                }
                break;
            case "Seek": {
                if (state == TransportState.NO_MEDIA_PRESENT) {
                    invocation.setFailure(701, "Transition not available");
                    return;
                }
                long target = toMillis((String) invocation.getInput("Target"));
                if (!"REL_TIME".equals(invocation.getInput("Unit")) || target < 0 || target > durationMs) {
                    invocation.setFailure(711, "Illegal seek target");
                    return;
                }
                positionMs = target;
                playingSinceMs = now();
                break;
            }
            case "GetPositionInfo":
                invocation.setOutput("Track", state == TransportState.NO_MEDIA_PRESENT ? "0" : "1");
                invocation.setOutput("TrackDuration", toTime(durationMs));
                invocation.setOutput("TrackMetaData", metadata);
                invocation.setOutput("TrackURI", uri);
                invocation.setOutput("RelTime", toTime(positionMs));
                invocation.setOutput("AbsTime", toTime(positionMs));
                break;
            case "GetTransportInfo":
                invocation.setOutput("CurrentTransportState", state.name());
                invocation.setOutput("CurrentTransportStatus", "OK");
                invocation.setOutput("CurrentSpeed", "1");
                break;
            case "GetMediaInfo":
                invocation.setOutput("NrTracks", state == TransportState.NO_MEDIA_PRESENT ? "0" : "1");
                invocation.setOutput("MediaDuration", toTime(durationMs));
                invocation.setOutput("CurrentURI", uri);
                invocation.setOutput("CurrentURIMetaData", metadata);
                break;
            case "GetCurrentTransportActions":
                invocation.setOutput("Actions", state == TransportState.PLAYING ? "Pause,Stop,Seek"
                        : state == TransportState.NO_MEDIA_PRESENT ? "" : "Play,Stop,Seek");
                break;
            default:
                invocation.setFailure(401, "Invalid Action");
        }
    }

    private synchronized void renderingControl(ActionInvocation invocation) {
        switch (invocation.getActionName()) {
            case "GetVolume":
                invocation.setOutput("CurrentVolume", String.valueOf(volume));
                break;
            case "SetVolume": {
                int desired;
                try {
                    desired = Integer.parseInt((String) invocation.getInput("DesiredVolume"));
                } catch (NumberFormatException e) {
                    desired = -1;
                }
                if (desired < 0 || desired > 100) {
                    invocation.setFailure(402, "Invalid Args");
                    return;
                }
                volume = desired;
                break;
            }
            case "GetMute":
                invocation.setOutput("CurrentMute", mute ? "1" : "0");
                break;
            case "SetMute":
                mute = "1".equals(invocation.getInput("DesiredMute"));
                break;
            default:
                invocation.setFailure(401, "Invalid Action");
        }
    }

    /**
     * Moves the position on by the time played since the last look; the end of the media stops it.
     */
    private void advanceClock() {
        if (state != TransportState.PLAYING) return;
        long t = now();
        positionMs += t - playingSinceMs;
        playingSinceMs = t;
        if (positionMs >= durationMs) {
            positionMs = durationMs;
            state = TransportState.STOPPED;
        }
    }

    private static long now() {
        return System.nanoTime() / 1_000_000L;
    }

    /**
     * Opens the media as a renderer would before playing; returns its length in ms.
     */
    private static long open(String uri) throws IOException {
        long fallback = Long.getLong("standin.media.durationMs", 60000L);
        URLConnection connection = new URL(uri).openConnection();
        // File URLs are only checked to exist as regular files, and their length is always the
        // fallback because no header is read.
        if (connection.getURL().getProtocol().equals("file")) {
            if (!new File(connection.getURL().getPath()).isFile()) {
                throw new IOException("no such file");
            }
            return fallback;
        }
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        if (connection instanceof HttpURLConnection) {
            int code = ((HttpURLConnection) connection).getResponseCode();
            if (code >= 400) {
                ((HttpURLConnection) connection).disconnect();
                throw new IOException("HTTP " + code);
            }
        }
        try (InputStream in = connection.getInputStream()) {
            in.read();
        }
        String declared = connection.getHeaderField("X-Content-Duration");
        if (declared != null) {
            try {
                return (long) (Double.parseDouble(declared.trim()) * 1000);
            } catch (NumberFormatException ignored) {
            }
        }
        return fallback;
    }

    private static String toTime(long ms) {
        long s = ms / 1000;
        // Whole seconds are truncated, so 90500 ms gives "0:01:30".
        return String.format("%d:%02d:%02d", s / 3600, (s / 60) % 60, s % 60);
    }

    private static long toMillis(String time) {
        if (time == null) return -1;
        String[] parts = time.split(":");
        if (parts.length != 3) return -1;
        try {
            // For example, "0:01:30.5" gives (0*3600 + 1*60)*1000 + 30500 = 90500 ms. A malformed
            // string gives -1, which the Seek check rejects with error 711.
            return (Long.parseLong(parts[0].trim()) * 3600 + Long.parseLong(parts[1]) * 60) * 1000
                    + (long) (Double.parseDouble(parts[2]) * 1000);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
