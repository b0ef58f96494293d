/*
 * Binds the activity_search layout: inflate builds the view tree and calls bind, which fetches
 * seven required children by id in field order and stores them with the root in a new
 * ActivitySearchBinding. A missing id stops bind with a NullPointerException naming that id, so an
 * instance always holds non-null views. The fields are final and set only by the private
 * constructor, so a binding never changes after bind returns.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.LocalSearchRecordView;
import com.beltenor.view.SearchInputView;
import com.norritor.TopBarView;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TopBarView header;

  @NonNull
  public final RecyclerView hotSearchRecyclerView;

  @NonNull
  public final LinearLayout hotSearchRoot;

  @NonNull
  public final LocalSearchRecordView localSearchRecordView;

  @NonNull
  public final RecyclerView searchRangeRecyclerView;

  @NonNull
  public final LinearLayout searchRangeRoot;

  @NonNull
  public final SearchInputView searchView;

  /**
   * Stores references only; bind has checked every argument before this runs.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull TopBarView header,
      @NonNull RecyclerView hotSearchRecyclerView, @NonNull LinearLayout hotSearchRoot,
      @NonNull LocalSearchRecordView localSearchRecordView,
      @NonNull RecyclerView searchRangeRecyclerView, @NonNull LinearLayout searchRangeRoot,
      @NonNull SearchInputView searchView) {
    this.rootView = rootView;
    this.header = header;
    this.hotSearchRecyclerView = hotSearchRecyclerView;
    this.hotSearchRoot = hotSearchRoot;
    this.localSearchRecordView = localSearchRecordView;
    this.searchRangeRecyclerView = searchRangeRecyclerView;
    this.searchRangeRoot = searchRangeRoot;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens in the branch below. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any root whose descendants carry these ids with matching view classes can be bound, however it
   * was inflated; the root itself must be a ConstraintLayout.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup so that, on break, it names exactly the view that was
    // missing.
    missingId: {
      id = R.id.header;
      TopBarView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.hotSearchRecyclerView;
      RecyclerView hotSearchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchRecyclerView == null) {
        break missingId;
      }

      id = R.id.hotSearchRoot;
      LinearLayout hotSearchRoot = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchRoot == null) {
        break missingId;
      }

      id = R.id.localSearchRecordView;
      LocalSearchRecordView localSearchRecordView = ViewBindings.findChildViewById(rootView, id);
      if (localSearchRecordView == null) {
        break missingId;
      }

      id = R.id.searchRangeRecyclerView;
      RecyclerView searchRangeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRangeRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchRangeRoot;
      LinearLayout searchRangeRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchRangeRoot == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchInputView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view error.
      return new ActivitySearchBinding((ConstraintLayout) rootView, header, hotSearchRecyclerView,
          hotSearchRoot, localSearchRecordView, searchRangeRecyclerView, searchRangeRoot,
          searchView);
    }
    // For instance, a tree lacking hotSearchRoot breaks out after header and hotSearchRecyclerView
    // were found. id is then R.id.hotSearchRoot, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
