/*
 * Gives typed access to the views of the fragment_me layout. The two inflate overloads build the
 * layout and pass the new tree to bind. bind looks up each required child by ID and stops at the
 * first one it cannot find. When every lookup succeeds, bind hands all views to the private
 * constructor in one fixed order. The object holds only final fields, so it stays tied to the tree
 * it was bound to, and a new tree needs a new call to bind or inflate.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.ArrowsView;
import com.beltenor.view.BottomRoundImageView;
import com.beltenor.view.recyclerView.BaseTypeRecyclerView;
import com.cylalia.CylaLia;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding but narrows getRoot to return CylaLia instead of View. Every field is
 * final and set once in the constructor, and all of them are public except the root.
 */
public final class FragmentMeBinding implements ViewBinding {
  /**
   * This is the inflated layout's top view, typed as CylaLia. getRoot() returns it, and
   * the cylaLia field holds the same object.
   */
  @NonNull
  private final CylaLia rootView;

  /**
   * arrowsView1 through arrowsView6 share one type, and each is bound in bind to the ID of the
   * same name.
   */
  @NonNull
  public final ArrowsView arrowsView1;

  @NonNull
  public final ArrowsView arrowsView2;

  @NonNull
  public final ArrowsView arrowsView3;

  @NonNull
  public final ArrowsView arrowsView4;

  @NonNull
  public final ArrowsView arrowsView5;

  @NonNull
  public final ArrowsView arrowsView6;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ConstraintLayout avatarAndNickName;

  @NonNull
  public final BottomRoundImageView avatarBackGround;

  @NonNull
  public final ConstraintLayout brand;

  @NonNull
  public final TextView brandDesc;

  @NonNull
  public final ImageView brandIcon;

  @NonNull
  public final ConstraintLayout coupon;

  @NonNull
  public final TextView couponDesc;

  @NonNull
  public final ConstraintLayout couponGroupRoot;

  @NonNull
  public final ImageView couponIcon;

  /**
   * Declared as a plain View, so callers get only View methods here unless they cast it
   * themselves.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final BaseTypeRecyclerView followFansModelRecyclerView;

  @NonNull
  public final ConstraintLayout group;

  @NonNull
  public final TextView groupDesc;

  @NonNull
  public final ImageView groupIcon;

  @NonNull
  public final ConstraintLayout help;

  @NonNull
  public final TextView helpDesc;

  @NonNull
  public final ImageView helpIcon;

  @NonNull
  public final TextView homePage;

  @NonNull
  public final ConstraintLayout invite;

  @NonNull
  public final TextView inviteDesc;

  @NonNull
  public final ImageView inviteIcon;

  @NonNull
  public final RelativeLayout loginRoot;

  @NonNull
  public final ImageView message;

  @NonNull
  public final TextView nickName;

  /**
   * Also a plain View, so its lookup in bind accepts any view class under this ID.
   */
  @NonNull
  public final View redPoint;

  @NonNull
  public final ImageView setting;

  /**
   * Unlike every other public field, this one is not found by an ID lookup; bind casts the root
   * itself, so a missing-ID error can never come from it.
   */
  @NonNull
  public final CylaLia cylaLia;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final ImageView vip;

  @NonNull
  public final ImageView vipBackground;

  @NonNull
  public final TextView vipDate;

  @NonNull
  public final ConstraintLayout vipRoot;

  @NonNull
  public final ConstraintLayout yogaTown;

  @NonNull
  public final ConstraintLayout yogaTownBrandRoot;

  @NonNull
  public final TextView yogaTownDesc;

  @NonNull
  public final ImageView yogaTownIcon;

  private FragmentMeBinding(@NonNull CylaLia rootView, @NonNull ArrowsView arrowsView1,
      @NonNull ArrowsView arrowsView2, @NonNull ArrowsView arrowsView3,
      @NonNull ArrowsView arrowsView4, @NonNull ArrowsView arrowsView5,
      @NonNull ArrowsView arrowsView6, @NonNull CircleImageView avatar,
      @NonNull ConstraintLayout avatarAndNickName, @NonNull BottomRoundImageView avatarBackGround,
      @NonNull ConstraintLayout brand, @NonNull TextView brandDesc, @NonNull ImageView brandIcon,
      @NonNull ConstraintLayout coupon, @NonNull TextView couponDesc,
      @NonNull ConstraintLayout couponGroupRoot, @NonNull ImageView couponIcon,
      @NonNull View fakeStatusBar,
      @NonNull BaseTypeRecyclerView followFansModelRecyclerView, @NonNull ConstraintLayout group,
      @NonNull TextView groupDesc, @NonNull ImageView groupIcon, @NonNull ConstraintLayout help,
      @NonNull TextView helpDesc, @NonNull ImageView helpIcon, @NonNull TextView homePage,
      @NonNull ConstraintLayout invite, @NonNull TextView inviteDesc, @NonNull ImageView inviteIcon,
      @NonNull RelativeLayout loginRoot, @NonNull ImageView message, @NonNull TextView nickName,
      @NonNull View redPoint, @NonNull ImageView setting,
      @NonNull CylaLia cylaLia, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ConstraintLayout top, @NonNull ImageView vip, @NonNull ImageView vipBackground,
      @NonNull TextView vipDate, @NonNull ConstraintLayout vipRoot,
      @NonNull ConstraintLayout yogaTown, @NonNull ConstraintLayout yogaTownBrandRoot,
      @NonNull TextView yogaTownDesc, @NonNull ImageView yogaTownIcon) {
    this.rootView = rootView;
    this.arrowsView1 = arrowsView1;
    this.arrowsView2 = arrowsView2;
    this.arrowsView3 = arrowsView3;
    this.arrowsView4 = arrowsView4;
    this.arrowsView5 = arrowsView5;
    this.arrowsView6 = arrowsView6;
    this.avatar = avatar;
    this.avatarAndNickName = avatarAndNickName;
    this.avatarBackGround = avatarBackGround;
    this.brand = brand;
    this.brandDesc = brandDesc;
    this.brandIcon = brandIcon;
    this.coupon = coupon;
    this.couponDesc = couponDesc;
    this.couponGroupRoot = couponGroupRoot;
    this.couponIcon = couponIcon;
    this.fakeStatusBar = fakeStatusBar;
    this.followFansModelRecyclerView = followFansModelRecyclerView;
    this.group = group;
    this.groupDesc = groupDesc;
    this.groupIcon = groupIcon;
    this.help = help;
    this.helpDesc = helpDesc;
    this.helpIcon = helpIcon;
    this.homePage = homePage;
    this.invite = invite;
    this.inviteDesc = inviteDesc;
    this.inviteIcon = inviteIcon;
    this.loginRoot = loginRoot;
    this.message = message;
    this.nickName = nickName;
    this.redPoint = redPoint;
    this.setting = setting;
    this.cylaLia = cylaLia;
    this.swipeRefresh = swipeRefresh;
    this.top = top;
    this.vip = vip;
    this.vipBackground = vipBackground;
    this.vipDate = vipDate;
    this.vipRoot = vipRoot;
    this.yogaTown = yogaTown;
    this.yogaTownBrandRoot = yogaTownBrandRoot;
    this.yogaTownDesc = yogaTownDesc;
    this.yogaTownIcon = yogaTownIcon;
  }

  /**
   * Returns the view that bind received, or that inflate created, now typed as CylaLia.
   */
  @Override
  @NonNull
  public CylaLia getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the attach branch in the other overload is never taken
    // from here. With no parent, the layout's root gets no layout params from a container, and the
    // caller must add getRoot() to the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so LayoutInflater returns the new layout root
    // rather than parent. A non-null parent is still passed so it can supply layout params that
    // match that container.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so every inflated tree goes through the same ID checks as a tree
    // passed to bind directly.
    return bind(root);
  }

  /**
   * Binds an already inflated fragment_me hierarchy. It throws NullPointerException if any
   * required ID is absent under rootView. It throws ClassCastException if rootView is not a
   * CylaLia or a found view has a different type than its field. Nothing is cached, so
   * each call searches the tree again.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // break missingId skips the rest of this block, including the return, and lands on the
    // resource-name lookup after it. id is set just before each lookup, so at a break it names the
    // view whose lookup failed.
    missingId: {
      // Lookups run in the order written here. For example, if both avatar and vip are missing,
      // avatar is found missing first and the error names only avatar.
      id = R.id.arrowsView1;
      // findChildViewById searches only beneath rootView, through the subtree of each direct
      // child, and returns null when rootView is not a ViewGroup, so the root's own ID never
      // matches. Its generic return type lets this assignment cast to ArrowsView with no explicit
      // cast.
      ArrowsView arrowsView1 = ViewBindings.findChildViewById(rootView, id);
      if (arrowsView1 == null) {
        break missingId;
      }

      id = R.id.arrowsView2;
      ArrowsView arrowsView2 = ViewBindings.findChildViewById(rootView, id);
      if (arrowsView2 == null) {
        break missingId;
      }

      id = R.id.arrowsView3;
      ArrowsView arrowsView3 = ViewBindings.findChildViewById(rootView, id);
      if (arrowsView3 == null) {
        break missingId;
      }

      id = R.id.arrowsView4;
      ArrowsView arrowsView4 = ViewBindings.findChildViewById(rootView, id);
      if (arrowsView4 == null) {
        break missingId;
      }

      id = R.id.arrowsView5;
      ArrowsView arrowsView5 = ViewBindings.findChildViewById(rootView, id);
      if (arrowsView5 == null) {
        break missingId;
      }

      id = R.id.arrowsView6;
      ArrowsView arrowsView6 = ViewBindings.findChildViewById(rootView, id);
      if (arrowsView6 == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarAndNickName;
      ConstraintLayout avatarAndNickName = ViewBindings.findChildViewById(rootView, id);
      if (avatarAndNickName == null) {
        break missingId;
      }

      id = R.id.avatarBackGround;
      BottomRoundImageView avatarBackGround = ViewBindings.findChildViewById(rootView, id);
      if (avatarBackGround == null) {
        break missingId;
      }

      id = R.id.brand;
      ConstraintLayout brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.brandDesc;
      TextView brandDesc = ViewBindings.findChildViewById(rootView, id);
      if (brandDesc == null) {
        break missingId;
      }

      id = R.id.brandIcon;
      ImageView brandIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandIcon == null) {
        break missingId;
      }

      id = R.id.coupon;
      ConstraintLayout coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.couponDesc;
      TextView couponDesc = ViewBindings.findChildViewById(rootView, id);
      if (couponDesc == null) {
        break missingId;
      }

      id = R.id.couponGroupRoot;
      ConstraintLayout couponGroupRoot = ViewBindings.findChildViewById(rootView, id);
      if (couponGroupRoot == null) {
        break missingId;
      }

      id = R.id.couponIcon;
      ImageView couponIcon = ViewBindings.findChildViewById(rootView, id);
      if (couponIcon == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      // Looked up as a plain View, so this step can fail only by being absent and never by a type
      // mismatch.
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.followFansModelRecyclerView;
      // The declared type is BaseTypeRecyclerView, so the view under this ID must be that class or
      // a subclass of it.
      BaseTypeRecyclerView followFansModelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (followFansModelRecyclerView == null) {
        break missingId;
      }

      id = R.id.group;
      ConstraintLayout group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.groupDesc;
      TextView groupDesc = ViewBindings.findChildViewById(rootView, id);
      if (groupDesc == null) {
        break missingId;
      }

      id = R.id.groupIcon;
      ImageView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.help;
      ConstraintLayout help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.helpDesc;
      TextView helpDesc = ViewBindings.findChildViewById(rootView, id);
      if (helpDesc == null) {
        break missingId;
      }

      id = R.id.helpIcon;
      ImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.homePage;
      TextView homePage = ViewBindings.findChildViewById(rootView, id);
      if (homePage == null) {
        break missingId;
      }

      id = R.id.invite;
      ConstraintLayout invite = ViewBindings.findChildViewById(rootView, id);
      if (invite == null) {
        break missingId;
      }

      id = R.id.inviteDesc;
      TextView inviteDesc = ViewBindings.findChildViewById(rootView, id);
      if (inviteDesc == null) {
        break missingId;
      }

      id = R.id.inviteIcon;
      ImageView inviteIcon = ViewBindings.findChildViewById(rootView, id);
      if (inviteIcon == null) {
        break missingId;
      }

      id = R.id.loginRoot;
      RelativeLayout loginRoot = ViewBindings.findChildViewById(rootView, id);
      if (loginRoot == null) {
        break missingId;
      }

      id = R.id.message;
      ImageView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.redPoint;
      // Like fakeStatusBar, this lookup accepts any view type and fails only when the ID is
      // absent.
      View redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      // The root is cast here instead of looked up, because findChildViewById never returns the
      // root itself. If the root is not a CylaLia, this cast throws before swipeRefresh is
      // searched, and every view found so far is discarded.
      CylaLia cylaLia = (CylaLia) rootView;

      id = R.id.swipeRefresh;
      // From here on, lookups run again as before. id is set fresh, so the value left over from
      // setting does not matter, since the cast above does not use it.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      id = R.id.vipBackground;
      ImageView vipBackground = ViewBindings.findChildViewById(rootView, id);
      if (vipBackground == null) {
        break missingId;
      }

      id = R.id.vipDate;
      TextView vipDate = ViewBindings.findChildViewById(rootView, id);
      if (vipDate == null) {
        break missingId;
      }

      id = R.id.vipRoot;
      ConstraintLayout vipRoot = ViewBindings.findChildViewById(rootView, id);
      if (vipRoot == null) {
        break missingId;
      }

      // yogaTown, yogaTownBrandRoot, yogaTownDesc and yogaTownIcon are four separate lookups, each
      // with its own ID, even though their names share a prefix.
      id = R.id.yogaTown;
      ConstraintLayout yogaTown = ViewBindings.findChildViewById(rootView, id);
      if (yogaTown == null) {
        break missingId;
      }

      id = R.id.yogaTownBrandRoot;
      ConstraintLayout yogaTownBrandRoot = ViewBindings.findChildViewById(rootView, id);
      if (yogaTownBrandRoot == null) {
        break missingId;
      }

      id = R.id.yogaTownDesc;
      TextView yogaTownDesc = ViewBindings.findChildViewById(rootView, id);
      if (yogaTownDesc == null) {
        break missingId;
      }

      // This is the last lookup. If it passes, every required ID has been found, and id is not
      // read again on the way to the return.
      id = R.id.yogaTownIcon;
      ImageView yogaTownIcon = ViewBindings.findChildViewById(rootView, id);
      if (yogaTownIcon == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root and once as cylaLia. The argument
      // order must match the constructor exactly. Several parameters share a type, so a swap would
      // compile without error.
      return new FragmentMeBinding((CylaLia) rootView, arrowsView1, arrowsView2,
          arrowsView3, arrowsView4, arrowsView5, arrowsView6, avatar, avatarAndNickName,
          avatarBackGround, brand, brandDesc, brandIcon, coupon, couponDesc, couponGroupRoot,
          couponIcon, fakeStatusBar, followFansModelRecyclerView, group, groupDesc, groupIcon, help,
          helpDesc, helpIcon, homePage, invite, inviteDesc, inviteIcon, loginRoot, message, nickName,
          redPoint, setting, cylaLia, swipeRefresh, top, vip, vipBackground, vipDate,
          vipRoot, yogaTown, yogaTownBrandRoot, yogaTownDesc, yogaTownIcon);
    }
    // This converts the numeric ID into a readable name, for example "com.beltenor:id/avatar" when
    // the avatar view is missing. It is reached only through a break, so id always holds an ID
    // from this layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, the same type a null dereference would
    // give. With avatar missing, the message is the fixed prefix followed by the full resource
    // name shown above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
