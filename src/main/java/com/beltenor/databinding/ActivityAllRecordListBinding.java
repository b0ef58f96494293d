/*
 * Gives typed access to the views of the activity_all_record_list layout: inflate builds the view
 * tree from that layout, and bind looks up the one required child, a MedalRecordScrollView with id
 * medalRecordList, under the root, which must be a LinearLayout. Both paths end in the private
 * constructor, so an instance always holds both views non-null, or the call throws instead.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.MedalRecordScrollView;

public final class ActivityAllRecordListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MedalRecordScrollView medalRecordList;

  private ActivityAllRecordListBinding(@NonNull LinearLayout rootView,
      @NonNull MedalRecordScrollView medalRecordList) {
    this.rootView = rootView;
    this.medalRecordList = medalRecordList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so the new root can take layout parameters from it;
    // attachToRoot is false so the returned view is the layout root, which bind needs, rather than
    // parent.
    View root = inflater.inflate(R.layout.activity_all_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllRecordListBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.medalRecordList;
      MedalRecordScrollView medalRecordList = ViewBindings.findChildViewById(rootView, id);
      if (medalRecordList == null) {
        break missingId;
      }

      return new ActivityAllRecordListBinding((LinearLayout) rootView, medalRecordList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
