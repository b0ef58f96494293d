/*
 * Binds view_text_model, a ConstraintLayout root holding one ExpandUnderlineLayoutView,
 * textMessage. inflate creates the tree and hands it to bind, whether or not it was attached to a
 * parent first. bind either returns a binding whose textMessage field is set or throws a
 * NullPointerException naming the missing id.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.textview.ExpandUnderlineLayoutView;

public final class ViewTextModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandUnderlineLayoutView textMessage;

  private ViewTextModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandUnderlineLayoutView textMessage) {
    this.rootView = rootView;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false keeps the returned view as the layout root for bind; addView below
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_text_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextModelBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // The only required child, so a failure here always reports R.id.textMessage.
      id = R.id.textMessage;
      ExpandUnderlineLayoutView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ViewTextModelBinding((ConstraintLayout) rootView, textMessage);
    }
    // The resource name makes the message show which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
