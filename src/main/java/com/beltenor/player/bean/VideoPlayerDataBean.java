/*
 * Holds one video's playback data, filled by Gson, and turns its per-resolution URLs into an
 * ordered URL list and pop-up menus for resolution, speed and line. resolve must run first. It
 * reads the screen URLs for the current line, swaps in a finished local download's path, drops the
 * lines when opened from the offline list, then builds the URL list and menus. setPlayLine repeats
 * those steps for another line, while setPlayRate and setPlayerResolution only move the isCurrent
 * flag and the matching index. The three cur* indices are shared state that the menus and
 * getCurrentPlayUrl depend on.
 */
package com.beltenor.player.bean;

import android.text.TextUtils;

import com.beltenor.bean.SubVideoDetailQueryBean;
import com.beltenor.bean.VideoDetailQueryBean;
import com.beltenor.offline.bean.DownloadBean;
import com.beltenor.offline.util.FileEncryptDecryptTool;
import com.beltenor.utils.StringUtil;
import com.beltenor.utils.app.AppUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerDataBean {
    public String id; // video id
    public String title; // video title

    /**
     * Non-empty sd, hd, uhd URLs in that order, so a position here equals the matching resolution
     * item's value and curPlayUrlIndex.
     */
    public List<String> playUrlDataSource = null;
    /**
     * 原始的Url数据，根据当前线路提取多个清晰度的Url
     */
    public List<String> screenPlayUrlDataSource = null;

    /**
     * -1 means no choice yet; the first refreshPlayUrlDataSource replaces it with the local file's
     * position, or 0 if there is none.
     */
    public Integer curPlayUrlIndex = -1; // current playurls index
    public Integer curPlayLineIndex = 0; // current playline index
    /**
     * Index into rateMenuItems, where position 1 is the "1.0" entry built in setUpRateMenuItems.
     */
    public Integer curPlayRateIndex = 1; // current rate index。默认就是1，即正常速度

    public List<VideoPlayerPopMenuItemBean> rateMenuItems = null; // rateMenu
    public List<VideoPlayerResolutionPopMenuItemBean> resolutionMenuItems = null; // ResolutionMenu
    public List<VideoPlayerPopMenuItemBean> playLineMenuItems = null; // playline menuitems。在setUpPlayLineMenuItems中设置curPlayLineIndex的index值
    /**
     * Stored by resolve so that resolveLocalPathInPlayUrl sees the same flags when setPlayLine
     * calls it later.
     */
    private boolean _fromOfflineList;
    private boolean _isIjkVideoPlayer;
    /**
     * Empty unless a finished download whose file exists was found; read by the encrypt, decrypt
     * and hasLocalFile methods.
     */
    private String localPath; // 离线的本地视频文件路径

    /* ----------additional params------------ */
    public boolean is_series;
    public boolean is_sub_video;
    public SubVideoDetailQueryBean.Data.LinkInfo linked_info;
    public ShareInfo share_info;
    public PlaySet play_set;
    public boolean enable_play_track;
    /**
     * URLs of the active line per resolution; resolveLocalPathInPlayUrl may overwrite one slot
     * with a local path, and setPlayLine replaces the whole object with the chosen line's.
     */
    public PlayUrl play_urls;
    /**
     * Set to null by resolve for offline playback, which leaves the line menu empty.
     */
    public List<Line> play_lines;

    /**
     * Source of screenPlayUrlDataSource, indexed by curPlayLineIndex.
     */
    public List<Line> screen_play_lines;

    public class ShareInfo {
        public String share_title;
        public String share_img;
        public String share_desc;
        public String share_link;
    }

    public class PlayUrl {
        public String sd;
        public String hd;
        public String uhd;
    }

    public class PlaySet {
        public int expire;
        public long timestamp;
    }

    /**
     * line_domain is matched as a substring of the current http URL to find which line is playing.
     */
    public class Line {
        public String line_text;
        public String line_id;
        public String line_domain;
        public PlayUrl play_urls;
    }

    public VideoPlayerDataBean() {}

    /**
     * Only id and title are set; resolve can later build play_urls from the local download alone.
     */
    public static VideoPlayerDataBean convertFromOffline(String videoId, String videoTitle) {
        VideoPlayerDataBean bean = new VideoPlayerDataBean();
        bean.id = videoId;
        bean.title = videoTitle;

        return bean;
    }

    /**
     * Copies fields by serializing queryBean.data to JSON and parsing it into this class; fields
     * with no matching key keep their initial values, such as curPlayUrlIndex -1, because Gson
     * uses the no-argument constructor.
     */
    public static VideoPlayerDataBean convertFromVideoDetailQueryBean(VideoDetailQueryBean queryBean) {
        String querydata = new Gson().toJson(queryBean.data);
        return new Gson().fromJson(querydata, VideoPlayerDataBean.class);
    }

    public static VideoPlayerDataBean convertFromVideoDetailQueryBean(SubVideoDetailQueryBean queryBean) {
        String querydata = new Gson().toJson(queryBean.data);
        return new Gson().fromJson(querydata, VideoPlayerDataBean.class);
    }

    /**
     * play rate menu.
     */
    private void setUpRateMenuItems() {
        // Values are rate strings; the order is fixed so that curPlayRateIndex 1 starts on normal
        // speed.
        rateMenuItems = new ArrayList<>();

        rateMenuItems.add(new VideoPlayerPopMenuItemBean("0.8x", "0.8", false));
        rateMenuItems.add(new VideoPlayerPopMenuItemBean("原速", "1.0", true));
        rateMenuItems.add(new VideoPlayerPopMenuItemBean("1.25x", "1.25", false));
        rateMenuItems.add(new VideoPlayerPopMenuItemBean("1.5x", "1.5", false));
        rateMenuItems.add(new VideoPlayerPopMenuItemBean("2x", "2", false));
    }

    /**
     * Sets configuration of play resolution and select current.
     */
    private void refreshResolutionMenuItems() {
        // index counts only non-empty resolutions, matching playUrlDataSource; e.g. sd empty, hd
        // and uhd set gives hd "0" and uhd "1".
        resolutionMenuItems = new ArrayList<>();
        Integer index = 0;

        if (!TextUtils.isEmpty(play_urls.sd)) {
            VideoPlayerResolutionPopMenuItemBean item = new VideoPlayerResolutionPopMenuItemBean();
            item.value = index + "";
            item.text = "标清";
            // A URL without "http" is taken to be a local file path.
            if (!play_urls.sd.contains("http")) {
                item.isLocal = true;
            }

            resolutionMenuItems.add(item);
            index++;
        }
        if (!TextUtils.isEmpty(play_urls.hd)) {
            VideoPlayerResolutionPopMenuItemBean item = new VideoPlayerResolutionPopMenuItemBean();
            item.value = index + "";
            item.text = "高清";
            if (!play_urls.hd.contains("http")) {
                item.isLocal = true;
            }

            resolutionMenuItems.add(item);
            index++;
        }

        if (!TextUtils.isEmpty(play_urls.uhd)) {
            VideoPlayerResolutionPopMenuItemBean item = new VideoPlayerResolutionPopMenuItemBean();
            item.value = index + "";
            item.text = "超清";
            if (!play_urls.uhd.contains("http")) {
                item.isLocal = true;
            }

            resolutionMenuItems.add(item);
            index++;
        }

        // Relies on refreshPlayUrlDataSource having set curPlayUrlIndex first, the order used by
        // resolve and setPlayLine.
        resolutionMenuItems.get(curPlayUrlIndex).isCurrent = true;
    }

    /**
     * Refresh PlayUrl array which contains local file path. <br/>
     * Separate the path according to it is from network or local.
     */
    private void refreshPlayUrlDataSource() {
        // Same order and skip rule as refreshResolutionMenuItems, so the two lists' indices line
        // up.
        playUrlDataSource = new ArrayList<>();
        Integer urlCount = 0;
        Integer firstPlayUrlIndex = -1; // 首次播放时，如果有本地视频文件时，优先播放本地视频文件

        // 取播放连接
        if (!TextUtils.isEmpty(play_urls.sd)) {
            if (!play_urls.sd.contains("http")) {
                // A later local entry overwrites an earlier one; e.g. sd http and hd local gives
                // firstPlayUrlIndex 1.
                firstPlayUrlIndex = urlCount;
            }

            playUrlDataSource.add(play_urls.sd);
            urlCount++;
        }
        if (!TextUtils.isEmpty(play_urls.hd)) {
            if (!play_urls.hd.contains("http")) {
                firstPlayUrlIndex = urlCount;
            }

            playUrlDataSource.add(play_urls.hd);
            urlCount++;
        }
        if (!TextUtils.isEmpty(play_urls.uhd)) {
            if (!play_urls.uhd.contains("http")) {
                firstPlayUrlIndex = urlCount;
            }

            playUrlDataSource.add(play_urls.uhd);
            urlCount++;
        }

        if (firstPlayUrlIndex == -1) {
            firstPlayUrlIndex = 0; // 如果没有离线文件，则取默认首个索引
        }

        if (curPlayUrlIndex == -1) {
            // 只在初次播放时设置播放url索引
            curPlayUrlIndex = firstPlayUrlIndex;
        } else {
            // 如果设置的清晰度，在新的播放线路中没有的时候，就使用首个清晰度
            if (curPlayUrlIndex >= urlCount) {
                // E.g. uhd (index 2) chosen, and the new line has only sd and hd: urlCount is 2,
                // so playback falls back to index 0.
                curPlayUrlIndex = 0;
            }
        }
    }

    /**
     * Sets configuration of play lines and select current.
     */
    private void setUpPlayLineMenuItems() {
        // Reset before the null check, so offline playback gets an empty list rather than the
        // previous one.
        playLineMenuItems = new ArrayList<>();
        if (play_lines == null) {
            return;
        }

        // 只要三个清晰度中，地址是http则表示目前使用的播放地址，可以用于提取线路信息
        String hasPlayUrl = "";
        if (!TextUtils.isEmpty(play_urls.sd)) {
            if (play_urls.sd.contains("http")) {
                hasPlayUrl = play_urls.sd;
            }
        }
        // Takes the first http URL among sd, hd, uhd; local paths are skipped because they hold no
        // line domain.
        if (TextUtils.isEmpty(hasPlayUrl) && !TextUtils.isEmpty(play_urls.hd)) {
            if (play_urls.hd.contains("http")) {
                hasPlayUrl = play_urls.hd;
            }
        }
        if (TextUtils.isEmpty(hasPlayUrl) && !TextUtils.isEmpty(play_urls.uhd)) {
            if (play_urls.uhd.contains("http")) {
                hasPlayUrl = play_urls.uhd;
            }
        }

        Integer index = 0;
        for (Line line : play_lines) {
            // An item is current when the http URL contains its domain; if several match, the last
            // sets curPlayLineIndex, and if none match, the index keeps its prior value.
            VideoPlayerPopMenuItemBean item = new VideoPlayerPopMenuItemBean(line.line_text, index + "", hasPlayUrl.contains(line.line_domain));

            playLineMenuItems.add(item);
            if (item.isCurrent) {
                curPlayLineIndex = index;
            }

            index++;
        }
    }

    /**
     * Resolve play urls and set up menus.
     */
    public void resolve(boolean fromOfflineList, boolean isIjkVideoPlayer) {
        _fromOfflineList = fromOfflineList;
        _isIjkVideoPlayer = isIjkVideoPlayer;

        // Runs before setUpPlayLineMenuItems, so it uses the curPlayLineIndex already held.
        refreshOriginalPlayUrlDataSource();

        // Must precede refreshPlayUrlDataSource so the local path is in the list and can be picked
        // as the first index.
        resolveLocalPathInPlayUrl();

        // Cleared after the local path merge so that setUpPlayLineMenuItems builds an empty line
        // menu.
        if (fromOfflineList) {
            play_lines = null;
        }

        refreshPlayUrlDataSource();
        refreshResolutionMenuItems();
        setUpRateMenuItems();
        setUpPlayLineMenuItems();
    }

    private void refreshOriginalPlayUrlDataSource() {
        screenPlayUrlDataSource = new ArrayList<>();
        // Leaves the list empty when there are no screen lines or the current line has no URLs.
        if (screen_play_lines == null || screen_play_lines.get(curPlayLineIndex) == null || screen_play_lines.get(curPlayLineIndex).play_urls == null) {
            return;
        }

        PlayUrl playUrls = screen_play_lines.get(curPlayLineIndex).play_urls;
        if (!TextUtils.isEmpty(playUrls.sd)) {
            screenPlayUrlDataSource.add(playUrls.sd);
        }
        if (!TextUtils.isEmpty(playUrls.hd)) {
            screenPlayUrlDataSource.add(playUrls.hd);
        }
        if (!TextUtils.isEmpty(playUrls.uhd)) {
            screenPlayUrlDataSource.add(playUrls.uhd);
        }
    }

    public void resolveLocalPathInPlayUrl() {
        /* 添加离线获得的播放地址 */

        DownloadBean bean;
        try {
            // A non-numeric id skips the download lookup and leaves no local path.
            bean = DownloadBean.findOneWithId(Integer.parseInt(this.id));
        } catch (NumberFormatException e) {
            bean = null;
        }
        // state 3: download finished
        this.localPath = bean != null && bean.getState() == 3 ? bean.getSavePath() : "";
        // A recorded path whose file is gone is discarded, so playback stays on the network URLs.
        if (TextUtils.isEmpty(localPath) || !AppUtils.isFileExists(localPath)) {
            localPath = "";
        }

        if (!TextUtils.isEmpty(localPath)) {
            // From the offline list a fresh PlayUrl is used, so the local file becomes the only
            // entry.
            if (play_urls == null || _fromOfflineList) {
                play_urls = new PlayUrl();
            }

            String playPath = localPath;
            if (_isIjkVideoPlayer) {
                // 在使用IJKVideo的时候，给本地地址加上file://前缀
                playPath = "file://" + localPath;
            }

            // The download's own resolution picks the slot to replace; bean is non-null here
            // because localPath is only set when one was found.
            if (bean.isSd()) {
                play_urls.sd = playPath;
            } else if (bean.isHd()) {
                play_urls.hd = playPath;
            } else if (bean.isUhd()) {
                play_urls.uhd = playPath;
            }
        }
    }

    /**
     * local play file encrypt
     */
    public void localFileEncrypt() {
        if (StringUtil.isEmpty(localPath)) { //没有本地路径，则不处理
            return;
        }
        // Passes the same second argument as localFileDecrypt, and the file is changed at
        // localPath.
        FileEncryptDecryptTool.encrypt(localPath, "pyj");
    }


    /**
     * local play file decrypt
     */
    public void localFileDecrypt() {
        if (StringUtil.isEmpty(localPath)) { //没有本地路径，则不处理
            return;
        }
        FileEncryptDecryptTool.decrypt(localPath, "pyj");
    }

    /**
     * 是否有本地已下载文件
     */
    public boolean hasLocalFile() {
        // Rechecks the file at call time, since it may have been removed after localPath was set.
        return !TextUtils.isEmpty(localPath) && AppUtils.isFileExists(localPath);
    }

    /**
     * 设置播放线路. 会刷新PlayUrlDataSource
     */
    public void setPlayLine(int lineIndex) {
        // The old flag is cleared through curPlayLineIndex before that index changes.
        playLineMenuItems.get(curPlayLineIndex).isCurrent = false;
        playLineMenuItems.get(lineIndex).isCurrent = true;
        curPlayLineIndex = lineIndex;

        // The line's own PlayUrl object becomes play_urls, so a local path merged next is written
        // into that line's entry.
        play_urls = play_lines.get(lineIndex).play_urls;

        // Same sequence as resolve minus the rate and line menus, which stay valid across a line
        // change.
        refreshOriginalPlayUrlDataSource();
        resolveLocalPathInPlayUrl(); // 换线路后，也要继续判断是否需要将本地文件加入线路中
        refreshPlayUrlDataSource();
        refreshResolutionMenuItems();
    }

    /**
     * lineIndex is an index into rateMenuItems; only the flags and curPlayRateIndex change, and
     * nothing is rebuilt.
     */
    public void setPlayRate(int lineIndex) {
        rateMenuItems.get(curPlayRateIndex).isCurrent = false;
        rateMenuItems.get(lineIndex).isCurrent = true;
        curPlayRateIndex = lineIndex;
    }

    /**
     * lineIndex is a position in playUrlDataSource, so getCurrentPlayUrl follows the new choice.
     */
    public void setPlayerResolution(int lineIndex) {
        resolutionMenuItems.get(curPlayUrlIndex).isCurrent = false;
        resolutionMenuItems.get(lineIndex).isCurrent = true;
        curPlayUrlIndex = lineIndex;
    }

    /* ----------get method------------ */
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getPlayUrlDataSource() {
        return playUrlDataSource;
    }

    public List<String> getScreenPlayUrlDataSource() {
        return screenPlayUrlDataSource;
    }

    public Integer getCurPlayUrlIndex() {
        return curPlayUrlIndex;
    }

    public Integer getCurPlayLineIndex() {
        return curPlayLineIndex;
    }

    public List<VideoPlayerPopMenuItemBean> getPlayLineMenuItems() {
        return playLineMenuItems;
    }

    /**
     * Valid only after resolve has built the list and set curPlayUrlIndex.
     */
    public String getCurrentPlayUrl() {
        return playUrlDataSource.get(curPlayUrlIndex);
    }

    public List<VideoPlayerPopMenuItemBean> getRateMenuItems() {
        return rateMenuItems;
    }

    public List<VideoPlayerResolutionPopMenuItemBean> getResolutionMenuItems() {
        return resolutionMenuItems;
    }

    public Integer getCurPlayRateIndex() {
        return curPlayRateIndex;
    }

    public ShareInfo getShareInfo() {
        return share_info;
    }

    public PlaySet getPlaySet() {
        return play_set;
    }

    public boolean isPlayingLocalFile() {
        // Uses the same "http" test as the menus to tell local paths from network URLs.
        return !getCurrentPlayUrl().contains("http");
    }
}
