/*
 * Holds typed references to the views of the longscreen layout, so callers can reach them without
 * repeated id lookups. Either inflate overload creates the view tree and passes it to bind, or a
 * caller passes an existing tree straight to bind. bind resolves thirteen child ids in a fixed
 * order and calls the private constructor only after every one is found, so a built instance has
 * every field set. If any id is absent, bind throws instead of returning a partly filled object.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutLongscreenBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind casts the given view to LinearLayout, so a
   * root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView by;

  @NonNull
  public final ImageView code;

  @NonNull
  public final TextView codeDesc;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView douhao;

  /**
   * Declared as plain View, so any view class carrying R.id.line is accepted, with no narrower
   * cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final TextView typeText;

  /**
   * Private so that only bind can build an instance, and bind does so only after all thirteen
   * lookups return non-null.
   */
  private LayoutLongscreenBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar,
      @NonNull TextView by, @NonNull ImageView code, @NonNull TextView codeDesc,
      @NonNull ConstraintLayout contentRoot, @NonNull TextView contentText,
      @NonNull TextView desc, @NonNull ImageView douhao, @NonNull View line,
      @NonNull TextView name, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView photoList, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.by = by;
    this.code = code;
    this.codeDesc = codeDesc;
    this.contentRoot = contentRoot;
    this.contentText = contentText;
    this.desc = desc;
    this.douhao = douhao;
    this.line = line;
    this.name = name;
    this.nestedScrollView = nestedScrollView;
    this.photoList = photoList;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLongscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout_ attributes get no parent to
    // resolve against until the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLongscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. parent only
    // supplies the root's layout params, and the attach is done by hand below, so the returned
    // root is the inflated view itself rather than parent.
    View root = inflater.inflate(R.layout.layout_longscreen, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLongscreenBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every failed lookup breaks out to the throw below, and id still holds the
    // resource id that was being looked up when the break happened.
    missingId: {
      // Each id is stored before its lookup. For example, if avatar is found but by is not, id
      // equals R.id.by at the break and the message names by. When several views are missing, only
      // the first in this order is reported.
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.by;
      TextView by = ViewBindings.findChildViewById(rootView, id);
      if (by == null) {
        break missingId;
      }

      id = R.id.code;
      ImageView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.codeDesc;
      TextView codeDesc = ViewBindings.findChildViewById(rootView, id);
      if (codeDesc == null) {
        break missingId;
      }

      id = R.id.contentRoot;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.douhao;
      ImageView douhao = ViewBindings.findChildViewById(rootView, id);
      if (douhao == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.photoList;
      RecyclerView photoList = ViewBindings.findChildViewById(rootView, id);
      if (photoList == null) {
        break missingId;
      }

      id = R.id.typeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded, so no field is ever null.
      return new LayoutLongscreenBinding((LinearLayout) rootView, avatar, by, code, codeDesc,
          contentRoot, contentText, desc, douhao, line, name, nestedScrollView, photoList, typeText);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
