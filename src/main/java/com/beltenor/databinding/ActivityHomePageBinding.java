/*
 * Collects typed references to the views of the activity_home_page layout: inflate builds the
 * tree, bind resolves nineteen children by ID in a fixed order, and the private constructor stores
 * them. The public field root and the private rootView both come from the view bind receives, so
 * root and getRoot() give the same ConstraintLayout. The first lookup that finds nothing ends bind
 * with a NullPointerException naming that ID, so a returned instance holds no null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.beltenor.R;
import com.beltenor.view.AddIconView;
import com.beltenor.view.recyclerView.BaseTypeRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norritor.TopBarWithAddView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityHomePageBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind fills it from the same view it also stores in the public
   * field root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AddIconView addIcon;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView backGroundImage;

  @NonNull
  public final ConstraintLayout detailInfoRoot;

  @NonNull
  public final LinearLayout editRoot;

  @NonNull
  public final TextView follow;

  @NonNull
  public final ConstraintLayout followRoot;

  @NonNull
  public final TopBarWithAddView header;

  @NonNull
  public final BaseTypeRecyclerView homePageRecyclerView;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final LinearLayout right;

  /**
   * Unlike the other fields, this one is not found by ID: bind fills it by casting the view it was
   * given, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout topRoot;

  @NonNull
  public final TextView verifyDescription;

  @NonNull
  public final ImageView verifyIcon;

  @NonNull
  public final TextView verifyTitle;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView vipValid;

  private ActivityHomePageBinding(@NonNull ConstraintLayout rootView, @NonNull AddIconView addIcon,
      @NonNull AppBarLayout appbar, @NonNull CircleImageView avatar,
      @NonNull ImageView backGroundImage, @NonNull ConstraintLayout detailInfoRoot,
      @NonNull LinearLayout editRoot, @NonNull TextView follow,
      @NonNull ConstraintLayout followRoot, @NonNull TopBarWithAddView header,
      @NonNull BaseTypeRecyclerView homePageRecyclerView, @NonNull TextView nickName,
      @NonNull LinearLayout right, @NonNull ConstraintLayout root, @NonNull TabLayout tabLayout,
      @NonNull ConstraintLayout topRoot, @NonNull TextView verifyDescription,
      @NonNull ImageView verifyIcon, @NonNull TextView verifyTitle, @NonNull ViewPager viewPager,
      @NonNull ImageView vipValid) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.appbar = appbar;
    this.avatar = avatar;
    this.backGroundImage = backGroundImage;
    this.detailInfoRoot = detailInfoRoot;
    this.editRoot = editRoot;
    this.follow = follow;
    this.followRoot = followRoot;
    this.header = header;
    this.homePageRecyclerView = homePageRecyclerView;
    this.nickName = nickName;
    this.right = right;
    this.root = root;
    this.tabLayout = tabLayout;
    this.topRoot = topRoot;
    this.verifyDescription = verifyDescription;
    this.verifyIcon = verifyIcon;
    this.verifyTitle = verifyTitle;
    this.viewPager = viewPager;
    this.vipValid = vipValid;
  }

  /**
   * Returns the root that ViewBinding requires; it is the same object as the public field root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent supplies layout parameters for the root and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets a non-null parent supply layout parameters while the
    // call still returns the layout root; addView then attaches it, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomePageBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required child view was not found; id holds its ID.
    int id;
    missingId: {
      // Lookups run in the order of the constructor's parameters, and that order decides which ID
      // is reported when several are missing: with addIcon and viewPager both absent, the message
      // names addIcon.
      id = R.id.addIcon;
      // findChildViewById yields null when nothing under rootView has the ID, and that null is the
      // only signal, so each result is tested before the next lookup.
      AddIconView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.backGroundImage;
      ImageView backGroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backGroundImage == null) {
        break missingId;
      }

      id = R.id.detailInfoRoot;
      ConstraintLayout detailInfoRoot = ViewBindings.findChildViewById(rootView, id);
      if (detailInfoRoot == null) {
        break missingId;
      }

      id = R.id.editRoot;
      LinearLayout editRoot = ViewBindings.findChildViewById(rootView, id);
      if (editRoot == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.followRoot;
      ConstraintLayout followRoot = ViewBindings.findChildViewById(rootView, id);
      if (followRoot == null) {
        break missingId;
      }

      id = R.id.header;
      TopBarWithAddView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.homePageRecyclerView;
      BaseTypeRecyclerView homePageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homePageRecyclerView == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.right;
      LinearLayout right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // The root is cast here, between the right and tabLayout lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException after the earlier IDs are found but before the
      // later ones are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topRoot;
      ConstraintLayout topRoot = ViewBindings.findChildViewById(rootView, id);
      if (topRoot == null) {
        break missingId;
      }

      id = R.id.verifyDescription;
      TextView verifyDescription = ViewBindings.findChildViewById(rootView, id);
      if (verifyDescription == null) {
        break missingId;
      }

      id = R.id.verifyIcon;
      ImageView verifyIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifyIcon == null) {
        break missingId;
      }

      id = R.id.verifyTitle;
      TextView verifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (verifyTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vipValid;
      ImageView vipValid = ViewBindings.findChildViewById(rootView, id);
      if (vipValid == null) {
        break missingId;
      }

      // This cast repeats the one that produced root, so the first argument and root are the same
      // object.
      return new ActivityHomePageBinding((ConstraintLayout) rootView, addIcon, appbar, avatar,
          backGroundImage, detailInfoRoot, editRoot, follow, followRoot, header, homePageRecyclerView,
          nickName, right, root, tabLayout, topRoot, verifyDescription, verifyIcon, verifyTitle,
          viewPager, vipValid);
    }
    // getResourceName turns the integer ID back into its name, in package:type/entry form, so the
    // exception message shows a readable ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
