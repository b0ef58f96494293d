/*
 * Binds the views of the activity_series_detail layout to typed final fields, so callers reach
 * each child without repeating ID lookups. A binding is obtained through inflate, which builds the
 * view tree and passes its root to bind, or through bind directly on a tree that was already
 * inflated. bind looks up each required child ID in a fixed order and then either calls the
 * private constructor with every reference or throws on the first child that is absent. A binding
 * that is returned therefore never holds a null view, and getRoot hands back the root
 * ConstraintLayout that the caller attaches or displays.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.beltenor.R;
import com.beltenor.view.MyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.norritor.TopBarWithAddView;

/**
 * Implementing ViewBinding lets generic code fetch the root through getRoot; the class keeps no
 * state beyond the view references assigned once in the constructor.
 */
public final class ActivitySeriesDetailBinding implements ViewBinding {
  /**
   * Private because it is exposed only through getRoot with its narrowed ConstraintLayout type; it
   * is the same object that was passed to bind, after a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aloneBuy;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout appbarRelativeLayout;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView groupBuy;

  @NonNull
  public final ConstraintLayout groupBuyBottomRoot;

  @NonNull
  public final TextView groupBuyBottomText;

  @NonNull
  public final ConstraintLayout groupBuyDescInfo;

  @NonNull
  public final ImageView groupBuyIcon;

  @NonNull
  public final View groupBuyLine;

  @NonNull
  public final MyRecyclerView groupBuyList;

  @NonNull
  public final TextView groupBuyMoneyAndCount;

  @NonNull
  public final TextView groupBuyRemainingTime;

  @NonNull
  public final ConstraintLayout groupBuyRoot;

  @NonNull
  public final TextView groupBuyText;

  @NonNull
  public final TopBarWithAddView header;

  @NonNull
  public final TextView hotText;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout originBuyRoot;

  @NonNull
  public final TextView playDuration;

  @NonNull
  public final TextView seriesBuy;

  @NonNull
  public final TextView seriesIcon;

  @NonNull
  public final LinearLayout shareFriendAndGroupBuyRoot;

  @NonNull
  public final ImageView shareFriendIcon;

  @NonNull
  public final ConstraintLayout shareFriendRoot;

  @NonNull
  public final TextView shareFriendText;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MyRecyclerView teacherList;

  @NonNull
  public final TextView title;

  @NonNull
  public final CoordinatorLayout top;

  @NonNull
  public final CardView topCard;

  @NonNull
  public final ImageView videoThumb;

  @NonNull
  public final MyRecyclerView videoTimeLevelCategory;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView vipBenefitText;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor stores the references without validating them again.
   */
  private ActivitySeriesDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aloneBuy, @NonNull AppBarLayout appbar,
      @NonNull RelativeLayout appbarRelativeLayout, @NonNull ConstraintLayout bottom,
      @NonNull View bottomLine, @NonNull TextView count, @NonNull TextView groupBuy,
      @NonNull ConstraintLayout groupBuyBottomRoot, @NonNull TextView groupBuyBottomText,
      @NonNull ConstraintLayout groupBuyDescInfo, @NonNull ImageView groupBuyIcon,
      @NonNull View groupBuyLine, @NonNull MyRecyclerView groupBuyList,
      @NonNull TextView groupBuyMoneyAndCount, @NonNull TextView groupBuyRemainingTime,
      @NonNull ConstraintLayout groupBuyRoot, @NonNull TextView groupBuyText,
      @NonNull TopBarWithAddView header, @NonNull TextView hotText, @NonNull View line,
      @NonNull ConstraintLayout originBuyRoot, @NonNull TextView playDuration,
      @NonNull TextView seriesBuy, @NonNull TextView seriesIcon,
      @NonNull LinearLayout shareFriendAndGroupBuyRoot, @NonNull ImageView shareFriendIcon,
      @NonNull ConstraintLayout shareFriendRoot, @NonNull TextView shareFriendText,
      @NonNull TextView subTitle, @NonNull TabLayout tabLayout, @NonNull MyRecyclerView teacherList,
      @NonNull TextView title, @NonNull CoordinatorLayout top, @NonNull CardView topCard,
      @NonNull ImageView videoThumb, @NonNull MyRecyclerView videoTimeLevelCategory,
      @NonNull ViewPager viewPager, @NonNull TextView vipBenefitText) {
    this.rootView = rootView;
    this.aloneBuy = aloneBuy;
    this.appbar = appbar;
    this.appbarRelativeLayout = appbarRelativeLayout;
    this.bottom = bottom;
    this.bottomLine = bottomLine;
    this.count = count;
    this.groupBuy = groupBuy;
    this.groupBuyBottomRoot = groupBuyBottomRoot;
    this.groupBuyBottomText = groupBuyBottomText;
    this.groupBuyDescInfo = groupBuyDescInfo;
    this.groupBuyIcon = groupBuyIcon;
    this.groupBuyLine = groupBuyLine;
    this.groupBuyList = groupBuyList;
    this.groupBuyMoneyAndCount = groupBuyMoneyAndCount;
    this.groupBuyRemainingTime = groupBuyRemainingTime;
    this.groupBuyRoot = groupBuyRoot;
    this.groupBuyText = groupBuyText;
    this.header = header;
    this.hotText = hotText;
    this.line = line;
    this.originBuyRoot = originBuyRoot;
    this.playDuration = playDuration;
    this.seriesBuy = seriesBuy;
    this.seriesIcon = seriesIcon;
    this.shareFriendAndGroupBuyRoot = shareFriendAndGroupBuyRoot;
    this.shareFriendIcon = shareFriendIcon;
    this.shareFriendRoot = shareFriendRoot;
    this.shareFriendText = shareFriendText;
    this.subTitle = subTitle;
    this.tabLayout = tabLayout;
    this.teacherList = teacherList;
    this.title = title;
    this.top = top;
    this.topCard = topCard;
    this.videoThumb = videoThumb;
    this.videoTimeLevelCategory = videoTimeLevelCategory;
    this.viewPager = viewPager;
    this.vipBenefitText = vipBenefitText;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout and returns the same root object on
   * every call rather than building a new view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from a container and stays
   * detached until the caller adds it somewhere, for example through setContentView.
   */
  @NonNull
  public static ActivitySeriesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching, so the inflater returns the layout's own root
    // rather than the parent; a non-null parent still lets the inflater build LayoutParams from
    // the root element's layout_ attributes.
    View root = inflater.inflate(R.layout.activity_series_detail, parent, false);
    // Attaching is done by hand after inflation; if attachToParent is true while parent is null,
    // addView throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths and callers that inflated the tree themselves all go through bind, so
    // every route applies the same required-view checks.
    return bind(root);
  }

  /**
   * Accepts any View, but the root must be a ConstraintLayout for the final cast; otherwise a
   * ClassCastException is thrown after every lookup has already succeeded.
   */
  @NonNull
  public static ActivitySeriesDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // of the block and its ID is reported.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the ID whose
    // lookup failed; the label serves only as a break target and is not a loop.
    missingId: {
      id = R.id.aloneBuy;
      // findChildViewById searches the descendants of rootView, not rootView itself, and its
      // result type is taken from the local variable, so a view with the right ID but a different
      // class throws ClassCastException on this assignment instead of being reported as missing.
      TextView aloneBuy = ViewBindings.findChildViewById(rootView, id);
      if (aloneBuy == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields; if both appbar and title were absent, the
      // break here ends the search and only appbar's ID appears in the exception.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.appbarRelativeLayout;
      RelativeLayout appbarRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarRelativeLayout == null) {
        break missingId;
      }

      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.groupBuy;
      TextView groupBuy = ViewBindings.findChildViewById(rootView, id);
      if (groupBuy == null) {
        break missingId;
      }

      id = R.id.groupBuyBottomRoot;
      ConstraintLayout groupBuyBottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (groupBuyBottomRoot == null) {
        break missingId;
      }

      id = R.id.groupBuyBottomText;
      TextView groupBuyBottomText = ViewBindings.findChildViewById(rootView, id);
      if (groupBuyBottomText == null) {
        break missingId;
      }

      id = R.id.groupBuyDescInfo;
      ConstraintLayout groupBuyDescInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupBuyDescInfo == null) {
        break missingId;
      }

      id = R.id.groupBuyIcon;
      ImageView groupBuyIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupBuyIcon == null) {
        break missingId;
      }

      id = R.id.groupBuyLine;
      View groupBuyLine = ViewBindings.findChildViewById(rootView, id);
      if (groupBuyLine == null) {
        break missingId;
      }

      id = R.id.groupBuyList;
      MyRecyclerView groupBuyList = ViewBindings.findChildViewById(rootView, id);
      if (groupBuyList == null) {
        break missingId;
      }

      id = R.id.groupBuyMoneyAndCount;
      TextView groupBuyMoneyAndCount = ViewBindings.findChildViewById(rootView, id);
      if (groupBuyMoneyAndCount == null) {
        break missingId;
      }

      id = R.id.groupBuyRemainingTime;
      TextView groupBuyRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (groupBuyRemainingTime == null) {
        break missingId;
      }

      id = R.id.groupBuyRoot;
      ConstraintLayout groupBuyRoot = ViewBindings.findChildViewById(rootView, id);
      if (groupBuyRoot == null) {
        break missingId;
      }

      id = R.id.groupBuyText;
      TextView groupBuyText = ViewBindings.findChildViewById(rootView, id);
      if (groupBuyText == null) {
        break missingId;
      }

      id = R.id.header;
      TopBarWithAddView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.hotText;
      TextView hotText = ViewBindings.findChildViewById(rootView, id);
      if (hotText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.originBuyRoot;
      ConstraintLayout originBuyRoot = ViewBindings.findChildViewById(rootView, id);
      if (originBuyRoot == null) {
        break missingId;
      }

      id = R.id.playDuration;
      TextView playDuration = ViewBindings.findChildViewById(rootView, id);
      if (playDuration == null) {
        break missingId;
      }

      id = R.id.seriesBuy;
      TextView seriesBuy = ViewBindings.findChildViewById(rootView, id);
      if (seriesBuy == null) {
        break missingId;
      }

      id = R.id.seriesIcon;
      TextView seriesIcon = ViewBindings.findChildViewById(rootView, id);
      if (seriesIcon == null) {
        break missingId;
      }

      id = R.id.shareFriendAndGroupBuyRoot;
      LinearLayout shareFriendAndGroupBuyRoot = ViewBindings.findChildViewById(rootView, id);
      if (shareFriendAndGroupBuyRoot == null) {
        break missingId;
      }

      id = R.id.shareFriendIcon;
      ImageView shareFriendIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareFriendIcon == null) {
        break missingId;
      }

      id = R.id.shareFriendRoot;
      ConstraintLayout shareFriendRoot = ViewBindings.findChildViewById(rootView, id);
      if (shareFriendRoot == null) {
        break missingId;
      }

      id = R.id.shareFriendText;
      TextView shareFriendText = ViewBindings.findChildViewById(rootView, id);
      if (shareFriendText == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.teacherList;
      MyRecyclerView teacherList = ViewBindings.findChildViewById(rootView, id);
      if (teacherList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      CoordinatorLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.topCard;
      CardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      id = R.id.videoThumb;
      ImageView videoThumb = ViewBindings.findChildViewById(rootView, id);
      if (videoThumb == null) {
        break missingId;
      }

      id = R.id.videoTimeLevelCategory;
      MyRecyclerView videoTimeLevelCategory = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeLevelCategory == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Last required view; once this check passes, every constructor argument is known to be
      // non-null.
      id = R.id.vipBenefitText;
      TextView vipBenefitText = ViewBindings.findChildViewById(rootView, id);
      if (vipBenefitText == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block; the cast of rootView is the one step
      // that can still fail on this path.
      return new ActivitySeriesDetailBinding((ConstraintLayout) rootView, aloneBuy, appbar,
          appbarRelativeLayout, bottom, bottomLine, count, groupBuy, groupBuyBottomRoot,
          groupBuyBottomText, groupBuyDescInfo, groupBuyIcon, groupBuyLine, groupBuyList,
          groupBuyMoneyAndCount, groupBuyRemainingTime, groupBuyRoot, groupBuyText, header, hotText,
          line, originBuyRoot, playDuration, seriesBuy, seriesIcon, shareFriendAndGroupBuyRoot,
          shareFriendIcon, shareFriendRoot, shareFriendText, subTitle, tabLayout, teacherList, title,
          top, topCard, videoThumb, videoTimeLevelCategory, viewPager, vipBenefitText);
    }
    // Converts the numeric ID back to its resource name in package:type/entry form, so a missing
    // title view gives a message ending in id/title rather than a raw integer; this String reuses
    // the label's name, which Java allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the absent required view; no binding is partly built, because
    // the constructor is never called on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
