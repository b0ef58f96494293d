/*
 * Binds the header, tab layout, top background image and ViewPager of the activity_vip_rights
 * layout to typed final fields. inflate builds the tree from R.layout.activity_vip_rights and
 * passes its root to bind. bind looks up the four ids in alphabetical order and returns an
 * instance only when all of them are found; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.beltenor.R;
import com.beltenor.view.CustomIconTextTabLayout;
import com.norritor.TopBarView;

public final class ActivityVipRightsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopBarView header;

  @NonNull
  public final CustomIconTextTabLayout tabLayout;

  @NonNull
  public final ImageView topBackGround;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; instances come only from bind, after every lookup has returned a non-null view.
   */
  private ActivityVipRightsBinding(@NonNull ConstraintLayout rootView, @NonNull TopBarView header,
      @NonNull CustomIconTextTabLayout tabLayout, @NonNull ImageView topBackGround,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.header = header;
    this.tabLayout = tabLayout;
    this.topBackGround = topBackGround;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root comes back. parent still supplies
    // layout params and, if attachToParent is set, receives the view through addView, so it must
    // then be non-null.
    View root = inflater.inflate(R.layout.activity_vip_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipRightsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // id is set before each lookup, so after a break it holds the id that failed. For example, if
    // both tabLayout and viewPager are missing, only tabLayout is named.
    missingId: {
      id = R.id.header;
      TopBarView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // The view under R.id.tabLayout must be a CustomIconTextTabLayout; any other class throws a
      // ClassCastException at this assignment.
      CustomIconTextTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topBackGround;
      ImageView topBackGround = ViewBindings.findChildViewById(rootView, id);
      if (topBackGround == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ActivityVipRightsBinding((ConstraintLayout) rootView, header, tabLayout,
          topBackGround, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
