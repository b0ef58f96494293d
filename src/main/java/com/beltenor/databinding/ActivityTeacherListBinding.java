/*
 * Binds the activity_teacher_list layout to typed fields covering an app bar, its inner
 * ConstraintLayout, a background image, text views, a TopBarView header, a TeacherListScrollView
 * and a plain View. inflate builds the tree and passes it to bind, which searches for each child
 * by id in field order. The root field is not searched for: it is the root view itself, so root
 * and getRoot() return the same object. A missing child makes bind throw NullPointerException with
 * that child's resource name.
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
import com.beltenor.view.TeacherListScrollView;
import com.google.android.material.appbar.AppBarLayout;
import com.norritor.TopBarView;

public final class ActivityTeacherListBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the field root below refers to the same view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout appbarConstraintLayout;

  @NonNull
  public final ImageView backgroundThumb;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TopBarView header;

  /**
   * Filled in bind by casting rootView, with no id lookup, so it is always identical to the object
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView teacherCount;

  @NonNull
  public final TeacherListScrollView teacherListScrollView;

  @NonNull
  public final TextView teacherTitle;

  /**
   * Typed as plain View; only the base View API is available on it without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Private; reached only from bind once all lookups have succeeded.
   */
  private ActivityTeacherListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ConstraintLayout appbarConstraintLayout,
      @NonNull ImageView backgroundThumb, @NonNull TextView descText,
      @NonNull TopBarView header, @NonNull ConstraintLayout root, @NonNull TextView teacherCount,
      @NonNull TeacherListScrollView teacherListScrollView, @NonNull TextView teacherTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.appbarConstraintLayout = appbarConstraintLayout;
    this.backgroundThumb = backgroundThumb;
    this.descText = descText;
    this.header = header;
    this.root = root;
    this.teacherCount = teacherCount;
    this.teacherListScrollView = teacherListScrollView;
    this.teacherTitle = teacherTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached and layout attributes are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent for layout parameters but never attaches here, so the returned view is the
    // inflated root that bind needs.
    View root = inflater.inflate(R.layout.activity_teacher_list, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before searching, so a break leaves id naming the first view that
    // was not found.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.appbarConstraintLayout;
      ConstraintLayout appbarConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarConstraintLayout == null) {
        break missingId;
      }

      id = R.id.backgroundThumb;
      ImageView backgroundThumb = ViewBindings.findChildViewById(rootView, id);
      if (backgroundThumb == null) {
        break missingId;
      }

      id = R.id.descText;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.header;
      TopBarView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // No lookup happens here and id is left unchanged, so this line cannot reach the throw. A
      // failed lookup on the next line reports teacherCount, and a non-ConstraintLayout root fails
      // with ClassCastException before that lookup runs.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.teacherCount;
      TextView teacherCount = ViewBindings.findChildViewById(rootView, id);
      if (teacherCount == null) {
        break missingId;
      }

      id = R.id.teacherListScrollView;
      // The view found under this id must be a TeacherListScrollView or a subclass, or the
      // assignment throws ClassCastException.
      TeacherListScrollView teacherListScrollView = ViewBindings.findChildViewById(rootView, id);
      if (teacherListScrollView == null) {
        break missingId;
      }

      id = R.id.teacherTitle;
      TextView teacherTitle = ViewBindings.findChildViewById(rootView, id);
      if (teacherTitle == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Casts rootView a second time for the constructor's rootView argument; both casts yield the
      // same object.
      return new ActivityTeacherListBinding((ConstraintLayout) rootView, appbar,
          appbarConstraintLayout, backgroundThumb, descText, header, root, teacherCount,
          teacherListScrollView, teacherTitle, view);
    }
    // For example, a missing R.id.view yields a message ending in "com.beltenor:id/view".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull contract; a partial binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
