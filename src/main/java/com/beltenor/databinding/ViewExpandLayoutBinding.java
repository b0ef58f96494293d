/*
 * Binds an expandable text block: a RichTextView for the content and a text view that toggles
 * expansion, inside a LinearLayout root. inflate hands the built tree to bind. bind requires both
 * children and throws naming whichever ID it fails to find first.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.textview.RichTextView;

public final class ViewExpandLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RichTextView content;

  @NonNull
  public final AppCompatTextView expandText;

  private ViewExpandLayoutBinding(@NonNull LinearLayout rootView, @NonNull RichTextView content,
      @NonNull AppCompatTextView expandText) {
    this.rootView = rootView;
    this.content = content;
    this.expandText = expandText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpandLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done only by the addView step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_expand_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpandLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      // content is checked first, so if both children are absent the message names content.
      RichTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.expandText;
      AppCompatTextView expandText = ViewBindings.findChildViewById(rootView, id);
      if (expandText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to pass.
      return new ViewExpandLayoutBinding((LinearLayout) rootView, content, expandText);
    }
    // Gives the readable name of the missing ID for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
