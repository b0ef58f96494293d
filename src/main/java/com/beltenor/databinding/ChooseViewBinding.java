/*
 * Wraps the choose_view layout, whose root is a RelativeLayout. It holds three children as final
 * fields: a LinearLayout, a RecyclerView and a TextView. The inflate overloads create the tree and
 * delegate to bind. bind checks animatorView, then recyclerView, then text, and returns a binding
 * only when all three exist; otherwise it throws a NullPointerException that names the first
 * absent id.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class ChooseViewBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout animatorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView text;

  private ChooseViewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout animatorView,
      @NonNull RecyclerView recyclerView, @NonNull TextView text) {
    this.rootView = rootView;
    this.animatorView = animatorView;
    this.recyclerView = recyclerView;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must place getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; with attachToParent true the root is added to parent in the
    // next step, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.choose_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.animatorView;
      LinearLayout animatorView = ViewBindings.findChildViewById(rootView, id);
      if (animatorView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The found view must really be a RecyclerView; the typed assignment throws
      // ClassCastException if another view type carries this id.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException if the tree's root is some other
      // type, even when all three children were found.
      return new ChooseViewBinding((RelativeLayout) rootView, animatorView, recyclerView, text);
    }
    // id holds whichever of the three lookups failed, for example R.id.recyclerView when only that
    // view is missing, and becomes package:id/recyclerView in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
