/*
 * Gives typed, non-null references to the views of the activity_punch_card_record_success layout,
 * so callers need no findViewById calls of their own. Either inflate overload builds the view tree
 * from that layout and passes its root to bind. bind looks up each required child by id and hands
 * all of them, with the root, to the private constructor. bind also works on a tree inflated
 * elsewhere, as long as its root is a ConstraintLayout holding every expected id. A binding is
 * created only once every lookup has succeeded, so none of its public fields is null.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.BottomShareView;
import com.norritor.TopBarWithAddView;

public final class ActivityPunchCardRecordSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView belteNorText;

  @NonNull
  public final View areaView;

  @NonNull
  public final TextView checkInDate;

  @NonNull
  public final TextView checkInMonth;

  @NonNull
  public final ConstraintLayout checkInRoot;

  @NonNull
  public final TextView checkInTime;

  @NonNull
  public final TextView checkIndex;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final TextView di;

  @NonNull
  public final ImageView douhao;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TopBarWithAddView headerView;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View lineGray7;

  @NonNull
  public final ScrollView nestedScrollView;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView practiseText;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final RelativeLayout screenShot;

  @NonNull
  public final BottomShareView share;

  @NonNull
  public final ImageView shareCover;

  @NonNull
  public final TextView videoTitle;

  /**
   * Private, so a binding can only come from bind, which has already checked every argument
   * against null; the constructor just stores the references in the final fields.
   */
  private ActivityPunchCardRecordSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView belteNorText, @NonNull View areaView, @NonNull TextView checkInDate,
      @NonNull TextView checkInMonth, @NonNull ConstraintLayout checkInRoot,
      @NonNull TextView checkInTime, @NonNull TextView checkIndex,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView content,
      @NonNull ConstraintLayout contentRoot, @NonNull TextView di, @NonNull ImageView douhao,
      @NonNull TextView duration, @NonNull TextView durationText,
      @NonNull TopBarWithAddView headerView, @NonNull View line, @NonNull View line2,
      @NonNull View lineGray7, @NonNull ScrollView nestedScrollView, @NonNull TextView nickname,
      @NonNull TextView practiseText, @NonNull ImageView qrCode,
      @NonNull RelativeLayout screenShot, @NonNull BottomShareView share,
      @NonNull ImageView shareCover, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.belteNorText = belteNorText;
    this.areaView = areaView;
    this.checkInDate = checkInDate;
    this.checkInMonth = checkInMonth;
    this.checkInRoot = checkInRoot;
    this.checkInTime = checkInTime;
    this.checkIndex = checkIndex;
    this.constraintLayout = constraintLayout;
    this.content = content;
    this.contentRoot = contentRoot;
    this.di = di;
    this.douhao = douhao;
    this.duration = duration;
    this.durationText = durationText;
    this.headerView = headerView;
    this.line = line;
    this.line2 = line2;
    this.lineGray7 = lineGray7;
    this.nestedScrollView = nestedScrollView;
    this.nickname = nickname;
    this.practiseText = practiseText;
    this.qrCode = qrCode;
    this.screenShot = screenShot;
    this.share = share;
    this.shareCover = shareCover;
    this.videoTitle = videoTitle;
  }

  /**
   * Returns the ConstraintLayout that bind received, which is the view a caller attaches, for
   * instance as an activity's content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root gets no layout params from a container and
   * stays unattached.
   */
  @NonNull
  public static ActivityPunchCardRecordSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is handled here rather than by the inflater. The layout is always inflated with
   * attachToParent false, so the inflater returns the layout's own root instead of the parent, and
   * bind receives that root in both cases.
   */
  @NonNull
  public static ActivityPunchCardRecordSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent still lets the inflater build layout params for the root from the parent,
    // even though the root is not attached yet.
    View root = inflater.inflate(R.layout.activity_punch_card_record_success, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent the addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an existing view tree. Each id is searched among the root's descendants in a fixed
   * order. The first lookup that returns null ends the labelled block and leads to the exception
   * below, so later ids are never checked.
   */
  @NonNull
  public static ActivityPunchCardRecordSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the return and lands on the error path, with id still
    // holding the id of the view that was not found.
    missingId: {
      id = R.id.belteNorText;
      // findChildViewById returns the view as whatever type the variable declares. A view that has
      // this id but a different class therefore fails here with ClassCastException, not with the
      // missing-view message.
      TextView belteNorText = ViewBindings.findChildViewById(rootView, id);
      if (belteNorText == null) {
        break missingId;
      }

      id = R.id.areaView;
      // areaView is declared as a plain View, so a view of any class with this id is accepted.
      View areaView = ViewBindings.findChildViewById(rootView, id);
      if (areaView == null) {
        break missingId;
      }

      id = R.id.checkInDate;
      TextView checkInDate = ViewBindings.findChildViewById(rootView, id);
      if (checkInDate == null) {
        break missingId;
      }

      id = R.id.checkInMonth;
      TextView checkInMonth = ViewBindings.findChildViewById(rootView, id);
      if (checkInMonth == null) {
        break missingId;
      }

      id = R.id.checkInRoot;
      ConstraintLayout checkInRoot = ViewBindings.findChildViewById(rootView, id);
      if (checkInRoot == null) {
        break missingId;
      }

      id = R.id.checkInTime;
      TextView checkInTime = ViewBindings.findChildViewById(rootView, id);
      if (checkInTime == null) {
        break missingId;
      }

      id = R.id.checkIndex;
      TextView checkIndex = ViewBindings.findChildViewById(rootView, id);
      if (checkIndex == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentRoot;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.di;
      TextView di = ViewBindings.findChildViewById(rootView, id);
      if (di == null) {
        break missingId;
      }

      id = R.id.douhao;
      ImageView douhao = ViewBindings.findChildViewById(rootView, id);
      if (douhao == null) {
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

      id = R.id.headerView;
      TopBarWithAddView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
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

      id = R.id.lineGray7;
      View lineGray7 = ViewBindings.findChildViewById(rootView, id);
      if (lineGray7 == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      ScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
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

      id = R.id.screenShot;
      RelativeLayout screenShot = ViewBindings.findChildViewById(rootView, id);
      if (screenShot == null) {
        break missingId;
      }

      id = R.id.share;
      BottomShareView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shareCover;
      ImageView shareCover = ViewBindings.findChildViewById(rootView, id);
      if (shareCover == null) {
        break missingId;
      }

      id = R.id.videoTitle;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView to ConstraintLayout happens
      // last, so a root of another type throws ClassCastException only after all child ids were
      // found.
      return new ActivityPunchCardRecordSuccessBinding((ConstraintLayout) rootView, belteNorText,
          areaView, checkInDate, checkInMonth, checkInRoot, checkInTime, checkIndex,
          constraintLayout, content, contentRoot, di, douhao, duration, durationText, headerView,
          line, line2, lineGray7, nestedScrollView, nickname, practiseText, qrCode, screenShot,
          share, shareCover, videoTitle);
    }
    // Example: suppose belteNorText and areaView are found but nothing has the id checkInDate.
    // Then id equals R.id.checkInDate here, getResourceName turns it into the full
    // package:id/checkInDate name, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind and of both inflate
    // methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
