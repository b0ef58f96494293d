/*
 * Binds the activity_my_collect layout, whose top view is a LinearLayout, to typed references for
 * its children: a header bar with an add control, a ConstraintLayout section with an icon, text
 * views, a divider and a RecyclerView. inflate builds the tree and passes it to bind. bind looks
 * up seven children by id in a fixed order and either returns a binding holding all of them or
 * throws an exception naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.norritor.TopBarWithAddView;

public final class ActivityMyCollectBinding implements ViewBinding {
  /**
   * Top view of the layout; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TopBarWithAddView header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View line;

  @NonNull
  public final TextView myGroupText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView after the cast in bind, not a separate child.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView textDesc;

  /**
   * Private, so only bind creates instances, passing nine non-null references.
   */
  private ActivityMyCollectBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TopBarWithAddView header,
      @NonNull ImageView icon, @NonNull View line, @NonNull TextView myGroupText,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout root, @NonNull TextView textDesc) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.header = header;
    this.icon = icon;
    this.line = line;
    this.myGroupText = myGroupText;
    this.recyclerView = recyclerView;
    this.root = root;
    this.textDesc = textDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the add is done separately, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_my_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception below can name whichever one failed.
    int id;
    // Any failed lookup jumps past the return to the throw; success requires all seven ids to
    // resolve.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.header;
      TopBarWithAddView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.myGroupText;
      TextView myGroupText = ViewBindings.findChildViewById(rootView, id);
      if (myGroupText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast sits between recyclerView and textDesc, so a wrong top-view type throws
      // ClassCastException before textDesc is checked, even if textDesc is also missing.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.textDesc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      return new ActivityMyCollectBinding((LinearLayout) rootView, constraintLayout, header, icon,
          line, myGroupText, recyclerView, root, textDesc);
    }
    // Reports only the first absent id in lookup order; if icon and textDesc are both missing, the
    // message ends in ":id/icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
