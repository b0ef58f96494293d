/*
 * Binds the VIP log item layout. inflate builds the tree from its layout resource, and bind looks
 * up six child views by id, stopping at the first absent one and reporting it by resource name.
 * The root LinearLayout is stored twice: as the private rootView behind getRoot and as the public
 * videoItem field.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class ViewVipLogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain View, so the layout may use any view class for this element without the
   * lookup failing a cast.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView newVipEndTime;

  @NonNull
  public final TextView remark;

  /**
   * Holds the same object that getRoot returns; bind sets it from the root itself rather than by
   * lookup.
   */
  @NonNull
  public final LinearLayout videoItem;

  @NonNull
  public final LinearLayout viewVipDaysWrap;

  @NonNull
  public final TextView vipDays;

  private ViewVipLogItemBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull TextView createTime, @NonNull TextView newVipEndTime, @NonNull TextView remark,
      @NonNull LinearLayout videoItem, @NonNull LinearLayout viewVipDaysWrap,
      @NonNull TextView vipDays) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.createTime = createTime;
    this.newVipEndTime = newVipEndTime;
    this.remark = remark;
    this.videoItem = videoItem;
    this.viewVipDaysWrap = viewVipDaysWrap;
    this.vipDays = vipDays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets this layout's root. When attachToParent is true, the
    // view is added to parent next, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_vip_log_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipLogItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.new_vip_end_time;
      TextView newVipEndTime = ViewBindings.findChildViewById(rootView, id);
      if (newVipEndTime == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it can't be missing; the child-only
      // searches above would never return the root. id is not updated here and still holds
      // R.id.remark, which is harmless since nothing can break on this step.
      LinearLayout videoItem = (LinearLayout) rootView;

      id = R.id.view_vip_days_wrap;
      LinearLayout viewVipDaysWrap = ViewBindings.findChildViewById(rootView, id);
      if (viewVipDaysWrap == null) {
        break missingId;
      }

      id = R.id.vip_days;
      TextView vipDays = ViewBindings.findChildViewById(rootView, id);
      if (vipDays == null) {
        break missingId;
      }

      return new ViewVipLogItemBinding((LinearLayout) rootView, bottomLine, createTime,
          newVipEndTime, remark, videoItem, viewVipDaysWrap, vipDays);
    }
    // Reached only through a break, with id naming the first absent view. For example, a missing
    // vip_days after all the others were found gives a message ending in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
