/*
 * Gives typed access to the views of the activity_invite_code layout: inflate builds the tree,
 * bind looks up twenty-nine required children by ID one after another, and the private constructor
 * stores them with the root. Every field is final and set once, so the references stay fixed for
 * the life of an instance. A missing child ends bind with a NullPointerException naming the first
 * absent ID, so no returned instance holds a null view.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.norritor.TopBarWithAddView;

public final class ActivityInviteCodeBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView award;

  @NonNull
  public final TextView canText;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView countDesc;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView dayDesc;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TopBarWithAddView headerView;

  @NonNull
  public final TextView hour;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView ifText;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView inviteText;

  @NonNull
  public final View leftLine;

  @NonNull
  public final TextView linkShare;

  @NonNull
  public final TextView minute;

  @NonNull
  public final TextView minuteDesc;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView qrCodeBottomText;

  @NonNull
  public final View rightLine;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView timelineShare;

  @NonNull
  public final TextView timelineShareSnapshoot;

  /**
   * Unlike rootView, this ConstraintLayout comes from an ID lookup in bind.
   */
  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView wxShare;

  @NonNull
  public final TextView wxShareSnapshoot;

  private ActivityInviteCodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView award,
      @NonNull TextView canText, @NonNull TextView count, @NonNull TextView countDesc,
      @NonNull TextView countText, @NonNull TextView day, @NonNull TextView dayDesc,
      @NonNull TextView dayText, @NonNull TopBarWithAddView headerView, @NonNull TextView hour,
      @NonNull TextView hourText, @NonNull TextView ifText, @NonNull ImageView img,
      @NonNull TextView inviteText, @NonNull View leftLine, @NonNull TextView linkShare,
      @NonNull TextView minute, @NonNull TextView minuteDesc,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView nickName,
      @NonNull ImageView qrCode, @NonNull TextView qrCodeBottomText, @NonNull View rightLine,
      @NonNull TextView shareText, @NonNull TextView timelineShare,
      @NonNull TextView timelineShareSnapshoot, @NonNull ConstraintLayout top,
      @NonNull TextView wxShare, @NonNull TextView wxShareSnapshoot) {
    this.rootView = rootView;
    this.award = award;
    this.canText = canText;
    this.count = count;
    this.countDesc = countDesc;
    this.countText = countText;
    this.day = day;
    this.dayDesc = dayDesc;
    this.dayText = dayText;
    this.headerView = headerView;
    this.hour = hour;
    this.hourText = hourText;
    this.ifText = ifText;
    this.img = img;
    this.inviteText = inviteText;
    this.leftLine = leftLine;
    this.linkShare = linkShare;
    this.minute = minute;
    this.minuteDesc = minuteDesc;
    this.nestedScrollView = nestedScrollView;
    this.nickName = nickName;
    this.qrCode = qrCode;
    this.qrCodeBottomText = qrCodeBottomText;
    this.rightLine = rightLine;
    this.shareText = shareText;
    this.timelineShare = timelineShare;
    this.timelineShareSnapshoot = timelineShareSnapshoot;
    this.top = top;
    this.wxShare = wxShare;
    this.wxShareSnapshoot = wxShareSnapshoot;
  }

  /**
   * Returns the root that ViewBinding requires, the same view bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent supplies layout parameters for the root and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply layout parameters while the
    // call still returns the layout root; addView then attaches it, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_invite_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteCodeBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view was not found; id holds its ID.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order, which decides the reported ID when
      // several are missing: with countDesc and qrCode both absent, id is R.id.countDesc when the
      // block is left, so only countDesc is named.
      id = R.id.award;
      // findChildViewById yields null when nothing under rootView has the ID; that null is the
      // only signal, so each result is tested before the next lookup runs.
      TextView award = ViewBindings.findChildViewById(rootView, id);
      if (award == null) {
        break missingId;
      }

      id = R.id.canText;
      TextView canText = ViewBindings.findChildViewById(rootView, id);
      if (canText == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.countDesc;
      TextView countDesc = ViewBindings.findChildViewById(rootView, id);
      if (countDesc == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.dayDesc;
      TextView dayDesc = ViewBindings.findChildViewById(rootView, id);
      if (dayDesc == null) {
        break missingId;
      }

      id = R.id.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.headerView;
      // The generic result type is taken from the variable, so the type check happens at this
      // assignment: a view with this ID of another class throws ClassCastException instead of
      // reaching the null test.
      TopBarWithAddView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.hour;
      TextView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.hourText;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.ifText;
      TextView ifText = ViewBindings.findChildViewById(rootView, id);
      if (ifText == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.inviteText;
      TextView inviteText = ViewBindings.findChildViewById(rootView, id);
      if (inviteText == null) {
        break missingId;
      }

      id = R.id.leftLine;
      View leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      // Here and for timeline_share, timeline_share_snapshoot, wx_share and wx_share_snapshoot
      // below, the resource name uses underscores while the variable and field use camel case, so
      // search the layout by the underscored form.
      id = R.id.link_share;
      TextView linkShare = ViewBindings.findChildViewById(rootView, id);
      if (linkShare == null) {
        break missingId;
      }

      id = R.id.minute;
      TextView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.minuteDesc;
      TextView minuteDesc = ViewBindings.findChildViewById(rootView, id);
      if (minuteDesc == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.qrCode;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qrCodeBottomText;
      TextView qrCodeBottomText = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeBottomText == null) {
        break missingId;
      }

      id = R.id.rightLine;
      View rightLine = ViewBindings.findChildViewById(rootView, id);
      if (rightLine == null) {
        break missingId;
      }

      id = R.id.shareText;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.timeline_share;
      TextView timelineShare = ViewBindings.findChildViewById(rootView, id);
      if (timelineShare == null) {
        break missingId;
      }

      id = R.id.timeline_share_snapshoot;
      TextView timelineShareSnapshoot = ViewBindings.findChildViewById(rootView, id);
      if (timelineShareSnapshoot == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.wx_share;
      TextView wxShare = ViewBindings.findChildViewById(rootView, id);
      if (wxShare == null) {
        break missingId;
      }

      id = R.id.wx_share_snapshoot;
      TextView wxShareSnapshoot = ViewBindings.findChildViewById(rootView, id);
      if (wxShareSnapshoot == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; most are TextView, so swapping
      // two of them would still compile and leave fields pointing at the wrong views. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityInviteCodeBinding((ConstraintLayout) rootView, award, canText, count,
          countDesc, countText, day, dayDesc, dayText, headerView, hour, hourText, ifText, img,
          inviteText, leftLine, linkShare, minute, minuteDesc, nestedScrollView, nickName, qrCode,
          qrCodeBottomText, rightLine, shareText, timelineShare, timelineShareSnapshoot, top,
          wxShare, wxShareSnapshoot);
    }
    // getResourceName turns the integer ID back into its name, in package:type/entry form, so the
    // exception message shows a readable ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
