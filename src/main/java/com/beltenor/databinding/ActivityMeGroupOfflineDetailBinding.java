/*
 * Gives typed access to the views of the group offline-detail layout: twelve child views plus the
 * root, each looked up once and held in final fields. Callers either inflate the layout through
 * one of the two inflate overloads or pass an already-inflated tree to bind. Both paths end in
 * bind, which checks the children in a fixed order and builds the instance only when all are
 * present. The root is cast to ConstraintLayout, so the layout's top element must be one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.offline.view.BottomDialogBottomSpaceView;
import com.beltenor.offline.view.SelectAndDeleteView;
import com.beltenor.view.DownLoadBeanScrollView;
import com.norritor.TopBarWithAddView;

public final class ActivityMeGroupOfflineDetailBinding implements ViewBinding {
  /**
   * Exposed through getRoot. Unlike the child fields, it is not found by id; it is the view that
   * bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView add;

  @NonNull
  public final ConstraintLayout bottom;

  /**
   * Declared as plain View, so any view class with this id satisfies bind. The same holds for
   * topLine.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TopBarWithAddView headerView;

  @NonNull
  public final ConstraintLayout noData;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final TextView offlineCountDesc;

  /**
   * The lookup's generic result is assigned to this type, so a view of another class at this id
   * fails with ClassCastException inside bind.
   */
  @NonNull
  public final DownLoadBeanScrollView recyclerView;

  @NonNull
  public final SelectAndDeleteView selectAndDeleteView;

  @NonNull
  public final BottomDialogBottomSpaceView spaceView;

  @NonNull
  public final View topLine;

  /**
   * Private. Only bind calls it, once all twelve lookups have succeeded, so the fields are
   * non-null from construction on.
   */
  private ActivityMeGroupOfflineDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView add, @NonNull ConstraintLayout bottom, @NonNull View bottomLine,
      @NonNull TextView desc, @NonNull TopBarWithAddView headerView,
      @NonNull ConstraintLayout noData, @NonNull ImageView noDataImage,
      @NonNull TextView offlineCountDesc, @NonNull DownLoadBeanScrollView recyclerView,
      @NonNull SelectAndDeleteView selectAndDeleteView,
      @NonNull BottomDialogBottomSpaceView spaceView, @NonNull View topLine) {
    this.rootView = rootView;
    this.add = add;
    this.bottom = bottom;
    this.bottomLine = bottomLine;
    this.desc = desc;
    this.headerView = headerView;
    this.noData = noData;
    this.noDataImage = noDataImage;
    this.offlineCountDesc = offlineCountDesc;
    this.recyclerView = recyclerView;
    this.selectAndDeleteView = selectAndDeleteView;
    this.spaceView = spaceView;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeGroupOfflineDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeGroupOfflineDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. The flag is fixed at false so that the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_me_group_offline_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on both paths, attached or not, so each returned binding has passed the same
    // checks.
    return bind(root);
  }

  @NonNull
  public static ActivityMeGroupOfflineDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.add;
      // id is assigned before each lookup, so on a break it still holds the id of the view that
      // was not found.
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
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

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.headerView;
      TopBarWithAddView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.noData;
      ConstraintLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.offlineCountDesc;
      TextView offlineCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (offlineCountDesc == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      DownLoadBeanScrollView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectAndDeleteView;
      SelectAndDeleteView selectAndDeleteView = ViewBindings.findChildViewById(rootView, id);
      if (selectAndDeleteView == null) {
        break missingId;
      }

      id = R.id.spaceView;
      BottomDialogBottomSpaceView spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups. A root of the wrong type therefore throws
      // ClassCastException only when every child was found.
      return new ActivityMeGroupOfflineDetailBinding((ConstraintLayout) rootView, add, bottom,
          bottomLine, desc, headerView, noData, noDataImage, offlineCountDesc, recyclerView,
          selectAndDeleteView, spaceView, topLine);
    }
    // Only the first missing id in lookup order is reported, even if several are absent. For
    // example, "com.beltenor:id/add".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    // The throw ends bind, so no partly filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
