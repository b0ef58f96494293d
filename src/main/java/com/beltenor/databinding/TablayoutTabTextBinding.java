/*
 * Binds the tablayout_tab_text layout, a LinearLayout root holding a plain View, an ImageView and
 * a TextView, to typed fields. inflate builds the tree and passes its root to bind. bind looks up
 * lineView, tabPoint and tab_text in that order and builds the binding only if all three exist;
 * otherwise it throws with the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class TablayoutTabTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView tabPoint;

  @NonNull
  public final TextView tabText;

  private TablayoutTabTextBinding(@NonNull LinearLayout rootView, @NonNull View lineView,
      @NonNull ImageView tabPoint, @NonNull TextView tabText) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.tabPoint = tabPoint;
    this.tabText = tabText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TablayoutTabTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TablayoutTabTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root for bind. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.tablayout_tab_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TablayoutTabTextBinding bind(@NonNull View rootView) {
    // id holds the ID of the first missing child view for the error message.
    int id;
    missingId: {
      id = R.id.lineView;
      // Typed as View, so any view class with this ID is accepted here.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tabPoint;
      ImageView tabPoint = ViewBindings.findChildViewById(rootView, id);
      if (tabPoint == null) {
        break missingId;
      }

      // For example, with lineView and tabPoint found but this ID absent, the break leaves id at
      // tab_text and the message names it.
      id = R.id.tab_text;
      TextView tabText = ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      return new TablayoutTabTextBinding((LinearLayout) rootView, lineView, tabPoint, tabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
