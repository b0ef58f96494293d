/*
 * Binds the switch_item layout, a ConstraintLayout root containing two TextViews, a SwitchMaterial
 * and a LinearLayout, to typed fields. The inflate overloads build the tree and pass its root to
 * bind. bind looks up the four children in a fixed order and throws on the first one that is
 * absent, so a returned binding always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView largeTitle;

  @NonNull
  public final SwitchMaterial switchButton;

  @NonNull
  public final LinearLayout switchRoot;

  @NonNull
  public final TextView title;

  private SwitchItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView largeTitle,
      @NonNull SwitchMaterial switchButton, @NonNull LinearLayout switchRoot,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.largeTitle = largeTitle;
    this.switchButton = switchButton;
    this.switchRoot = switchRoot;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned view is the layout root for bind. The later addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchItemBinding bind(@NonNull View rootView) {
    // id holds the ID of the first missing child view for the error message.
    int id;
    // Lookups run in the order large_title, switchButton, switch_root, title. For example, if only
    // title is missing, the first three succeed and the message names title.
    missingId: {
      id = R.id.large_title;
      TextView largeTitle = ViewBindings.findChildViewById(rootView, id);
      if (largeTitle == null) {
        break missingId;
      }

      id = R.id.switchButton;
      // The result is cast to SwitchMaterial on assignment, so a view with this ID but of another
      // class throws ClassCastException instead of the missing-view error.
      SwitchMaterial switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.switch_root;
      LinearLayout switchRoot = ViewBindings.findChildViewById(rootView, id);
      if (switchRoot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SwitchItemBinding((ConstraintLayout) rootView, largeTitle, switchButton,
          switchRoot, title);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
