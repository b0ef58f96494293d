/*
 * Binds the recording layout's views to typed fields. inflate produces the view tree and passes it
 * to bind. bind finds nine children by id one after another, casts the root, and calls the private
 * constructor. A missing child ends the lookups and raises an exception naming its id. The binding
 * keeps only these references and shares no other state.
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
import com.beltenor.view.recyclerView.BaseTypeRecyclerView;
import com.cylalia.CylaLia;

/**
 * View binding for the recording layout. The root must be a CylaLia, and every field is
 * non-null once bind returns.
 */
public final class FragmentRecordingBinding implements ViewBinding {
  @NonNull
  private final CylaLia rootView;

  @NonNull
  public final ConstraintLayout hourRoot;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final ImageView iconBgFlag;

  @NonNull
  public final ConstraintLayout minuteRoot;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final BaseTypeRecyclerView recordRecyclerView;

  @NonNull
  public final TextView registerAt;

  /**
   * This child is found by the id root, so it is a different view from getRoot().
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds the same reference as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final CylaLia cylaLia;

  @NonNull
  public final TextView totalTimeText;

  private FragmentRecordingBinding(@NonNull CylaLia rootView,
      @NonNull ConstraintLayout hourRoot, @NonNull TextView hourText,
      @NonNull ImageView iconBgFlag, @NonNull ConstraintLayout minuteRoot,
      @NonNull TextView minuteText, @NonNull BaseTypeRecyclerView recordRecyclerView,
      @NonNull TextView registerAt, @NonNull ConstraintLayout root,
      @NonNull CylaLia cylaLia, @NonNull TextView totalTimeText) {
    this.rootView = rootView;
    this.hourRoot = hourRoot;
    this.hourText = hourText;
    this.iconBgFlag = iconBgFlag;
    this.minuteRoot = minuteRoot;
    this.minuteText = minuteText;
    this.recordRecyclerView = recordRecyclerView;
    this.registerAt = registerAt;
    this.root = root;
    this.cylaLia = cylaLia;
    this.totalTimeText = totalTimeText;
  }

  @Override
  @NonNull
  public CylaLia getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attachToParent is true, so the call returns the inflated root
    // rather than the parent, while the parent still shapes its layout params. parent must be
    // non-null whenever attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.hourRoot;
      ConstraintLayout hourRoot = ViewBindings.findChildViewById(rootView, id);
      if (hourRoot == null) {
        break missingId;
      }

      id = R.id.hourText;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      // The resource id is icon_bg_flag while the field is iconBgFlag, so an error for this view
      // names icon_bg_flag.
      id = R.id.icon_bg_flag;
      ImageView iconBgFlag = ViewBindings.findChildViewById(rootView, id);
      if (iconBgFlag == null) {
        break missingId;
      }

      id = R.id.minuteRoot;
      ConstraintLayout minuteRoot = ViewBindings.findChildViewById(rootView, id);
      if (minuteRoot == null) {
        break missingId;
      }

      id = R.id.minuteText;
      TextView minuteText = ViewBindings.findChildViewById(rootView, id);
      if (minuteText == null) {
        break missingId;
      }

      id = R.id.recordRecyclerView;
      BaseTypeRecyclerView recordRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recordRecyclerView == null) {
        break missingId;
      }

      id = R.id.registerAt;
      TextView registerAt = ViewBindings.findChildViewById(rootView, id);
      if (registerAt == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      // The cast follows eight lookups, so a non-CylaLia root throws ClassCastException only when
      // hourRoot through root were all found. totalTimeText is checked after the cast.
      CylaLia cylaLia = (CylaLia) rootView;

      id = R.id.totalTimeText;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      return new FragmentRecordingBinding((CylaLia) rootView, hourRoot, hourText,
          iconBgFlag, minuteRoot, minuteText, recordRecyclerView, registerAt, root,
          cylaLia, totalTimeText);
    }
    // Reached only through a break, with id set to the lookup that failed, for example
    // R.id.registerAt when that is the first child absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
