/*
 * Gives typed access to the four required views of activity_photo_browser: fakeStatusBar, the
 * header bar, the indicator text and the PhotoBrowserViewPager. inflate builds the tree detached
 * from any parent, adds it to the parent only when attachToParent is set, and then calls bind.
 * bind checks the children in the order the fields are declared and builds the binding only when
 * every one is present. If any view is absent it throws instead, so each public field of a
 * returned binding refers to a real view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.photobrowser.PhotoBrowserViewPager;

public final class ActivityPhotoBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final LinearLayout headerViewBar;

  @NonNull
  public final TextView indicatorView;

  @NonNull
  public final PhotoBrowserViewPager photoPager;

  private ActivityPhotoBrowserBinding(@NonNull RelativeLayout rootView,
      @NonNull View fakeStatusBar, @NonNull LinearLayout headerViewBar,
      @NonNull TextView indicatorView, @NonNull PhotoBrowserViewPager photoPager) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.headerViewBar = headerViewBar;
    this.indicatorView = indicatorView;
    this.photoPager = photoPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container until a
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets its layout params apply while the add below
    // stays under this method's control.
    View root = inflater.inflate(R.layout.activity_photo_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoBrowserBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared error path, with id still set to the
    // missing view. For example, if header_view_bar is absent, fakeStatusBar passes, id becomes
    // R.id.header_view_bar, and the break skips indicator_view and photoPager.
    missingId: {
      id = R.id.fakeStatusBar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.header_view_bar;
      LinearLayout headerViewBar = ViewBindings.findChildViewById(rootView, id);
      if (headerViewBar == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      TextView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.photoPager;
      PhotoBrowserViewPager photoPager = ViewBindings.findChildViewById(rootView, id);
      if (photoPager == null) {
        break missingId;
      }

      // Assumes the layout root is a RelativeLayout, so a different root type throws
      // ClassCastException instead of returning a binding.
      return new ActivityPhotoBrowserBinding((RelativeLayout) rootView, fakeStatusBar,
          headerViewBar, indicatorView, photoPager);
    }
    // Turns the ID into its resource name, such as "com.beltenor:id/photoPager", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
