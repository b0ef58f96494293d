/*
 * Gives typed access to the views of fragment_series_practise_time: a NestedScrollView root and
 * four required descendants (allLog, image, logCard and logList). inflate creates the tree and
 * then calls bind. bind resolves the four IDs in order and throws NullPointerException with the
 * first missing ID's resource name, so a caller never receives a partly filled binding.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

/**
 * Every public field is final and non-null once it is built, and getRoot returns the scroll view
 * that holds them.
 */
public final class FragmentSeriesPractiseTimeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView allLog;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView logCard;

  @NonNull
  public final RecyclerView logList;

  private FragmentSeriesPractiseTimeBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView allLog, @NonNull ImageView image, @NonNull CardView logCard,
      @NonNull RecyclerView logList) {
    this.rootView = rootView;
    this.allLog = allLog;
    this.image = image;
    this.logCard = logCard;
    this.logList = logList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeriesPractiseTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeriesPractiseTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout root; a true flag then requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_series_practise_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeriesPractiseTimeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets one error path serve all four lookups. After a break, id is the ID
    // that was being searched, for example logCard's ID when allLog and image exist but logCard
    // does not.
    missingId: {
      id = R.id.allLog;
      TextView allLog = ViewBindings.findChildViewById(rootView, id);
      if (allLog == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.logCard;
      CardView logCard = ViewBindings.findChildViewById(rootView, id);
      if (logCard == null) {
        break missingId;
      }

      id = R.id.logList;
      RecyclerView logList = ViewBindings.findChildViewById(rootView, id);
      if (logList == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has passed, so a missing child is reported
      // before a wrong root type.
      return new FragmentSeriesPractiseTimeBinding((NestedScrollView) rootView, allLog, image,
          logCard, logList);
    }
    // Reached only when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
