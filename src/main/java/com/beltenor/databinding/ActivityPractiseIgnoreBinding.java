/*
 * Binds the activity_practise_ignore layout to typed fields for its header bar with add action, a
 * NestedScrollView named listNoDataView with its noDataImage, and a PractiseScrollView list. The
 * no-data views are looked up as required views, just like the list, so the layout must always
 * contain them, whether or not the list has data. Either inflate overload creates the tree
 * detached, attaches it on request and hands the root to bind. bind checks header, listNoDataView,
 * noDataImage and practiseList in that order, and the first one that is missing aborts with an
 * exception naming it.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.PractiseScrollView;
import com.norritor.TopBarWithAddView;

public final class ActivityPractiseIgnoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopBarWithAddView header;

  @NonNull
  public final NestedScrollView listNoDataView;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final PractiseScrollView practiseList;

  /**
   * Private, so every instance comes from bind, and its five references are non-null when set.
   */
  private ActivityPractiseIgnoreBinding(@NonNull LinearLayout rootView,
      @NonNull TopBarWithAddView header, @NonNull NestedScrollView listNoDataView,
      @NonNull ImageView noDataImage, @NonNull PractiseScrollView practiseList) {
    this.rootView = rootView;
    this.header = header;
    this.listNoDataView = listNoDataView;
    this.noDataImage = noDataImage;
    this.practiseList = practiseList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPractiseIgnoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPractiseIgnoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the add below, when requested, happens once; a true attachToParent with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_practise_ignore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPractiseIgnoreBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, so after a break id names the view that was not found.
    // If both header and practiseList are missing, only R.id.header is reported, because header is
    // checked first.
    missingId: {
      id = R.id.header;
      TopBarWithAddView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.listNoDataView;
      NestedScrollView listNoDataView = ViewBindings.findChildViewById(rootView, id);
      if (listNoDataView == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.practiseList;
      PractiseScrollView practiseList = ViewBindings.findChildViewById(rootView, id);
      if (practiseList == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException after all four lookups have succeeded.
      return new ActivityPractiseIgnoreBinding((LinearLayout) rootView, header, listNoDataView,
          noDataImage, practiseList);
    }
    // Reported as NullPointerException, with the resource name, such as
    // "com.beltenor:id/practiseList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
