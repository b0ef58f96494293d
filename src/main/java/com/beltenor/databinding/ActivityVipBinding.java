/*
 * Binds the views of the activity_vip layout to typed final fields, so callers reach each view
 * without their own lookups. inflate builds the view tree from R.layout.activity_vip and passes
 * its root to bind; callers that already have the tree call bind directly. bind resolves all 37
 * child ids before creating an instance, so a binding either has every field set or is never
 * returned. Apart from these view references, which are fixed at construction, the object holds no
 * state.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.ArrowsView;
import com.google.android.material.appbar.AppBarLayout;
import com.norritor.TopBarView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The constructor is private, so instances come only from bind. Every field is final, so a binding
 * keeps pointing at the same views for its whole life and must be made again whenever the layout
 * is inflated again.
 */
public final class ActivityVipBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout appbarConstraintLayout;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ConstraintLayout buyDescriptionDetail;

  @NonNull
  public final TextView buyDescriptionDetailText;

  @NonNull
  public final RecyclerView buyDescriptionRecyclerView;

  @NonNull
  public final ConstraintLayout buyDescriptionRoot;

  @NonNull
  public final TextView buyDetail;

  @NonNull
  public final TextView buyVipText;

  @NonNull
  public final ImageView compareServiceImage;

  @NonNull
  public final TextView free;

  /**
   * Declared as TopBarView, so the view under R.id.header must be that class or a subclass of it,
   * or the lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final TopBarView header;

  @NonNull
  public final ImageView iconBuyDescription;

  @NonNull
  public final ImageView iconSocialService;

  @NonNull
  public final ImageView iconVipRights;

  @NonNull
  public final ImageView imageBackGround;

  /**
   * line, line2 and topHeaderBackGround are typed as plain View, so only View methods are
   * reachable on them without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final RecyclerView priceRecyclerView;

  /**
   * Not the same view as rootView or getRoot(). This is the descendant with id R.id.root, a
   * CoordinatorLayout found below the outer ConstraintLayout.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ConstraintLayout socialServiceDetail;

  @NonNull
  public final TextView socialServiceDetailText;

  @NonNull
  public final ImageView socialServiceImage;

  @NonNull
  public final ConstraintLayout socialServiceRoot;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final View topHeaderBackGround;

  @NonNull
  public final ArrowsView view;

  @NonNull
  public final ArrowsView view1;

  @NonNull
  public final TextView vipDate;

  @NonNull
  public final TextView vipDay;

  @NonNull
  public final TextView vipRightsMore;

  @NonNull
  public final RecyclerView vipRightsRecyclerView;

  @NonNull
  public final ConstraintLayout vipRightsRoot;

  @NonNull
  public final TextView vipRightsText;

  /**
   * Takes views that bind has already resolved, in field order, and does no null checks of its
   * own. Its only caller, bind, reaches it only after every lookup has returned a view.
   */
  private ActivityVipBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ConstraintLayout appbarConstraintLayout, @NonNull CircleImageView avatar,
      @NonNull ConstraintLayout buyDescriptionDetail, @NonNull TextView buyDescriptionDetailText,
      @NonNull RecyclerView buyDescriptionRecyclerView, @NonNull ConstraintLayout buyDescriptionRoot,
      @NonNull TextView buyDetail, @NonNull TextView buyVipText,
      @NonNull ImageView compareServiceImage, @NonNull TextView free, @NonNull TopBarView header,
      @NonNull ImageView iconBuyDescription, @NonNull ImageView iconSocialService,
      @NonNull ImageView iconVipRights, @NonNull ImageView imageBackGround, @NonNull View line,
      @NonNull View line2, @NonNull TextView nickName, @NonNull RecyclerView priceRecyclerView,
      @NonNull CoordinatorLayout root, @NonNull ConstraintLayout socialServiceDetail,
      @NonNull TextView socialServiceDetailText, @NonNull ImageView socialServiceImage,
      @NonNull ConstraintLayout socialServiceRoot, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull View topHeaderBackGround, @NonNull ArrowsView view,
      @NonNull ArrowsView view1, @NonNull TextView vipDate, @NonNull TextView vipDay,
      @NonNull TextView vipRightsMore, @NonNull RecyclerView vipRightsRecyclerView,
      @NonNull ConstraintLayout vipRightsRoot, @NonNull TextView vipRightsText) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.appbarConstraintLayout = appbarConstraintLayout;
    this.avatar = avatar;
    this.buyDescriptionDetail = buyDescriptionDetail;
    this.buyDescriptionDetailText = buyDescriptionDetailText;
    this.buyDescriptionRecyclerView = buyDescriptionRecyclerView;
    this.buyDescriptionRoot = buyDescriptionRoot;
    this.buyDetail = buyDetail;
    this.buyVipText = buyVipText;
    this.compareServiceImage = compareServiceImage;
    this.free = free;
    this.header = header;
    this.iconBuyDescription = iconBuyDescription;
    this.iconSocialService = iconSocialService;
    this.iconVipRights = iconVipRights;
    this.imageBackGround = imageBackGround;
    this.line = line;
    this.line2 = line2;
    this.nickName = nickName;
    this.priceRecyclerView = priceRecyclerView;
    this.root = root;
    this.socialServiceDetail = socialServiceDetail;
    this.socialServiceDetailText = socialServiceDetailText;
    this.socialServiceImage = socialServiceImage;
    this.socialServiceRoot = socialServiceRoot;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.topHeaderBackGround = topHeaderBackGround;
    this.view = view;
    this.view1 = view1;
    this.vipDate = vipDate;
    this.vipDay = vipDay;
    this.vipRightsMore = vipRightsMore;
    this.vipRightsRecyclerView = vipRightsRecyclerView;
    this.vipRightsRoot = vipRightsRoot;
    this.vipRightsText = vipRightsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outer ConstraintLayout that was passed to bind, the view to attach or display,
    // and not the field named root.
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is attached
    // nowhere; the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the new root that match the
    // parent's type. attachToRoot is always false here, so the call returns the layout's own root
    // rather than parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    // parent is dereferenced only on this path, so it may be null when attachToParent is false but
    // must be non-null when it is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if an id is missing, the exception comes after the
    // tree has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Each step sets id before its lookup, so when a break leaves the labeled block, id still
    // holds the id that failed and the throw below can name it. Lookups follow the alphabetical
    // order of the field names. For example, if both avatar and free are missing, only avatar is
    // reported.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the views below rootView. The result type comes from the local
      // variable, so a view of another class under this id fails with a ClassCastException at this
      // assignment, not with the null check.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.appbarConstraintLayout;
      ConstraintLayout appbarConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarConstraintLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.buyDescriptionDetail;
      ConstraintLayout buyDescriptionDetail = ViewBindings.findChildViewById(rootView, id);
      if (buyDescriptionDetail == null) {
        break missingId;
      }

      id = R.id.buyDescriptionDetailText;
      TextView buyDescriptionDetailText = ViewBindings.findChildViewById(rootView, id);
      if (buyDescriptionDetailText == null) {
        break missingId;
      }

      id = R.id.buyDescriptionRecyclerView;
      RecyclerView buyDescriptionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (buyDescriptionRecyclerView == null) {
        break missingId;
      }

      id = R.id.buyDescriptionRoot;
      ConstraintLayout buyDescriptionRoot = ViewBindings.findChildViewById(rootView, id);
      if (buyDescriptionRoot == null) {
        break missingId;
      }

      id = R.id.buyDetail;
      TextView buyDetail = ViewBindings.findChildViewById(rootView, id);
      if (buyDetail == null) {
        break missingId;
      }

      id = R.id.buyVipText;
      TextView buyVipText = ViewBindings.findChildViewById(rootView, id);
      if (buyVipText == null) {
        break missingId;
      }

      id = R.id.compareServiceImage;
      ImageView compareServiceImage = ViewBindings.findChildViewById(rootView, id);
      if (compareServiceImage == null) {
        break missingId;
      }

      id = R.id.free;
      TextView free = ViewBindings.findChildViewById(rootView, id);
      if (free == null) {
        break missingId;
      }

      // The other two bindings in this package also bind a TopBarView, under R.id.header and
      // R.id.headerView.
      id = R.id.header;
      TopBarView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iconBuyDescription;
      ImageView iconBuyDescription = ViewBindings.findChildViewById(rootView, id);
      if (iconBuyDescription == null) {
        break missingId;
      }

      id = R.id.iconSocialService;
      ImageView iconSocialService = ViewBindings.findChildViewById(rootView, id);
      if (iconSocialService == null) {
        break missingId;
      }

      id = R.id.iconVipRights;
      ImageView iconVipRights = ViewBindings.findChildViewById(rootView, id);
      if (iconVipRights == null) {
        break missingId;
      }

      id = R.id.imageBackGround;
      ImageView imageBackGround = ViewBindings.findChildViewById(rootView, id);
      if (imageBackGround == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.priceRecyclerView;
      RecyclerView priceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (priceRecyclerView == null) {
        break missingId;
      }

      id = R.id.root;
      CoordinatorLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.socialServiceDetail;
      ConstraintLayout socialServiceDetail = ViewBindings.findChildViewById(rootView, id);
      if (socialServiceDetail == null) {
        break missingId;
      }

      id = R.id.socialServiceDetailText;
      TextView socialServiceDetailText = ViewBindings.findChildViewById(rootView, id);
      if (socialServiceDetailText == null) {
        break missingId;
      }

      id = R.id.socialServiceImage;
      ImageView socialServiceImage = ViewBindings.findChildViewById(rootView, id);
      if (socialServiceImage == null) {
        break missingId;
      }

      id = R.id.socialServiceRoot;
      ConstraintLayout socialServiceRoot = ViewBindings.findChildViewById(rootView, id);
      if (socialServiceRoot == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.topHeaderBackGround;
      View topHeaderBackGround = ViewBindings.findChildViewById(rootView, id);
      if (topHeaderBackGround == null) {
        break missingId;
      }

      // view and view1 are both ArrowsView instances with separate ids and separate checks, so the
      // message names whichever one is absent.
      id = R.id.view;
      ArrowsView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      ArrowsView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.vipDate;
      TextView vipDate = ViewBindings.findChildViewById(rootView, id);
      if (vipDate == null) {
        break missingId;
      }

      id = R.id.vipDay;
      TextView vipDay = ViewBindings.findChildViewById(rootView, id);
      if (vipDay == null) {
        break missingId;
      }

      id = R.id.vipRightsMore;
      TextView vipRightsMore = ViewBindings.findChildViewById(rootView, id);
      if (vipRightsMore == null) {
        break missingId;
      }

      id = R.id.vipRightsRecyclerView;
      RecyclerView vipRightsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vipRightsRecyclerView == null) {
        break missingId;
      }

      id = R.id.vipRightsRoot;
      ConstraintLayout vipRightsRoot = ViewBindings.findChildViewById(rootView, id);
      if (vipRightsRoot == null) {
        break missingId;
      }

      id = R.id.vipRightsText;
      TextView vipRightsText = ViewBindings.findChildViewById(rootView, id);
      if (vipRightsText == null) {
        break missingId;
      }

      // Reached only when all 37 lookups returned non-null. The cast requires rootView to be a
      // ConstraintLayout; any other type throws a ClassCastException here, even though every child
      // lookup has already passed.
      return new ActivityVipBinding((ConstraintLayout) rootView, appbar, appbarConstraintLayout,
          avatar, buyDescriptionDetail, buyDescriptionDetailText, buyDescriptionRecyclerView,
          buyDescriptionRoot, buyDetail, buyVipText, compareServiceImage, free, header,
          iconBuyDescription, iconSocialService, iconVipRights, imageBackGround, line, line2,
          nickName, priceRecyclerView, root, socialServiceDetail, socialServiceDetailText,
          socialServiceImage, socialServiceRoot, text1, text2, text3, topHeaderBackGround, view,
          view1, vipDate, vipDay, vipRightsMore, vipRightsRecyclerView, vipRightsRoot, vipRightsText);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // (package:type/entry), so the message names the missing view instead of a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
