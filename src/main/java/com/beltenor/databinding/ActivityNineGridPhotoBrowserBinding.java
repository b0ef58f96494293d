/*
 * Binds the activity_nine_grid_photo_browser layout, rooted at a RelativeLayout, to its indicator
 * text and PhotoBrowserViewPager. inflate builds the tree and passes it to bind, which looks up
 * both views in order. bind either throws, naming the first one missing, or returns a binding
 * holding both.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.ninegridimage.photobrowser.PhotoBrowserViewPager;

public final class ActivityNineGridPhotoBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView indicatorView;

  @NonNull
  public final PhotoBrowserViewPager photoPager;

  private ActivityNineGridPhotoBrowserBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView indicatorView, @NonNull PhotoBrowserViewPager photoPager) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.photoPager = photoPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNineGridPhotoBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNineGridPhotoBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the view is added with addView
    // after inflation instead of by the inflater.
    View root = inflater.inflate(R.layout.activity_nine_grid_photo_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNineGridPhotoBrowserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The layout id is indicator_view, with an underscore, although the field is named
      // indicatorView.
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

      // Both views were found; only now is the root cast to RelativeLayout, so a root of another
      // type fails here with ClassCastException.
      return new ActivityNineGridPhotoBrowserBinding((RelativeLayout) rootView, indicatorView,
          photoPager);
    }
    // id holds whichever of the two lookups returned null, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
