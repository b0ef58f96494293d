/*
 * Binds the dialog_sub_video_detail layout's six child views to typed fields on a ConstraintLayout
 * root. The inflate overloads inflate the layout, optionally attach it, and pass the root to bind.
 * bind resolves each id in turn and either builds the binding or throws naming the first absent
 * view.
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
import com.beltenor.view.VpRecyclerView;

public final class DialogSubVideoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root, looked up by id like any other child, separate from
   * the private root itself.
   */
  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView pre;

  @NonNull
  public final VpRecyclerView recyclerView;

  @NonNull
  public final TextView startPlay;

  /**
   * Private; only bind calls it, after checking each view for null.
   */
  private DialogSubVideoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottom, @NonNull View line, @NonNull ImageView next,
      @NonNull ImageView pre, @NonNull VpRecyclerView recyclerView, @NonNull TextView startPlay) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.line = line;
    this.next = next;
    this.pre = pre;
    this.recyclerView = recyclerView;
    this.startPlay = startPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached; the caller adds it wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root even when a
    // parent is given, so the parent supplies layout parameters without being returned in place of
    // the root.
    View root = inflater.inflate(R.layout.dialog_sub_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubVideoDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A null from any lookup leaves the block early, skipping the later lookups and the
    // constructor.
    missingId: {
      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pre;
      ImageView pre = ViewBindings.findChildViewById(rootView, id);
      if (pre == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      VpRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.startPlay;
      TextView startPlay = ViewBindings.findChildViewById(rootView, id);
      if (startPlay == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new DialogSubVideoDetailBinding((ConstraintLayout) rootView, bottom, line, next, pre,
          recyclerView, startPlay);
    }
    // If recyclerView were missing, id would hold R.id.recyclerView, and its resource name would
    // appear in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
