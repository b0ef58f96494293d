/*
 * Ties the views of the activity_punch_card layout to typed final fields, so callers reach each
 * child directly instead of looking it up and casting it themselves. inflate builds the view tree
 * from the layout resource and hands the tree to bind. bind looks up every required child by id
 * and either builds the holder or throws an exception naming the first id it could not find.
 * getRoot returns the outermost ConstraintLayout. After construction an instance only holds
 * references and does no further work.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances exist only through bind, because the constructor is private. Every field is therefore
 * set to a view found in the tree, never null, and stays fixed for the life of the object.
 */
public final class ActivityPunchCardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(). Its type is ConstraintLayout because bind casts
   * the view it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView checkIndex;

  @NonNull
  public final TextView collectText;

  @NonNull
  public final TextView collectTotal;

  @NonNull
  public final TextView complete;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView courseTotal;

  @NonNull
  public final ConstraintLayout descRoot;

  @NonNull
  public final TextView di;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView durationText;

  /**
   * This field and line, line2 and line3 are declared as plain View, so any view class placed
   * under these ids in the layout is accepted.
   */
  @NonNull
  public final View f0f0f0Line;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView followPractiseText;

  @NonNull
  public final TextView followerTotal;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final TextView ignored;

  /**
   * ignoredFalse and ignoredTrue are two separate LinearLayout children. Both must be present in
   * the layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout ignoredFalse;

  @NonNull
  public final LinearLayout ignoredTrue;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView onLineCourse;

  @NonNull
  public final TextView practiseAt;

  @NonNull
  public final TextView practiseSaveText;

  @NonNull
  public final TextView practiseText;

  @NonNull
  public final TextView punchCard;

  @NonNull
  public final ConstraintLayout punchCardAndShareRoot;

  @NonNull
  public final TextView restore;

  /**
   * This is the child whose id is root, a RelativeLayout. It is a different view from the
   * ConstraintLayout returned by getRoot(), so the two should not be swapped when editing callers.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final ImageView teacherAvatar;

  @NonNull
  public final TextView teacherDesc;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final TextView title;

  @NonNull
  public final CardView topCard;

  @NonNull
  public final ImageView topImageView;

  @NonNull
  public final TextView videoTitle;

  /**
   * Parameters are positional and many share the type TextView. A call that passes two of them in
   * swapped order still compiles but binds the wrong views, so the argument order in bind must
   * match this list.
   */
  private ActivityPunchCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView checkIndex, @NonNull TextView collectText,
      @NonNull TextView collectTotal, @NonNull TextView complete,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView courseTotal,
      @NonNull ConstraintLayout descRoot, @NonNull TextView di, @NonNull TextView duration,
      @NonNull TextView durationText, @NonNull View f0f0f0Line, @NonNull TextView follow,
      @NonNull TextView followPractiseText, @NonNull TextView followerTotal,
      @NonNull TextView groupTitle, @NonNull TextView ignored,
      @NonNull LinearLayout ignoredFalse, @NonNull LinearLayout ignoredTrue, @NonNull View line,
      @NonNull View line2, @NonNull View line3, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView nickname, @NonNull TextView onLineCourse, @NonNull TextView practiseAt,
      @NonNull TextView practiseSaveText, @NonNull TextView practiseText,
      @NonNull TextView punchCard, @NonNull ConstraintLayout punchCardAndShareRoot,
      @NonNull TextView restore, @NonNull RelativeLayout root, @NonNull TextView share,
      @NonNull TextView subTitle, @NonNull ImageView teacherAvatar, @NonNull TextView teacherDesc,
      @NonNull TextView teacherName, @NonNull TextView title, @NonNull CardView topCard,
      @NonNull ImageView topImageView, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.checkIndex = checkIndex;
    this.collectText = collectText;
    this.collectTotal = collectTotal;
    this.complete = complete;
    this.constraintLayout = constraintLayout;
    this.courseTotal = courseTotal;
    this.descRoot = descRoot;
    this.di = di;
    this.duration = duration;
    this.durationText = durationText;
    this.f0f0f0Line = f0f0f0Line;
    this.follow = follow;
    this.followPractiseText = followPractiseText;
    this.followerTotal = followerTotal;
    this.groupTitle = groupTitle;
    this.ignored = ignored;
    this.ignoredFalse = ignoredFalse;
    this.ignoredTrue = ignoredTrue;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.nestedScrollView = nestedScrollView;
    this.nickname = nickname;
    this.onLineCourse = onLineCourse;
    this.practiseAt = practiseAt;
    this.practiseSaveText = practiseSaveText;
    this.practiseText = practiseText;
    this.punchCard = punchCard;
    this.punchCardAndShareRoot = punchCardAndShareRoot;
    this.restore = restore;
    this.root = root;
    this.share = share;
    this.subTitle = subTitle;
    this.teacherAvatar = teacherAvatar;
    this.teacherDesc = teacherDesc;
    this.teacherName = teacherName;
    this.title = title;
    this.topCard = topCard;
    this.topImageView = topImageView;
    this.videoTitle = videoTitle;
  }

  /**
   * Returns the outermost view of the layout. An activity hands this view to setContentView, and a
   * fragment returns it from onCreateView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and no attaching. With no parent, the
   * layout parameters written on the layout's root element are not resolved against any container.
   */
  @NonNull
  public static ActivityPunchCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPunchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, even when attachToParent is true. LayoutInflater returns the
    // parent itself when asked to attach, so inflating unattached keeps the layout's own root in
    // hand for bind, and the attach is done by hand below.
    View root = inflater.inflate(R.layout.activity_punch_card, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view tree that was already inflated from this layout elsewhere, for example by
   * setContentView. rootView must be a ConstraintLayout, otherwise the cast in the constructor
   * call throws ClassCastException, and it does so only after every lookup has succeeded.
   */
  @NonNull
  public static ActivityPunchCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A labeled block serves as the single failure exit. Any break skips the return and lands on
    // the throw after the block, so execution passes the block's end only when a lookup fails.
    // Lookups run in a fixed order, so only the first missing id is reported; if both avatar and
    // title are absent, the message names avatar.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches the descendants of rootView. Its generic result is cast to the
      // declared type on assignment, so a view of the wrong class under this id throws
      // ClassCastException here instead of being reported as missing.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.checkIndex;
      TextView checkIndex = ViewBindings.findChildViewById(rootView, id);
      if (checkIndex == null) {
        break missingId;
      }

      id = R.id.collectText;
      TextView collectText = ViewBindings.findChildViewById(rootView, id);
      if (collectText == null) {
        break missingId;
      }

      id = R.id.collectTotal;
      TextView collectTotal = ViewBindings.findChildViewById(rootView, id);
      if (collectTotal == null) {
        break missingId;
      }

      id = R.id.complete;
      TextView complete = ViewBindings.findChildViewById(rootView, id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.courseTotal;
      TextView courseTotal = ViewBindings.findChildViewById(rootView, id);
      if (courseTotal == null) {
        break missingId;
      }

      id = R.id.descRoot;
      ConstraintLayout descRoot = ViewBindings.findChildViewById(rootView, id);
      if (descRoot == null) {
        break missingId;
      }

      id = R.id.di;
      TextView di = ViewBindings.findChildViewById(rootView, id);
      if (di == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.f0f0f0Line;
      // Being typed View, this lookup can fail only when the id is absent, never because of the
      // view's class.
      View f0f0f0Line = ViewBindings.findChildViewById(rootView, id);
      if (f0f0f0Line == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.followPractiseText;
      TextView followPractiseText = ViewBindings.findChildViewById(rootView, id);
      if (followPractiseText == null) {
        break missingId;
      }

      id = R.id.followerTotal;
      TextView followerTotal = ViewBindings.findChildViewById(rootView, id);
      if (followerTotal == null) {
        break missingId;
      }

      id = R.id.groupTitle;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.ignored;
      TextView ignored = ViewBindings.findChildViewById(rootView, id);
      if (ignored == null) {
        break missingId;
      }

      id = R.id.ignoredFalse;
      // Both linear layouts are fetched unconditionally. The holder therefore requires both
      // branches of the layout to exist at once, whichever one a caller later shows.
      LinearLayout ignoredFalse = ViewBindings.findChildViewById(rootView, id);
      if (ignoredFalse == null) {
        break missingId;
      }

      id = R.id.ignoredTrue;
      LinearLayout ignoredTrue = ViewBindings.findChildViewById(rootView, id);
      if (ignoredTrue == null) {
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

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.onLineCourse;
      TextView onLineCourse = ViewBindings.findChildViewById(rootView, id);
      if (onLineCourse == null) {
        break missingId;
      }

      id = R.id.practiseAt;
      TextView practiseAt = ViewBindings.findChildViewById(rootView, id);
      if (practiseAt == null) {
        break missingId;
      }

      id = R.id.practiseSaveText;
      TextView practiseSaveText = ViewBindings.findChildViewById(rootView, id);
      if (practiseSaveText == null) {
        break missingId;
      }

      id = R.id.practiseText;
      TextView practiseText = ViewBindings.findChildViewById(rootView, id);
      if (practiseText == null) {
        break missingId;
      }

      id = R.id.punchCard;
      TextView punchCard = ViewBindings.findChildViewById(rootView, id);
      if (punchCard == null) {
        break missingId;
      }

      id = R.id.punchCardAndShareRoot;
      ConstraintLayout punchCardAndShareRoot = ViewBindings.findChildViewById(rootView, id);
      if (punchCardAndShareRoot == null) {
        break missingId;
      }

      id = R.id.restore;
      TextView restore = ViewBindings.findChildViewById(rootView, id);
      if (restore == null) {
        break missingId;
      }

      id = R.id.root;
      // This local shadows nothing relevant: it is the RelativeLayout child with id root, while
      // rootView remains the parameter that gets cast below.
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.teacherAvatar;
      ImageView teacherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (teacherAvatar == null) {
        break missingId;
      }

      id = R.id.teacherDesc;
      TextView teacherDesc = ViewBindings.findChildViewById(rootView, id);
      if (teacherDesc == null) {
        break missingId;
      }

      id = R.id.teacherName;
      TextView teacherName = ViewBindings.findChildViewById(rootView, id);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topCard;
      CardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      id = R.id.topImageView;
      ImageView topImageView = ViewBindings.findChildViewById(rootView, id);
      if (topImageView == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // Reached only after all lookups have returned non-null views. The arguments follow the
      // constructor's parameter order exactly, with the cast rootView placed first.
      return new ActivityPunchCardBinding((ConstraintLayout) rootView, avatar, checkIndex,
          collectText, collectTotal, complete, constraintLayout, courseTotal, descRoot, di, duration,
          durationText, f0f0f0Line, follow, followPractiseText, followerTotal, groupTitle, ignored,
          ignoredFalse, ignoredTrue, line, line2, line3, nestedScrollView, nickname, onLineCourse,
          practiseAt, practiseSaveText, practiseText, punchCard, punchCardAndShareRoot, restore,
          root, share, subTitle, teacherAvatar, teacherDesc, teacherName, title, topCard,
          topImageView, videoTitle);
    }
    // id still holds the last id tried, which is the missing one. getResourceName gives the full
    // "package:type/entry" form, for example "com.beltenor:id/avatar".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, because the factory methods
    // promise a non-null result. The message is the fixed prefix joined with the resource name,
    // for example "Missing required view with ID: com.beltenor:id/avatar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
