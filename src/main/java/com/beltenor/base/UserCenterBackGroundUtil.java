/*
 * Downloads a background image by URL on a worker thread and keeps the local file path for the
 * most recently requested URL. When the file is ready it posts UserCenterBgLoadEvent, so views can
 * then call setBackGroundResource. A class-level lock keeps currentUrl and path consistent between
 * callers and download threads.
 */
package com.beltenor.base;

import android.text.TextUtils;
import android.widget.ImageView;

import com.beltenor.event.UserCenterBgLoadEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UserCenterBackGroundUtil {
    private static String currentUrl = "";
    private static String path;

    public static synchronized void saveBackground(String url) {
        // Empty URLs are ignored, and the same URL with a saved path does nothing. A new URL
        // clears path, so setBackGroundResource shows nothing until its download finishes.
        if(TextUtils.isEmpty(url)) return;
        else if(currentUrl.equals(url) && path!=null) {
            return;
        } else {
            currentUrl = url;
            path = null;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File f = Glide.with(BaseApplication.getContext())
                            .load(url)
                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    synchronized (UserCenterBackGroundUtil.class) {
                        // The newer request wins: after saveBackground(A) then saveBackground(B),
                        // A's finished download sees currentUrl B and returns without saving or
                        // posting.
                        if (!url.equals(currentUrl)) return;
                        UserCenterBackGroundUtil.setPath(f.getPath());
                    }
                    // Posted outside the lock. A failed download is only printed, so no event
                    // fires and path stays null.
                    EventBus.getDefault().post(new UserCenterBgLoadEvent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static void setBackGroundResource(ImageView userInfoImg) {
        if(null != path) {
            Glide.with(BaseApplication.getContext())
                .load(UserCenterBackGroundUtil.path)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(userInfoImg);
        }
    }

    static void setPath(String path) {
        UserCenterBackGroundUtil.path = path;
    }
}
