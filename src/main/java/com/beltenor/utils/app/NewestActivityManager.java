/*
 * Holds at most one pending "newest activity" promotion and shows it once. setNewestActivity
 * accepts a promotion only when its id differs from the id last shown, and it preloads the
 * promotion's image. showNewestActivity opens the promotion over MainActivity, saves its id to
 * SPUtils and clears it. init must run before setNewestActivity, because the id comparison calls a
 * method on the loaded value.
 */
package com.beltenor.utils.app;

import com.beltenor.activity.AbstractActivity;
import com.beltenor.activity.MainActivity;
import com.beltenor.activity.floatinglayer.NewestActivity;
import com.beltenor.base.BaseApplication;
import com.beltenor.base.util.ActivityCollector;
import com.beltenor.bean.SiteStateBean;
import com.beltenor.utils.sp.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class NewestActivityManager {

    private String oldActivityId;

    private SiteStateBean.Data.Newest newest;

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily,
     * and class initialisation makes that thread-safe.
     */
    private static class SingleTonHolder{
        private static final NewestActivityManager singleTonInstance = new NewestActivityManager();

        static NewestActivityManager getSingleTonInstance() {
            return SingleTonHolder.singleTonInstance;
        }
    }

    public static NewestActivityManager getInstance(){
        return SingleTonHolder.getSingleTonInstance();
    }

    private NewestActivityManager(){}

    public void init() {
        oldActivityId = SPUtils.getString("newest_activity_id");
    }


    public void setNewestActivity(SiteStateBean.Data.Newest newest) {
        if(newest == null) {
            return;
        }
        // For example, with stored id "7", an incoming "7" is ignored, while "8" is kept and its
        // image is preloaded into the disk cache.
        if(!oldActivityId.equals(newest.id)) {
            this.newest = newest;
            Glide.with(BaseApplication.getContext())
                    .load(this.newest.image)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .preload();
        }
    }

    public boolean ifHasNewestActivity() {
        return newest != null;
    }

    public void showNewestActivity() {
        AbstractActivity activity = (AbstractActivity) ActivityCollector.getTopActivity();
        // The top activity is cast to AbstractActivity, so it must be one. When it is not
        // MainActivity, nothing happens and the promotion stays pending for a later call.
        if(activity.isFinishing()) {
            return;
        }
        if(activity instanceof MainActivity) {
            if(newest == null) {
                return;
            }
            NewestActivity.Companion.actionStart(activity, AppUtils.toJson(newest));
            // The id is saved before the promotion is cleared, so the same promotion is not
            // accepted again, even after a restart that calls init.
            SPUtils.put("newest_activity_id", newest.id);
            oldActivityId = newest.id;
            newest = null;

        }
    }
}
