/*
 * Exposes six children of the dialog_bottom_prompt layout: two container layouts, three TextViews
 * and a RecyclerView. inflate produces the view tree, and bind resolves each id beneath the root
 * in a fixed sequence. bind constructs the binding only when all six views are found; otherwise it
 * throws a NullPointerException that names the first missing id. The root itself is cast to
 * ConstraintLayout and returned by getRoot.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class DialogBottomPromptBinding implements ViewBinding {
  /**
   * This is the layout root; it is separate from bottomConstraintLayout, which is a descendant
   * found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomConstraintLayout;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView go;

  @NonNull
  public final RecyclerView promptRecyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLinearLayout;

  /**
   * The constructor is private, so instances only come from bind, after each argument has passed
   * its null check.
   */
  private DialogBottomPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomConstraintLayout, @NonNull TextView cancel,
      @NonNull TextView go, @NonNull RecyclerView promptRecyclerView, @NonNull TextView title,
      @NonNull LinearLayout titleLinearLayout) {
    this.rootView = rootView;
    this.bottomConstraintLayout = bottomConstraintLayout;
    this.cancel = cancel;
    this.go = go;
    this.promptRecyclerView = promptRecyclerView;
    this.title = title;
    this.titleLinearLayout = titleLinearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attachment is left to addView, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_bottom_prompt, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomPromptBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The sequence is bottomConstraintLayout, cancel, go, promptRecyclerView, title,
    // titleLinearLayout. If go and title were both missing, the message would name go.
    missingId: {
      id = R.id.bottomConstraintLayout;
      ConstraintLayout bottomConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomConstraintLayout == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.go;
      TextView go = ViewBindings.findChildViewById(rootView, id);
      if (go == null) {
        break missingId;
      }

      id = R.id.promptRecyclerView;
      RecyclerView promptRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (promptRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLinearLayout;
      LinearLayout titleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLinearLayout == null) {
        break missingId;
      }

      // Three TextView arguments go into this call, and swapping any of them would still compile,
      // so keep the list in constructor order.
      return new DialogBottomPromptBinding((ConstraintLayout) rootView, bottomConstraintLayout,
          cancel, go, promptRecyclerView, title, titleLinearLayout);
    }
    // id still holds the value set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
