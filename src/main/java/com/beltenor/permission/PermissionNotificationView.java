/*
 * A card that inflates a title and description layout and overlays itself at the top of an
 * activity's content FrameLayout. Add and remove work only when the constructing context is an
 * Activity; with any other context both do nothing. Both go through isAdd, so adding twice or
 * removing a view that is not attached has no effect.
 */
package com.beltenor.permission;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.beltenor.R;
import com.beltenor.utils.app.AppUtils;

public class PermissionNotificationView extends CardView {
    private TextView permissionTitle;
    private TextView permissionDesc;
    /**
     * Kept so add and remove can reach the activity's content frame later.
     */
    private final Context context;

    public PermissionNotificationView(Context context) {
        this(context, null);
    }

    public PermissionNotificationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PermissionNotificationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the inflated children become children of this card and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_permission_notification, this, true);
        permissionTitle = findViewById(R.id.permissionTitle);
        permissionDesc = findViewById(R.id.permissionDesc);

        setCardBackgroundColor(getResources().getColor(R.color.colorGray1));
        // Elevation of 30dp and corner radius of 10dp, converted to pixels.
        setCardElevation(AppUtils.dip2px(30));
        setRadius(AppUtils.dip2px(10));
    }

    public void addToRootView() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            FrameLayout rootView = activity.findViewById(android.R.id.content);
            // Guards against a second add; ViewGroup.addView throws if the view already has a
            // parent.
            if (!isAdd(activity)) {
                // Full width minus 20dp on each side, with height fitted to content and a 30dp gap
                // from the top.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = AppUtils.dip2px(20);
                layoutParams.rightMargin = AppUtils.dip2px(20);
                layoutParams.topMargin = AppUtils.dip2px(30);
                rootView.addView(PermissionNotificationView.this, layoutParams);
            }
        }
    }

    public boolean isAdd(Activity activity) {
        FrameLayout activityRoot = activity.findViewById(android.R.id.content);
        // indexOfChild returns -1 when this card is not a direct child of the content frame.
        return activityRoot.indexOfChild(this) != -1;
    }

    public void removeFromRootView(){
        if(context instanceof Activity){
            Activity activity = (Activity)context;
            FrameLayout rootView = activity.findViewById(android.R.id.content);
            if (isAdd(activity)){
                rootView.removeView(PermissionNotificationView.this);
            }
        }
    }

    public void setPermissionTitleAndDesc(String title, String content){
        // Skips the update if either text view was not found in the inflated layout.
        if (permissionTitle != null && permissionDesc != null) {
            permissionTitle.setText(title);
            permissionDesc.setText(content);
        }
    }
}
