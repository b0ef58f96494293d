/*
 * Binds the layout_invite_longscreen layout, a LinearLayout root holding nineteen required
 * children: text labels, images including a CircleImageView, a NestedScrollView and two
 * ConstraintLayout containers. Both inflate overloads pass the inflated root to bind. bind looks
 * up the children in declaration order inside one labelled block and calls the private constructor
 * only when every lookup succeeds. Callers then read the views from final fields. A missing ID
 * ends in a NullPointerException that names the first absent child.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutInviteLongscreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView belteNorText;

  /**
   * This field is typed as CircleImageView, so the view with R.id.avatar must be that class or a
   * subclass.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView award;

  @NonNull
  public final TextView completeText;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView goodText;

  @NonNull
  public final TextView iAmText;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView introduceText;

  @NonNull
  public final TextView inviteText;

  @NonNull
  public final TextView meText;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView practiseText;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView qrCodeBottomText;

  /**
   * This is a child ConstraintLayout with R.id.root and is distinct from rootView; getRoot()
   * returns the outer LinearLayout, not this field.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView shareCover;

  @NonNull
  public final ConstraintLayout topDesc;

  /**
   * The argument order must match the order in which bind passes the views. Many neighbouring
   * parameters share the TextView type, so swapping two would still compile but bind the wrong
   * views to fields.
   */
  private LayoutInviteLongscreenBinding(@NonNull LinearLayout rootView,
      @NonNull TextView belteNorText, @NonNull CircleImageView avatar, @NonNull TextView award,
      @NonNull TextView completeText, @NonNull TextView count, @NonNull TextView goodText,
      @NonNull TextView iAmText, @NonNull ImageView img, @NonNull TextView introduceText,
      @NonNull TextView inviteText, @NonNull TextView meText,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView nickName,
      @NonNull TextView practiseText, @NonNull ImageView qrCode,
      @NonNull TextView qrCodeBottomText, @NonNull ConstraintLayout root,
      @NonNull ImageView shareCover, @NonNull ConstraintLayout topDesc) {
    // All nineteen children are stored unchanged. The constructor does no checks of its own
    // because bind has already rejected every null.
    this.rootView = rootView;
    this.belteNorText = belteNorText;
    this.avatar = avatar;
    this.award = award;
    this.completeText = completeText;
    this.count = count;
    this.goodText = goodText;
    this.iAmText = iAmText;
    this.img = img;
    this.introduceText = introduceText;
    this.inviteText = inviteText;
    this.meText = meText;
    this.nestedScrollView = nestedScrollView;
    this.nickName = nickName;
    this.practiseText = practiseText;
    this.qrCode = qrCode;
    this.qrCodeBottomText = qrCodeBottomText;
    this.root = root;
    this.shareCover = shareCover;
    this.topDesc = topDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInviteLongscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInviteLongscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local named root is the inflated LinearLayout, not the root field. Inflating with attach
    // false keeps it as the return value, and a true attachToParent then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_invite_longscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInviteLongscreenBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.belteNorText;
      TextView belteNorText = ViewBindings.findChildViewById(rootView, id);
      if (belteNorText == null) {
        break missingId;
      }

      id = R.id.avatar;
      // findChildViewById is generic, so a view with R.id.avatar of another class throws
      // ClassCastException at this assignment. An absent view returns null and exits the block.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.award;
      TextView award = ViewBindings.findChildViewById(rootView, id);
      if (award == null) {
        break missingId;
      }

      id = R.id.completeText;
      TextView completeText = ViewBindings.findChildViewById(rootView, id);
      if (completeText == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.goodText;
      TextView goodText = ViewBindings.findChildViewById(rootView, id);
      if (goodText == null) {
        break missingId;
      }

      id = R.id.iAmText;
      TextView iAmText = ViewBindings.findChildViewById(rootView, id);
      if (iAmText == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.introduceText;
      TextView introduceText = ViewBindings.findChildViewById(rootView, id);
      if (introduceText == null) {
        break missingId;
      }

      id = R.id.inviteText;
      TextView inviteText = ViewBindings.findChildViewById(rootView, id);
      if (inviteText == null) {
        break missingId;
      }

      id = R.id.meText;
      TextView meText = ViewBindings.findChildViewById(rootView, id);
      if (meText == null) {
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

      id = R.id.practiseText;
      TextView practiseText = ViewBindings.findChildViewById(rootView, id);
      if (practiseText == null) {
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

      id = R.id.root;
      // findChildViewById skips rootView itself, so R.id.root must belong to a descendant. The ID
      // placed on the outer LinearLayout would not satisfy this lookup.
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.share_cover;
      ImageView shareCover = ViewBindings.findChildViewById(rootView, id);
      if (shareCover == null) {
        break missingId;
      }

      id = R.id.topDesc;
      ConstraintLayout topDesc = ViewBindings.findChildViewById(rootView, id);
      if (topDesc == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all nineteen lookups, so a missing child is reported
      // before a root of the wrong type throws ClassCastException.
      return new LayoutInviteLongscreenBinding((LinearLayout) rootView, belteNorText, avatar, award,
          completeText, count, goodText, iAmText, img, introduceText, inviteText, meText,
          nestedScrollView, nickName, practiseText, qrCode, qrCodeBottomText, root, shareCover,
          topDesc);
    }
    // id holds the ID of the lookup that failed. For example, with everything present except
    // qrCode, fourteen lookups pass and the message ends in "...:id/qrCode".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as NullPointerException, not ClassCastException, so a caller
    // catching only the latter will not catch this.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
