/*
 * Inflates or wraps the fragment_series_course_outline layout and resolves its two required
 * descendants by ID, checking them in turn and stopping at the first one that is absent. Both
 * inflate overloads end in bind, and a caller that already has the view tree can call bind
 * directly. bind also reuses the root as the cylaLia field.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.SubVideoView;
import com.cylalia.CylaLia;

/**
 * Holds typed references to the views of fragment_series_course_outline, whose root is a
 * CylaLia. Every field is non-null once bind returns.
 */
public final class FragmentSeriesCourseOutlineBinding implements ViewBinding {
  @NonNull
  private final CylaLia rootView;

  @NonNull
  public final TextView seriesSubVideoCountAndTime;

  @NonNull
  public final SubVideoView seriesSubVideoList;

  @NonNull
  public final CylaLia cylaLia;

  private FragmentSeriesCourseOutlineBinding(@NonNull CylaLia rootView,
      @NonNull TextView seriesSubVideoCountAndTime, @NonNull SubVideoView seriesSubVideoList,
      @NonNull CylaLia cylaLia) {
    this.rootView = rootView;
    this.seriesSubVideoCountAndTime = seriesSubVideoCountAndTime;
    this.seriesSubVideoList = seriesSubVideoList;
    this.cylaLia = cylaLia;
  }

  @Override
  @NonNull
  public CylaLia getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeriesCourseOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeriesCourseOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout root rather than the
    // parent, and bind needs that root. The parent is still passed so that the root's layout
    // params are built for it.
    View root = inflater.inflate(R.layout.fragment_series_course_outline, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeriesCourseOutlineBinding bind(@NonNull View rootView) {
    // Each lookup writes id before it searches, so after a break id names the view that was
    // missing. For example, if seriesSubVideoCountAndTime resolves but seriesSubVideoList does
    // not, the message names seriesSubVideoList.
    int id;
    missingId: {
      id = R.id.seriesSubVideoCountAndTime;
      TextView seriesSubVideoCountAndTime = ViewBindings.findChildViewById(rootView, id);
      if (seriesSubVideoCountAndTime == null) {
        break missingId;
      }

      id = R.id.seriesSubVideoList;
      SubVideoView seriesSubVideoList = ViewBindings.findChildViewById(rootView, id);
      if (seriesSubVideoList == null) {
        break missingId;
      }

      // The root itself doubles as cylaLia, so no lookup is done. A root of another type
      // fails this cast with ClassCastException.
      CylaLia cylaLia = (CylaLia) rootView;

      return new FragmentSeriesCourseOutlineBinding((CylaLia) rootView,
          seriesSubVideoCountAndTime, seriesSubVideoList, cylaLia);
    }
    // Reached only through a break. getResourceName turns the int ID into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
