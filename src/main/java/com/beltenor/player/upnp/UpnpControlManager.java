/*
 * Drives one UPnP media renderer through a Cling ControlPoint: it starts playback, handles play,
 * pause, stop and seek, reads and sets volume and mute, and queries position, media and transport
 * state. setUp must be called first, because every action method gives up without a message until
 * both the device and the control point are set. Each action looks up the needed service on the
 * device and runs an asynchronous Cling callback. The callback posts a message code to mHandler,
 * which calls the matching EventListener method on the thread that built the manager.
 * startPlayLogic chains three actions: Stop, then SetAVTransportURI with DIDL-Lite metadata from
 * createItemMetadata, then Play.
 */
package com.beltenor.player.upnp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.beltenor.player.upnp.control.MediaServer;
import com.beltenor.player.utils.PlayerUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDAServiceId;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.support.avtransport.callback.GetCurrentTransportActions;
import org.fourthline.cling.support.avtransport.callback.GetMediaInfo;
import org.fourthline.cling.support.avtransport.callback.GetPositionInfo;
import org.fourthline.cling.support.avtransport.callback.GetTransportInfo;
import org.fourthline.cling.support.avtransport.callback.Pause;
import org.fourthline.cling.support.avtransport.callback.Play;
import org.fourthline.cling.support.avtransport.callback.Seek;
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI;
import org.fourthline.cling.support.avtransport.callback.Stop;
import org.fourthline.cling.support.igd.callback.GetStatusInfo;
import org.fourthline.cling.support.model.Connection;
import org.fourthline.cling.support.model.DIDLObject;
import org.fourthline.cling.support.model.MediaInfo;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.ProtocolInfo;
import org.fourthline.cling.support.model.Res;
import org.fourthline.cling.support.model.TransportAction;
import org.fourthline.cling.support.model.TransportInfo;
import org.fourthline.cling.support.model.item.VideoItem;
import org.fourthline.cling.support.renderingcontrol.callback.GetMute;
import org.fourthline.cling.support.renderingcontrol.callback.GetVolume;
import org.fourthline.cling.support.renderingcontrol.callback.SetMute;
import org.fourthline.cling.support.renderingcontrol.callback.SetVolume;
import org.seamless.util.MimeType;

/**
 * Works on one device and one control point at a time. Calling setUp again sends every later
 * action to the new pair, while callbacks already running still post to the same handler.
 */
public class UpnpControlManager {

    /**
     * Events and successes use positive codes: 1 to 9 counting up from here, then 16 to 20 set
     * directly. Failures use negative codes. mHandler dispatches on these values alone.
     */
    private static final int MSG_INVALID_URL = 1;
    private static final int MSG_GET_CONNECTION_FAILED = MSG_INVALID_URL + 1;
    private static final int MSG_GET_CONNECTION_SUCCESS = MSG_GET_CONNECTION_FAILED + 1;
    private static final int MSG_AV_TRANSPORT_NOT_FOUND = MSG_GET_CONNECTION_SUCCESS + 1;
    private static final int MSG_SET_URL_SUCCESS = MSG_AV_TRANSPORT_NOT_FOUND + 1;
    private static final int MSG_ON_PLAY = MSG_SET_URL_SUCCESS + 1;
    private static final int MSG_ON_PAUSE = MSG_ON_PLAY + 1;
    private static final int MSG_ON_STOP = MSG_ON_PAUSE + 1;
    private static final int MSG_SEEK_COMPLETE = MSG_ON_STOP + 1;
    private static final int MSG_ON_GET_MEDIAINFO = 16;
    private static final int MSG_ON_GET_TRANSPORT_STATE = 17;
    private static final int MSG_VOLUME_CHANGED = 18;
    private static final int MSG_MUTE_STATUS_CHANGED = 19;
    private static final int MSG_TIMELINE_CHANGED = 20;
    private static final int MSG_SET_VOLUME_FAILED = -18;
    private static final int MSG_GET_VOLUME_FAILED = -19;
    private static final int MSG_SET_MUTE_FAILED = -18;
    /**
     * Counts down from MSG_GET_VOLUME_FAILED (-19), so this is -20, and the next two are -21 and
     * -22.
     */
    private static final int MSG_GET_MUTE_FAILED = MSG_GET_VOLUME_FAILED - 1;
    private static final int MSG_GET_TRANSPORT_FAIL = MSG_GET_MUTE_FAILED - 1;
    private static final int MSG_GET_TIMELINE_FAIL = MSG_GET_TRANSPORT_FAIL - 1;
    /**
     * A second negative run, -5 down to -9 for URI, play, pause, stop and seek failures, kept
     * apart from the -18 to -22 run.
     */
    private static final int MSG_SET_URI_FAILED = -5;
    private static final int MSG_PLAY_FAILED = MSG_SET_URI_FAILED - 1;
    private static final int MSG_PAUSE_FAILED = MSG_PLAY_FAILED - 1;
    private static final int MSG_STOP_FAILED = MSG_PAUSE_FAILED - 1;
    private static final int MSG_SEEK_FAILED = MSG_STOP_FAILED - 1;

    /**
     * Declares the default DIDL-Lite namespace plus the dc, upnp and dlna prefixes. The dc:title,
     * dc:date, upnp:artist and upnp:class elements written by createItemMetadata depend on these
     * declarations.
     */
    private static final String DIDL_LITE_HEADER = "<?xml version=\"1.0\"?>"
            + "<DIDL-Lite "
            + "xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" "
            + "xmlns:dc=\"http://purl.org/dc/elements/1.1/\" "
            + "xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" "
            + "xmlns:dlna=\"urn:schemas-dlna-org:metadata-1-0/\">";
    private static final String DIDL_LITE_FOOTER = "</DIDL-Lite>";

    /**
     * Only one listener is held. It is read on the handler thread each time a message is
     * dispatched.
     */
    private EventListener mListener;

    private ControlPoint mControlPoint;
    private Device mDevice;

    /**
     * Cling runs callbacks on its own threads, so results are passed through this Handler to reach
     * the looper of the thread that constructed the manager. That thread must have a Looper.
     */
    private final Handler mHandler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // Every case checks mListener for null when the message arrives. A listener removed
            // after a message was posted therefore gets nothing. Codes with no case here, such as
            // the connection, seek-failure and volume or mute failure codes, reach no listener
            // method.
            switch (msg.what) {
                case MSG_SET_URI_FAILED:
                case MSG_PLAY_FAILED:
                case MSG_PAUSE_FAILED:
                case MSG_STOP_FAILED:
                case MSG_INVALID_URL:
                    if (mListener != null) {
                        // The cast yields null when the sender attached no object. MSG_INVALID_URL
                        // is always sent that way, and so is the missing-service MSG_STOP_FAILED
                        // from startPlayLogic.
                        mListener.onPlayerError(msg.what, (String) msg.obj);
                    }
                    break;
                case MSG_GET_TIMELINE_FAIL:
                    if (mListener != null){
                        mListener.onTimelineFailure();
                    }
                    break;
                case MSG_SET_URL_SUCCESS:
                    if (mListener != null) {
                        mListener.onSuccess();
                    }
                    break;
                case MSG_ON_PLAY:
                    if (mListener != null) {
                        mListener.onPlay();
                    }
                    break;
                case MSG_ON_PAUSE:
                    if (mListener != null) {
                        mListener.onPaused();
                    }
                    break;
                case MSG_ON_STOP:
                    if (mListener != null) {
                        mListener.onStop();
                    }
                    break;
                case MSG_SEEK_COMPLETE:
                    if (mListener != null) {
                        mListener.onSeekCompleted();
                    }
                    break;
                case MSG_ON_GET_MEDIAINFO:
                    MediaInfo mediaInfo = (MediaInfo) msg.obj;
                    if (mListener != null) {
                        mListener.onGetMediaInfo(mediaInfo);
                    }
                    break;
                case MSG_ON_GET_TRANSPORT_STATE:
                    TransportInfo transportInfo = (TransportInfo) msg.obj;
                    if (mListener != null) {
                        mListener.onTransportStateReceived(transportInfo);
                    }
                    break;
                case MSG_VOLUME_CHANGED:
                    if (mListener != null) {
                        // The volume travels in arg1, so the int is not boxed.
                        mListener.onVolumeChanged(msg.arg1);
                    }
                    break;
                case MSG_MUTE_STATUS_CHANGED:
                    if (mListener != null) {
                        // getMute and setMute post an autoboxed boolean. It is cast back to
                        // Boolean here and unboxed for the listener.
                        mListener.onMuteStatusChanged((Boolean)msg.obj);
                    }
                    break;
                case MSG_GET_TRANSPORT_FAIL:
                    // getTransportInfo posts this code without an object, so the listener receives
                    // a null error string.
                    String error = (String) msg.obj;
                    if (mListener != null) {
                        mListener.onTransportStateFailure(error);
                    }
                    break;
                case MSG_TIMELINE_CHANGED:
                    if (mListener != null) {
                        // The catch is meant for a failed cast, but it also traps any exception
                        // thrown inside the listener's own onTimelineChanged. In that case the
                        // listener is called a second time with null.
                        try{
                            mListener.onTimelineChanged((PositionInfo) msg.obj);
                        } catch (Exception e){
                            // 处理不了数据转换异常
                            mListener.onTimelineChanged(null);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * True only when setUp has supplied a non-null control point and device. Public methods return
     * early without any message when this fails.
     */
    private boolean check() {
        if (mControlPoint == null) {
            return false;
        }
        if (mDevice == null) {
            return false;
        }
        return true;
    }

    /**
     * The ampersand must be replaced first. Otherwise the ampersands added by &lt; and &gt; would
     * be escaped again. For example, "a<b&c" becomes "a&lt;b&amp;c". A null input stays null.
     */
    private static String escapeXml(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Writes one DIDL-Lite item element with its title, artist, class, the current date and at
     * most one res element. The result is passed as the metadata argument of SetAVTransportURI.
     */
    private String createItemMetadata(DIDLObject item) {
        StringBuilder metadata = new StringBuilder();
        metadata.append(DIDL_LITE_HEADER);

        // The id and parentID are inserted as they are, without escaping. The restricted flag
        // becomes "1" or "0".
        metadata.append(String.format("<item id=\"%s\" parentID=\"%s\" restricted=\"%s\">",
                item.getId(), item.getParentID(), item.isRestricted() ? "1" : "0"));
        // A null title passes through escapeXml as null, and %s then prints it as the text "null".
        metadata.append(String.format("<dc:title>%s</dc:title>", escapeXml(item.getTitle())));
        String creator = item.getCreator();
        if (creator != null) {
            // The creator is rewritten first. Each angle bracket becomes an underscore so it cannot
            // open or close a tag; for example, "<Ann>" becomes "_Ann_". Neither character is
            // special in the regex that replaceAll takes.
            creator = creator.replaceAll("<", "_").replaceAll(">", "_");
        }
        // After the brackets become underscores, escapeXml can only change ampersands here. For
        // example, "A&B" becomes "A&amp;B".
        metadata.append(String.format("<upnp:artist>%s</upnp:artist>", escapeXml(creator)));
        // Writes the item's UPnP class value. Items from pushMediaToRender are VideoItems, so
        // their class is Cling's video item class.
        metadata.append(String.format("<upnp:class>%s</upnp:class>", item.getClazz().getValue()));
        // Uses the device's local time with no zone offset. A new formatter is made on every call,
        // so no formatter is shared between Cling threads.
        String date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
        metadata.append(String.format("<dc:date>%s</dc:date>", date));

        // Only the first resource is written. An item without one produces an item element that
        // has no res child.
        Res res = item.getFirstResource();
        if (res != null) {

            ProtocolInfo pi = res.getProtocolInfo();

            // Joins protocol, network, MIME type and additional info with colons, in that order,
            // inside a protocolInfo attribute. It becomes an empty string when the resource has no
            // ProtocolInfo.
            String protocolInfo = pi != null ? String.format("protocolInfo=\"%s:%s:%s:%s\"",
                    pi.getProtocol(), pi.getNetwork(), pi.getContentFormatMimeType(),
                    pi.getAdditionalInfo()) : "";

            // Resolution and duration are left out when null or empty. The tag then keeps extra
            // spaces, as in "<res protocolInfo=\"...\"  >", which is still well-formed XML.
            String resolution = res.getResolution() != null && res.getResolution().length() > 0
                    ? String.format("resolution=\"%s\"", res.getResolution()) : "";
            String duration = res.getDuration() != null && res.getDuration().length() > 0
                    ? String.format("duration=\"%s\"", res.getDuration()) : "";

            String resourceTag =
                    String.format("<res %s %s %s>", protocolInfo, resolution, duration);

            metadata.append(resourceTag);

            // The URL is escaped as element text. For example, "v?a=1&b=2" is written as
            // "v?a=1&amp;b=2".
            metadata.append(escapeXml(res.getValue()));
            metadata.append("</res>");
        }

        metadata.append("</item>");

        metadata.append(DIDL_LITE_FOOTER);
        return metadata.toString();
    }

    /**
     * Wraps the URL in a resource with a wildcard MIME type and size 0, under a VideoItem whose
     * parent is "0" and whose creator is "unknow". The mimeType argument is not read.
     */
    private String pushMediaToRender(String url, String id, String title, String mimeType) {
        Res res = new Res(new MimeType("*", "*"), 0L, url);
        VideoItem item = new VideoItem(id, "0", title, "unknow", res);
        return createItemMetadata(item);
    }

    /**
     * Loads a URL into the renderer and, on success, starts playback. startPlayLogic calls this
     * only after Stop succeeds.
     */
    private void setAVTransportURI(String title, final String url) {
        if (!check()) {
            return;
        }
        // A null or empty URL is reported as MSG_INVALID_URL before any network action.
        if (TextUtils.isEmpty(url)) {
            this.mHandler.obtainMessage(MSG_INVALID_URL).sendToTarget();
            return;
        }
        String currentUrl = url;
        if (!url.startsWith("http") && !url.startsWith("rtsp")) {
            currentUrl = "http://" + MediaServer.IP_ADDRESS + ":6660/" + url;
        }
        // Looks up the service by its AVTransport type. getConnectionStatus looks up its service
        // by service id instead.
        Service avTransportService = this.mDevice
                .findService(new UDAServiceType("AVTransport"));
        if (avTransportService == null) {
            this.mHandler.obtainMessage(MSG_SET_URI_FAILED, "service is null").sendToTarget();
            return;
        }

        // Every item sent from here has the fixed id "id".
        String metadata = pushMediaToRender(currentUrl, "id", title, "0");

        SetAVTransportURI setAVTransportURI = new SetAVTransportURI(avTransportService, currentUrl, metadata) {

            @Override
            public void success(ActionInvocation invocation) {
                // The success message is posted before play() runs, so onSuccess reaches the
                // listener ahead of onPlay or a play error.
                mHandler.obtainMessage(MSG_SET_URL_SUCCESS).sendToTarget();
                // Runs on Cling's callback thread. play() only reads fields and queues another
                // action, and its outcome arrives later as its own message.
                play();
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                mHandler.obtainMessage(MSG_SET_URI_FAILED, defaultMsg).sendToTarget();
            }

        };

        this.mControlPoint.execute(setAVTransportURI);
    }

    /**
     * Asks the device's WANIPConnection service, found by service id, for its status info. Success
     * posts the Connection.StatusInfo, and a missing service or failed action posts
     * MSG_GET_CONNECTION_FAILED.
     */
    public void getConnectionStatus() {
        if (!check()) {
            return;
        }
        Service wanIPConnectionService = this.mDevice.findService(new UDAServiceId("WANIPConnection"));
        if (wanIPConnectionService == null) {
            mHandler.obtainMessage(MSG_GET_CONNECTION_FAILED).sendToTarget();
            return;
        }

        ActionCallback getExternalIPCallback = new GetStatusInfo(wanIPConnectionService) {

            @Override
            protected void success(Connection.StatusInfo statusInfo) {
                mHandler.obtainMessage(MSG_GET_CONNECTION_SUCCESS, statusInfo).sendToTarget();
            }

            @Override
            public void failure(ActionInvocation invocation,
                                UpnpResponse operation, String defaultMsg) {

                mHandler.obtainMessage(MSG_GET_CONNECTION_FAILED).sendToTarget();
            }
        };
        this.mControlPoint.execute(getExternalIPCallback);
    }

    /**
     * Requests the renderer's current PositionInfo once per call. A missing AVTransport service
     * ends the call silently.
     */
    public void getCurrentPosition() {
        if (!check()) {
            return;
        }
        final Service avTransportService = this.mDevice
                .findService(new UDAServiceType("AVTransport"));
        if (avTransportService == null) {
            return;
        }
        GetPositionInfo getPositionInfo = new GetPositionInfo(avTransportService) {

            @Override
            public void success(ActionInvocation invocation) {
                // In Cling, GetPositionInfo.success is what builds the PositionInfo from the
                // action output and calls received. Dropping this super call would stop
                // MSG_TIMELINE_CHANGED from being posted.
                super.success(invocation);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String error) {
                // The library's error text is attached, but the handler calls onTimelineFailure
                // without it.
                mHandler.obtainMessage(MSG_GET_TIMELINE_FAIL, error).sendToTarget();
            }

            @Override
            public void received(ActionInvocation arg0, PositionInfo positionInfo) {
                mHandler.obtainMessage(MSG_TIMELINE_CHANGED, positionInfo).sendToTarget();
            }
        };
        this.mControlPoint.execute(getPositionInfo);
    }

    /**
     * Requests the transport actions the renderer currently allows. A missing service ends the
     * call silently.
     */
    public void getCurrentTransportActions() {
        if (!check()) {
            return;
        }
        final Service avTransportService = this.mDevice
                .findService(new UDAServiceType("AVTransport"));
        if (avTransportService == null) {
            return;
        }
        ActionCallback getCurrentTransportActionsCallback = new GetCurrentTransportActions(avTransportService) {

            @Override
            public void success(ActionInvocation invocation) {
            }

            @Override
            public void received(ActionInvocation arg0,
                                 TransportAction[] actions) {
                // Builds a bracketed, comma-separated list. A null or empty array leaves the
                // builder empty.
                StringBuilder builder = new StringBuilder();
                if (actions != null && actions.length != 0) {
                    builder.append("[");
                    for (TransportAction action : actions) {
                        builder.append(action);
                        builder.append(",");
                    }
                    // Removes the comma after the last action. For example, two actions A and B
                    // give "[A,B]" rather than "[A,B,".
                    builder.setLength(builder.length() - 1);
                    builder.append("]");
                }
            }

            @Override
            public void failure(ActionInvocation invocation,
                                UpnpResponse operation, String defaultMsg) {
            }
        };

        this.mControlPoint.execute(getCurrentTransportActionsCallback);
    }

    /**
     * Requests the renderer's MediaInfo and posts it as MSG_ON_GET_MEDIAINFO. A missing service or
     * a failed action produces no message.
     */
    public void getMediaInfo() {
        if (!check()) {
            return;
        }
        Service avTransportService = this.mDevice
                .findService(new UDAServiceType("AVTransport"));
        if (avTransportService == null) {
            return;
        }

        GetMediaInfo getMediaInfo = new GetMediaInfo(avTransportService) {

            @Override
            public void success(ActionInvocation invocation) {
                // In Cling, GetMediaInfo.success parses the output and calls received. This super
                // call keeps that path intact.
                super.success(invocation);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
            }

            @Override
            public void received(ActionInvocation arg0, MediaInfo mediaInfo) {
                mHandler.obtainMessage(MSG_ON_GET_MEDIAINFO,
                        mediaInfo).sendToTarget();
            }
        };

        this.mControlPoint.execute(getMediaInfo);
    }

    /**
     * Reads the mute state from RenderingControl. The value is reported through the same
     * MSG_MUTE_STATUS_CHANGED code that setMute uses.
     */
    public void getMute() {
        if (!check()) {
            return;
        }
        Service RenderingControlService = this.mDevice
                .findService(new UDAServiceType("RenderingControl"));
        if (RenderingControlService == null) {
            this.mHandler.obtainMessage(MSG_GET_MUTE_FAILED).sendToTarget();
            return;
        }
        GetMute getMute = new GetMute(RenderingControlService) {

            @Override
            public void received(ActionInvocation arg0,
                                 boolean currentMute) {
                mHandler.obtainMessage(MSG_MUTE_STATUS_CHANGED, currentMute).sendToTarget();
            }

            @Override
            public void failure(ActionInvocation invocation,
                                UpnpResponse operation, String defaultMsg) {
                mHandler.obtainMessage(MSG_GET_MUTE_FAILED).sendToTarget();
            }
        };

        this.mControlPoint.execute(getMute);
    }

    /**
     * Requests the renderer's TransportInfo. Failure posts MSG_GET_TRANSPORT_FAIL, while a missing
     * service ends the call silently.
     */
    public void getTransportInfo() {
        if (!check()) {
            return;
        }
        final Service avTransportService = this.mDevice
                .findService(new UDAServiceType("AVTransport"));
        if (avTransportService == null) {
            return;
        }
        GetTransportInfo info = new GetTransportInfo(avTransportService) {

            @Override
            public void success(ActionInvocation invocation) {
                // In Cling, GetTransportInfo.success is what builds the TransportInfo and calls
                // received.
                super.success(invocation);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String error) {
                mHandler.obtainMessage(MSG_GET_TRANSPORT_FAIL).sendToTarget();
            }

            @Override
            public void received(ActionInvocation arg0, TransportInfo arg1) {
                mHandler.obtainMessage(MSG_ON_GET_TRANSPORT_STATE, arg1)
                        .sendToTarget();
            }
        };

        this.mControlPoint.execute(info);
    }

    /**
     * Reads the current volume from RenderingControl. Reads and successful writes share
     * MSG_VOLUME_CHANGED, so the listener cannot tell which one produced a value.
     */
    public void getVolume() {
        if (!check()) {
            return;
        }
        Service RenderingControlService = this.mDevice
                .findService(new UDAServiceType("RenderingControl"));
        if (RenderingControlService == null) {
            this.mHandler.obtainMessage(MSG_GET_VOLUME_FAILED).sendToTarget();
            return;
        }
        GetVolume getVolume = new GetVolume(RenderingControlService) {

            @Override
            public void received(ActionInvocation invocation,
                                 int currentVolume) {
                // The volume goes in arg1 and arg2 is unused (0).
                mHandler.obtainMessage(MSG_VOLUME_CHANGED, currentVolume, 0)
                        .sendToTarget();
            }

            @Override
            public void failure(ActionInvocation invocation,
                                UpnpResponse operation, String defaultMsg) {
                mHandler.obtainMessage(MSG_GET_VOLUME_FAILED)
                        .sendToTarget();
            }
        };
        this.mControlPoint.execute(getVolume);
    }

    /**
     * Pauses the renderer. A missing service is reported as MSG_PAUSE_FAILED with the text
     * "service is null".
     */
    public void pause() {
        if (!check()) {
            return;
        }
        Service avTransportService = this.mDevice
                .findService(new UDAServiceType("AVTransport"));

        if (avTransportService == null) {
            mHandler.obtainMessage(MSG_PAUSE_FAILED, "service is null").sendToTarget();
            return;
        }

        this.mControlPoint.execute(new Pause(avTransportService) {
            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                // Posted after the library's own success handling, so onPaused fires only once the
                // device has accepted the action.
                mHandler.obtainMessage(MSG_ON_PAUSE).sendToTarget();
            }

            @Override
            public void failure(ActionInvocation arg0, UpnpResponse arg1,
                                String error) {
                mHandler.obtainMessage(MSG_PAUSE_FAILED, error).sendToTarget();
            }
        });
    }

    /**
     * Starts or resumes playback of the URI already loaded on the renderer. setAVTransportURI
     * calls this directly after the URI is accepted.
     */
    public void play() {
        if (!check()) {
            return;
        }

        Service avTransportService = this.mDevice
                .findService(new UDAServiceType("AVTransport"));

        if (avTransportService == null) {
            mHandler.obtainMessage(MSG_PLAY_FAILED, "service is null").sendToTarget();
            return;
        }

        ActionCallback playAction = new Play(avTransportService) {

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String error) {
                mHandler.obtainMessage(MSG_PLAY_FAILED, error).sendToTarget();
            }

            @Override
            public void success(ActionInvocation invocation) {
                mHandler.obtainMessage(MSG_ON_PLAY).sendToTarget();
            }
        };
        this.mControlPoint.execute(playAction);
    }

    public void seekTo(long position) {
        // Negative positions are dropped before any other check, and no message is posted.
        if (position < 0) {
            return;
        }
        if (!check()) {
            return;
        }

        Service avTransportService = this.mDevice
                .findService(new UDAServiceType("AVTransport"));

        if (avTransportService == null) {
            // Posted without an object. Either way this code reaches no listener method.
            mHandler.obtainMessage(MSG_SEEK_FAILED).sendToTarget();
            return;
        }
        // The position is multiplied by 1000 before PlayerUtils.getStringTime formats it as the
        // seek target. For example, 90 is passed as 90000.
        String seekTarget = PlayerUtils.getStringTime(position * 1000);
        this.mControlPoint.execute(new Seek(avTransportService, seekTarget) {

            @Override
            public void success(ActionInvocation invocation) {
                mHandler.obtainMessage(MSG_SEEK_COMPLETE).sendToTarget();
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String error) {
                mHandler.obtainMessage(MSG_SEEK_FAILED).sendToTarget();
            }
        });
    }

    /**
     * Sets mute on RenderingControl. On success the listener gets the requested value, not a value
     * read back from the device.
     */
    public void setMute(final boolean desiredMute) {
        if (!check()) {
            return;
        }
        Service RenderingControlService = this.mDevice
                .findService(new UDAServiceType("RenderingControl"));
        if (RenderingControlService == null) {
            this.mHandler.obtainMessage(MSG_SET_MUTE_FAILED).sendToTarget();
            return;
        }
        SetMute setMute = new SetMute(RenderingControlService, desiredMute) {

            @Override
            public void success(ActionInvocation arg0) {
                mHandler.obtainMessage(MSG_MUTE_STATUS_CHANGED, desiredMute).sendToTarget();
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                mHandler.obtainMessage(MSG_SET_MUTE_FAILED).sendToTarget();
            }
        };
        this.mControlPoint.execute(setMute);
    }

    /**
     * Must be called before any action, since check() gates every public method except the
     * listener methods. Either argument may be null, and then the actions become silent no-ops.
     */
    public void setUp(Device device, ControlPoint controlPoint) {
        mControlPoint = controlPoint;
        mDevice = device;
    }

    /**
     * Sends the percentage unchanged, with no range check here. On success the requested value,
     * not a re-read one, is posted in arg1.
     */
    public void setVolume(final int percentage) {
        if (!check()) {
            return;
        }
        Service RenderingControlService = this.mDevice
                .findService(new UDAServiceType("RenderingControl"));
        if (RenderingControlService == null) {
            this.mHandler.obtainMessage(MSG_SET_VOLUME_FAILED).sendToTarget();
            return;
        }
        SetVolume setVolume = new SetVolume(RenderingControlService, percentage) {

            @Override
            public void success(ActionInvocation arg0) {
                mHandler.obtainMessage(MSG_VOLUME_CHANGED, percentage, 0)
                        .sendToTarget();
            }

            @Override
            public void failure(ActionInvocation invocation,
                                UpnpResponse operation, String defaultMsg) {
                mHandler.obtainMessage(MSG_SET_VOLUME_FAILED).sendToTarget();
            }
        };
        this.mControlPoint.execute(setVolume);
    }

    /**
     * Starts a new playback: stop the renderer, then load the URL, then play. Each step begins
     * only from the previous step's success callback, so a failure ends the chain with that step's
     * failure message.
     */
    public void startPlayLogic(final String title, final String url) {
        if (!check()) {
            return;
        }
        // The URL is checked before Stop is sent, so an empty URL does not interrupt what is
        // already playing.
        if (TextUtils.isEmpty(url)) {
            mHandler.obtainMessage(MSG_INVALID_URL).sendToTarget();
            return;
        }
        Service avTransportService = this.mDevice
                .findService(new UDAServiceType("AVTransport"));

        if (avTransportService == null) {
            // Posted without the "service is null" text that stop() attaches, so onPlayerError
            // receives a null message here.
            mHandler.obtainMessage(MSG_STOP_FAILED).sendToTarget();
            return;
        }
        this.mControlPoint.execute(new Stop(avTransportService) {

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String error) {
                mHandler.obtainMessage(MSG_STOP_FAILED, error).sendToTarget();
            }

            @Override
            public void success(ActionInvocation invocation) {
                // setAVTransportURI checks the device, the URL and the service again. A setUp call
                // made after this chain started is picked up at this point.
                setAVTransportURI(title, url);
            }
        });
    }

    /**
     * Stops the renderer on its own, without loading anything new. It reports onStop on success or
     * MSG_STOP_FAILED with the library's error text.
     */
    public void stop() {
        if (!check()) {
            return;
        }
        Service avTransportService = this.mDevice
                .findService(new UDAServiceType("AVTransport"));

        if (avTransportService == null) {
            mHandler.obtainMessage(MSG_STOP_FAILED, "service is null").sendToTarget();
            return;
        }
        this.mControlPoint.execute(new Stop(avTransportService) {

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String error) {
                mHandler.obtainMessage(MSG_STOP_FAILED, error).sendToTarget();
            }

            @Override
            public void success(ActionInvocation invocation) {
                mHandler.obtainMessage(MSG_ON_STOP).sendToTarget();
            }
        });
    }

    /**
     * Replaces any earlier listener rather than adding a second one. Later messages go only to
     * this listener.
     */
    public void addListener(EventListener listener) {
        mListener = listener;
    }

    /**
     * Messages already queued are still dispatched, but each finds no listener and is dropped.
     */
    public void removeListener() {
        mListener = null;
    }

    /**
     * Every method is called on the thread whose Looper mHandler uses, never directly on a Cling
     * callback thread.
     */
    public interface EventListener {
        void onGetMediaInfo(MediaInfo mediaInfo);

        void onMuteStatusChanged(boolean isMute);

        void onPaused();

        void onPlay();

        /**
         * errorWhat is one of MSG_INVALID_URL (1) or the negative codes -5 to -8 for URI, play,
         * pause and stop failures. error may be null.
         */
        void onPlayerError(int errorWhat, String error);

        void onSeekCompleted();

        void onStop();

        void onSuccess();

        void onTimelineChanged(PositionInfo positionInfo);

        void onTimelineFailure();

        void onTransportStateFailure(String error);

        void onTransportStateReceived(TransportInfo transportInfo);

        void onVolumeChanged(int currentVolume);
    }
}
