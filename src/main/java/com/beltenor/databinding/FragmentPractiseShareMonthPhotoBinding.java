/*
 * Gives typed access to the views of the fragment_practise_share_month_photo layout. Either
 * inflate overload builds the view tree and hands its root to bind. bind finds fourteen child
 * views by id, casts the root itself to CylaLia, and only then calls the private constructor, so a
 * binding exists only when every view was found. The instance holds no other state: its fields are
 * final references set once by that constructor.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.VerticalTextView;
import com.beltenor.view.recyclerView.BaseTypeRecyclerView;
import com.cylalia.CylaLia;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every public field is final and set only in the constructor, so an instance cannot be pointed at
 * a different tree; a new tree needs a new call to inflate or bind.
 */
public final class FragmentPractiseShareMonthPhotoBinding implements ViewBinding {
  @NonNull
  private final CylaLia rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final BaseTypeRecyclerView dayShareRecyclerView;

  @NonNull
  public final ImageView imageUp;

  @NonNull
  public final TextView month;

  @NonNull
  public final LinearLayout monthAddPictureRoot;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView removePictureRoot;

  /**
   * This is the child with id R.id.root, a ConstraintLayout, and not the CylaLia returned by
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrollView scrollView;

  /**
   * No id lookup fills this field: bind takes it from a cast of the root view it was given.
   */
  @NonNull
  public final CylaLia cylaLia;

  @NonNull
  public final TextView vipText;

  @NonNull
  public final VerticalTextView weekDesc;

  @NonNull
  public final LinearLayout weekDescRoot;

  @NonNull
  public final TextView year;

  /**
   * rootView and cylaLia always receive the same instance from bind.
   */
  private FragmentPractiseShareMonthPhotoBinding(@NonNull CylaLia rootView,
      @NonNull CircleImageView avatar, @NonNull BaseTypeRecyclerView dayShareRecyclerView,
      @NonNull ImageView imageUp, @NonNull TextView month,
      @NonNull LinearLayout monthAddPictureRoot, @NonNull TextView nickName,
      @NonNull ImageView photo, @NonNull TextView removePictureRoot,
      @NonNull ConstraintLayout root, @NonNull ScrollView scrollView,
      @NonNull CylaLia cylaLia, @NonNull TextView vipText,
      @NonNull VerticalTextView weekDesc, @NonNull LinearLayout weekDescRoot,
      @NonNull TextView year) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.dayShareRecyclerView = dayShareRecyclerView;
    this.imageUp = imageUp;
    this.month = month;
    this.monthAddPictureRoot = monthAddPictureRoot;
    this.nickName = nickName;
    this.photo = photo;
    this.removePictureRoot = removePictureRoot;
    this.root = root;
    this.scrollView = scrollView;
    this.cylaLia = cylaLia;
    this.vipText = vipText;
    this.weekDesc = weekDesc;
    this.weekDescRoot = weekDescRoot;
    this.year = year;
  }

  /**
   * Narrows ViewBinding.getRoot() from View to CylaLia, so callers can use the result without
   * casting.
   */
  @Override
  @NonNull
  public CylaLia getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPractiseShareMonthPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false builds the tree detached, so the layout root's layout_*
    // attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPractiseShareMonthPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching. When a parent is given, it still
    // supplies layout params for the root, and addView below does the attaching. The returned view
    // is therefore the layout's own root, which is what bind expects, rather than the parent.
    View root = inflater.inflate(R.layout.fragment_practise_share_month_photo, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and addView is called on parent directly, so
      // that case requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPractiseShareMonthPhotoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view just
    // tried, while success returns from inside it. Lookups run in the order written, so if both
    // photo and year are absent, id stops at R.id.photo, year is never searched, and only photo is
    // named.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.dayShareRecyclerView;
      BaseTypeRecyclerView dayShareRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dayShareRecyclerView == null) {
        break missingId;
      }

      id = R.id.imageUp;
      ImageView imageUp = ViewBindings.findChildViewById(rootView, id);
      if (imageUp == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.monthAddPictureRoot;
      LinearLayout monthAddPictureRoot = ViewBindings.findChildViewById(rootView, id);
      if (monthAddPictureRoot == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.removePictureRoot;
      TextView removePictureRoot = ViewBindings.findChildViewById(rootView, id);
      if (removePictureRoot == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast directly, not looked up. A root that is not a CylaLia throws
      // ClassCastException here, but only if every earlier view was found.
      CylaLia cylaLia = (CylaLia) rootView;

      id = R.id.vipText;
      TextView vipText = ViewBindings.findChildViewById(rootView, id);
      if (vipText == null) {
        break missingId;
      }

      id = R.id.weekDesc;
      VerticalTextView weekDesc = ViewBindings.findChildViewById(rootView, id);
      if (weekDesc == null) {
        break missingId;
      }

      id = R.id.weekDescRoot;
      LinearLayout weekDescRoot = ViewBindings.findChildViewById(rootView, id);
      if (weekDescRoot == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null and the cast succeeded, which is
      // what keeps the @NonNull fields true.
      return new FragmentPractiseShareMonthPhotoBinding((CylaLia) rootView, avatar,
          dayShareRecyclerView, imageUp, month, monthAddPictureRoot, nickName, photo,
          removePictureRoot, root, scrollView, cylaLia, vipText, weekDesc, weekDescRoot,
          year);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
