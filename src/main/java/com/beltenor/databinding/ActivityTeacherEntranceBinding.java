/*
 * Binds the activity_teacher_entrance layout to typed fields: two RecyclerViews, three TextViews,
 * a TopBarView header, a plain View and a nested ConstraintLayout, with a ConstraintLayout root.
 * inflate creates the view tree and optionally attaches it, then hands it to bind, which looks up
 * each child in turn. An instance exists only when all eight children are present; otherwise bind
 * throws NullPointerException naming the first missing id.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.norritor.TopBarView;

public final class ActivityTeacherEntranceBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; the same object passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final RecyclerView coreAndParlorTeacherRecyclerView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TopBarView header;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView stackLayout;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textView;

  /**
   * Only bind calls this, after checking every reference for null.
   */
  private ActivityTeacherEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomRoot,
      @NonNull RecyclerView coreAndParlorTeacherRecyclerView, @NonNull TextView desc,
      @NonNull TopBarView header, @NonNull View line, @NonNull RecyclerView stackLayout,
      @NonNull TextView text, @NonNull TextView textView) {
    this.rootView = rootView;
    this.bottomRoot = bottomRoot;
    this.coreAndParlorTeacherRecyclerView = coreAndParlorTeacherRecyclerView;
    this.desc = desc;
    this.header = header;
    this.line = line;
    this.stackLayout = stackLayout;
    this.text = text;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_teacher_entrance, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a failed lookup leaves the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherEntranceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so breaking out leaves it naming the failed view. Order
    // matters: if both header and textView are missing, the loop stops at header and textView is
    // never searched.
    missingId: {
      id = R.id.bottomRoot;
      ConstraintLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.coreAndParlorTeacherRecyclerView;
      RecyclerView coreAndParlorTeacherRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (coreAndParlorTeacherRecyclerView == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.header;
      TopBarView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.stackLayout;
      RecyclerView stackLayout = ViewBindings.findChildViewById(rootView, id);
      if (stackLayout == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the top view is not a ConstraintLayout,
      // even though all children were found.
      return new ActivityTeacherEntranceBinding((ConstraintLayout) rootView, bottomRoot,
          coreAndParlorTeacherRecyclerView, desc, header, line, stackLayout, text, textView);
    }
    // If only R.id.line is absent, the message ends with "com.beltenor:id/line".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null so the @NonNull return type of bind holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
