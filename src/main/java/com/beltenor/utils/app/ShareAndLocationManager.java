/*
 * Runs two permission-gated flows against an activity that is held only weakly. The location flow
 * asks for the location group and checks that system location is on, then opens the brand detail
 * screen for the stored brand id. The share flow shows a link-share dialog when the item has
 * share_info. Otherwise it asks for storage access, which is skipped on API 29 and later, and then
 * shows a picture-share dialog for the item. The fields are filled by the init method of each flow
 * and read later from the permission callbacks.
 */
package com.beltenor.utils.app;

import android.app.Activity;
import android.os.Build;

import com.beltenor.R;
import com.beltenor.activity.yogagym.BrandDetailActivity;
import com.beltenor.bean.Item;
import com.beltenor.requestpermission.DefaultRationale;
import com.beltenor.requestpermission.PermissionSetting;
import com.beltenor.utils.backgroundimage.feed.FeedShare;
import com.beltenor.utils.bottomsheet.share.WxShareDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.lang.ref.WeakReference;

public class ShareAndLocationManager {
    private DefaultRationale mRationale;
    private PermissionSetting mSetting;
    private WeakReference<Activity> weakReference;
    private String mBrandId;

    private Item mItem;

    /**
     * 申请定位权限后打开瑜伽馆详情
     */
    public void initLocation(Activity activity, String brandId) {
        if(activity == null) {
            return;
        }
        weakReference = new WeakReference<>(activity);
        mBrandId = brandId;
        mRationale = new DefaultRationale();
        // mSetting is used only when a permission is permanently denied, to show the settings
        // prompt.
        mSetting = new PermissionSetting(weakReference.get());
        requestLocation();
    }

    /**
     * 关于动态的分享
     */
    public void initShare(Activity activity, Item item) {
        if(activity == null) {
            return;
        }

        weakReference = new WeakReference<>(activity);
        // item must be non-null, because its share_info is read straight away.
        if(item.share_info != null) {
            WxShareDialog instance = WxShareDialog.Companion.getInstance();
            instance.showWxShareDialog(weakReference.get(), item.share_info.share_title,
                    item.share_info.share_desc, item.share_info.share_link, item.share_info.share_img,
                    item.share_info.share_title + "。" + instance.appendOsNameToUrl(item.share_info.share_link),
                     response -> {

                    }, R.layout.view_web_view_share_nomore);
        } else {
            // mItem is set only on this branch, because share reads it later from the permission
            // callback.
            mItem = item;
            mRationale = new DefaultRationale();
            mSetting = new PermissionSetting(weakReference.get());
            requestReadAndWriteExternalStorage();
        }
    }

    private void requestLocation(){
        AndPermission.with(weakReference.get())
                .permission(Permission.Group.LOCATION)
                .rationale(mRationale)
                .onGranted(permissions -> doLocation())
                .onDenied(permissions -> {
                    // Only a permanent ("don't ask again") denial leads to the settings prompt; an
                    // ordinary denial does nothing.
                    if (AndPermission.hasAlwaysDeniedPermission(weakReference.get(), permissions)) {
                        mSetting.showSetting(permissions);
                    }
                })
                .start();
    }

    private void doLocation() {
        // LocationUtil keeps the first context it ever receives, so a later activity passed here
        // does not replace it.
        LocationUtil locationUtil = LocationUtil.getInstance(weakReference.get());
        // When location is off, isGpsOpen opens the system settings and returns false, so the
        // detail screen is not opened and the user has to start the flow again.
        if(locationUtil.isGpsOpen()) {
            BrandDetailActivity.Companion.actionStart(weakReference.get(), mBrandId);
        }
    }

    private void requestReadAndWriteExternalStorage(){
        // On API 29 and later, sharing goes ahead without asking for the storage group.
        if (Build.VERSION.SDK_INT >= 29) {
            share();
        }else{
            AndPermission.with(weakReference.get())
                    .permission(Permission.Group.STORAGE)
                    .rationale(mRationale)
                    .onGranted(permissions -> share())
                    .onDenied(permissions -> {
                        if (AndPermission.hasAlwaysDeniedPermission(weakReference.get(), permissions)) {
                            mSetting.showSetting(permissions);
                        }})
                    .start();
        }
    }

    private void share() {
        FeedShare feedShare = new FeedShare(weakReference.get(), R.layout.view_web_view_share_nomore);
        feedShare.showWxSharePictureDialog(mItem);
    }
}
