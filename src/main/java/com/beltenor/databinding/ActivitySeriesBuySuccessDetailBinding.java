/*
 * Holds typed references to the views of the activity_series_buy_success_detail layout, so callers
 * can reach them without repeated lookups. The static inflate methods build the view tree from
 * that layout and pass its root to bind. bind looks up each required child by id and hands them
 * all to the private constructor, and getRoot returns the top ConstraintLayout. Every reference is
 * final and set once, so an instance exists only when every listed view was found, and holders of
 * the binding can read any field without null checks.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.ArrowsView;
import com.beltenor.view.SeriesSubVideoTabView;
import com.beltenor.view.SubVideoView;
import com.google.android.material.appbar.AppBarLayout;
import com.norritor.TopBarWithAddView;

/**
 * Instances come only from bind, since the constructor is private; the public fields expose the
 * child views, while the root stays private behind getRoot.
 */
public final class ActivitySeriesBuySuccessDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it is given to ConstraintLayout, so this is
   * always the layout's top element.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout appbarConstraintLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ConstraintLayout bottomShareFriendRoot;

  @NonNull
  public final TextView courseCountAndPractiseLabel;

  @NonNull
  public final TopBarWithAddView header;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final LinearLayout likeRoot;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final View line;

  @NonNull
  public final View mongolianLayer;

  @NonNull
  public final ArrowsView next;

  /**
   * Typed as SubVideoView despite its name; the layout id recyclerView is what ties that view to
   * this field.
   */
  @NonNull
  public final SubVideoView recyclerView;

  @NonNull
  public final ConstraintLayout seriesDetail;

  @NonNull
  public final TextView seriesSubTitle;

  @NonNull
  public final TextView seriesTitle;

  @NonNull
  public final TextView shareFriend;

  @NonNull
  public final SeriesSubVideoTabView subVideoTab;

  @NonNull
  public final LinearLayout subVideoTabRoot;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final CoordinatorLayout top;

  @NonNull
  public final ImageView videoThumb;

  /**
   * Stores the root and the 22 child views exactly as bind found them. No checks happen here, so
   * bind is the only place that makes sure they are non-null.
   */
  private ActivitySeriesBuySuccessDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ConstraintLayout appbarConstraintLayout,
      @NonNull ImageView avatar, @NonNull ConstraintLayout bottomShareFriendRoot,
      @NonNull TextView courseCountAndPractiseLabel, @NonNull TopBarWithAddView header,
      @NonNull ImageView likeIcon, @NonNull LinearLayout likeRoot, @NonNull TextView likeText,
      @NonNull View line, @NonNull View mongolianLayer, @NonNull ArrowsView next,
      @NonNull SubVideoView recyclerView, @NonNull ConstraintLayout seriesDetail,
      @NonNull TextView seriesSubTitle, @NonNull TextView seriesTitle, @NonNull TextView shareFriend,
      @NonNull SeriesSubVideoTabView subVideoTab, @NonNull LinearLayout subVideoTabRoot,
      @NonNull TextView teacherName, @NonNull CoordinatorLayout top, @NonNull ImageView videoThumb) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.appbarConstraintLayout = appbarConstraintLayout;
    this.avatar = avatar;
    this.bottomShareFriendRoot = bottomShareFriendRoot;
    this.courseCountAndPractiseLabel = courseCountAndPractiseLabel;
    this.header = header;
    this.likeIcon = likeIcon;
    this.likeRoot = likeRoot;
    this.likeText = likeText;
    this.line = line;
    this.mongolianLayer = mongolianLayer;
    this.next = next;
    this.recyclerView = recyclerView;
    this.seriesDetail = seriesDetail;
    this.seriesSubTitle = seriesSubTitle;
    this.seriesTitle = seriesTitle;
    this.shareFriend = shareFriend;
    this.subVideoTab = subVideoTab;
    this.subVideoTabRoot = subVideoTabRoot;
    this.teacherName = teacherName;
    this.top = top;
    this.videoThumb = videoThumb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root are not resolved against a
   * container; use the three-argument form when a parent is known.
   */
  @NonNull
  public static ActivitySeriesBuySuccessDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySeriesBuySuccessDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the inflater returns the layout root itself rather than the
    // parent, which bind could not cast. The parent is still given so that the root gets layout
    // params that fit it. Attaching, if asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_series_buy_success_detail, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the 22 ids in field order and stops at the first one not found below rootView; the
   * labeled block lets every miss share one error path. For example, if avatar is absent, id still
   * holds R.id.avatar when the block is left, so the message names that id and the later views are
   * never looked up.
   */
  @NonNull
  public static ActivitySeriesBuySuccessDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after any break, it names the view that was
      // missing.
      id = R.id.appbar;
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
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bottomShareFriendRoot;
      ConstraintLayout bottomShareFriendRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomShareFriendRoot == null) {
        break missingId;
      }

      id = R.id.courseCountAndPractiseLabel;
      TextView courseCountAndPractiseLabel = ViewBindings.findChildViewById(rootView, id);
      if (courseCountAndPractiseLabel == null) {
        break missingId;
      }

      id = R.id.header;
      TopBarWithAddView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.likeIcon;
      ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.likeRoot;
      LinearLayout likeRoot = ViewBindings.findChildViewById(rootView, id);
      if (likeRoot == null) {
        break missingId;
      }

      id = R.id.likeText;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mongolianLayer;
      View mongolianLayer = ViewBindings.findChildViewById(rootView, id);
      if (mongolianLayer == null) {
        break missingId;
      }

      id = R.id.next;
      ArrowsView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SubVideoView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seriesDetail;
      ConstraintLayout seriesDetail = ViewBindings.findChildViewById(rootView, id);
      if (seriesDetail == null) {
        break missingId;
      }

      id = R.id.seriesSubTitle;
      TextView seriesSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (seriesSubTitle == null) {
        break missingId;
      }

      id = R.id.seriesTitle;
      TextView seriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (seriesTitle == null) {
        break missingId;
      }

      id = R.id.shareFriend;
      TextView shareFriend = ViewBindings.findChildViewById(rootView, id);
      if (shareFriend == null) {
        break missingId;
      }

      id = R.id.subVideoTab;
      SeriesSubVideoTabView subVideoTab = ViewBindings.findChildViewById(rootView, id);
      if (subVideoTab == null) {
        break missingId;
      }

      id = R.id.subVideoTabRoot;
      LinearLayout subVideoTabRoot = ViewBindings.findChildViewById(rootView, id);
      if (subVideoTabRoot == null) {
        break missingId;
      }

      id = R.id.teacherName;
      TextView teacherName = ViewBindings.findChildViewById(rootView, id);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.top;
      CoordinatorLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.videoThumb;
      ImageView videoThumb = ViewBindings.findChildViewById(rootView, id);
      if (videoThumb == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the given
      // root is not a ConstraintLayout.
      return new ActivitySeriesBuySuccessDetailBinding((ConstraintLayout) rootView, appbar,
          appbarConstraintLayout, avatar, bottomShareFriendRoot, courseCountAndPractiseLabel,
          header, likeIcon, likeRoot, likeText, line, mongolianLayer, next, recyclerView,
          seriesDetail, seriesSubTitle, seriesTitle, shareFriend, subVideoTab, subVideoTabRoot,
          teacherName, top, videoThumb);
    }
    // Converts the last attempted id into its full resource name, so the error says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
