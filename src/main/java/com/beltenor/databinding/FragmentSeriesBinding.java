/*
 * Collects typed references to the series layout's views. inflate builds the tree from the layout
 * resource and passes its root to bind. bind looks up each child by id in a fixed order and stops
 * at the first one not found; otherwise it casts the root and builds the binding through the
 * private constructor. Both entry points end in bind, so the same checks run whether the caller
 * inflates or passes an existing tree. The binding holds nothing beyond the references and does
 * not change the views.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.cylalia.CylaLia;

import pl.droidsonroids.gif.GifImageView;

/**
 * View binding for the series layout: 26 children plus the CylaLia root, all non-null
 * once bind returns.
 */
public final class FragmentSeriesBinding implements ViewBinding {
  /**
   * Returned by getRoot(), and the same object that is stored in cylaLia.
   */
  @NonNull
  private final CylaLia rootView;

  @NonNull
  public final TextView allSeriesCountText;

  @NonNull
  public final ImageView allSeriesImage;

  @NonNull
  public final TextView allSeriesText;

  @NonNull
  public final ImageView boughtImage;

  @NonNull
  public final TextView boughtText;

  @NonNull
  public final ConstraintLayout clickRoot;

  /**
   * Declared as plain View, so only the base View API is available on it without a cast, as with
   * line and line1 below.
   */
  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView masterWorkshopE;

  @NonNull
  public final ImageView masterWorkshopImage;

  @NonNull
  public final TextView masterWorkshopText;

  @NonNull
  public final TextView moreSeries;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView newSeriesList;

  @NonNull
  public final ConstraintLayout newSeriesRoot;

  @NonNull
  public final TextView newSeriesText;

  @NonNull
  public final TextView onlineTeachingE;

  @NonNull
  public final ImageView onlineTeachingImage;

  @NonNull
  public final TextView onlineTeachingText;

  /**
   * Typed as GifImageView from the imported GIF library, so the layout must use that class for
   * this id or bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final GifImageView promotionBgIcon;

  @NonNull
  public final TextView promotionCount;

  @NonNull
  public final RecyclerView promotionList;

  @NonNull
  public final ConstraintLayout promotionListRoot;

  /**
   * Looked up by the id root among the children, so it is distinct from the binding's root view.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final RecyclerView seriesTopList;

  @NonNull
  public final CylaLia cylaLia;

  /**
   * The parameter order must match the call at the end of bind. Many neighbours share a type, such
   * as the TextViews and RecyclerViews, so swapping two would still compile but store the wrong
   * views.
   */
  private FragmentSeriesBinding(@NonNull CylaLia rootView,
      @NonNull TextView allSeriesCountText, @NonNull ImageView allSeriesImage,
      @NonNull TextView allSeriesText, @NonNull ImageView boughtImage,
      @NonNull TextView boughtText, @NonNull ConstraintLayout clickRoot,
      @NonNull View fakeStatusBar, @NonNull View line, @NonNull View line1,
      @NonNull TextView masterWorkshopE, @NonNull ImageView masterWorkshopImage,
      @NonNull TextView masterWorkshopText, @NonNull TextView moreSeries,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView newSeriesList,
      @NonNull ConstraintLayout newSeriesRoot, @NonNull TextView newSeriesText,
      @NonNull TextView onlineTeachingE, @NonNull ImageView onlineTeachingImage,
      @NonNull TextView onlineTeachingText, @NonNull GifImageView promotionBgIcon,
      @NonNull TextView promotionCount, @NonNull RecyclerView promotionList,
      @NonNull ConstraintLayout promotionListRoot, @NonNull CoordinatorLayout root,
      @NonNull RecyclerView seriesTopList, @NonNull CylaLia cylaLia) {
    this.rootView = rootView;
    this.allSeriesCountText = allSeriesCountText;
    this.allSeriesImage = allSeriesImage;
    this.allSeriesText = allSeriesText;
    this.boughtImage = boughtImage;
    this.boughtText = boughtText;
    this.clickRoot = clickRoot;
    this.fakeStatusBar = fakeStatusBar;
    this.line = line;
    this.line1 = line1;
    this.masterWorkshopE = masterWorkshopE;
    this.masterWorkshopImage = masterWorkshopImage;
    this.masterWorkshopText = masterWorkshopText;
    this.moreSeries = moreSeries;
    this.nestedScrollView = nestedScrollView;
    this.newSeriesList = newSeriesList;
    this.newSeriesRoot = newSeriesRoot;
    this.newSeriesText = newSeriesText;
    this.onlineTeachingE = onlineTeachingE;
    this.onlineTeachingImage = onlineTeachingImage;
    this.onlineTeachingText = onlineTeachingText;
    this.promotionBgIcon = promotionBgIcon;
    this.promotionCount = promotionCount;
    this.promotionList = promotionList;
    this.promotionListRoot = promotionListRoot;
    this.root = root;
    this.seriesTopList = seriesTopList;
    this.cylaLia = cylaLia;
  }

  /**
   * Narrows ViewBinding's View return type to CylaLia, so callers get the concrete root type
   * without casting.
   */
  @Override
  @NonNull
  public CylaLia getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attach, which leaves the tree detached for the caller
   * to add later.
   */
  @NonNull
  public static FragmentSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the layout root instead of the parent, and that
    // root is what bind later casts. Passing parent still lets the inflater create layout params
    // for that root.
    View root = inflater.inflate(R.layout.fragment_series, parent, false);
    // addView runs on parent, so callers that pass true must also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a CylaLia and that contains every listed id. It inflates
   * nothing itself.
   */
  @NonNull
  public static FragmentSeriesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.allSeriesCountText;
      // Each lookup's result type comes from its variable. A view found under this id but of
      // another class throws ClassCastException at this assignment instead of reaching the break.
      TextView allSeriesCountText = ViewBindings.findChildViewById(rootView, id);
      if (allSeriesCountText == null) {
        break missingId;
      }

      id = R.id.allSeriesImage;
      ImageView allSeriesImage = ViewBindings.findChildViewById(rootView, id);
      if (allSeriesImage == null) {
        break missingId;
      }

      id = R.id.allSeriesText;
      TextView allSeriesText = ViewBindings.findChildViewById(rootView, id);
      if (allSeriesText == null) {
        break missingId;
      }

      id = R.id.boughtImage;
      ImageView boughtImage = ViewBindings.findChildViewById(rootView, id);
      if (boughtImage == null) {
        break missingId;
      }

      id = R.id.boughtText;
      TextView boughtText = ViewBindings.findChildViewById(rootView, id);
      if (boughtText == null) {
        break missingId;
      }

      id = R.id.clickRoot;
      ConstraintLayout clickRoot = ViewBindings.findChildViewById(rootView, id);
      if (clickRoot == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      View fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.masterWorkshopE;
      TextView masterWorkshopE = ViewBindings.findChildViewById(rootView, id);
      if (masterWorkshopE == null) {
        break missingId;
      }

      id = R.id.masterWorkshopImage;
      ImageView masterWorkshopImage = ViewBindings.findChildViewById(rootView, id);
      if (masterWorkshopImage == null) {
        break missingId;
      }

      id = R.id.masterWorkshopText;
      TextView masterWorkshopText = ViewBindings.findChildViewById(rootView, id);
      if (masterWorkshopText == null) {
        break missingId;
      }

      id = R.id.moreSeries;
      TextView moreSeries = ViewBindings.findChildViewById(rootView, id);
      if (moreSeries == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.newSeriesList;
      RecyclerView newSeriesList = ViewBindings.findChildViewById(rootView, id);
      if (newSeriesList == null) {
        break missingId;
      }

      id = R.id.newSeriesRoot;
      ConstraintLayout newSeriesRoot = ViewBindings.findChildViewById(rootView, id);
      if (newSeriesRoot == null) {
        break missingId;
      }

      id = R.id.newSeriesText;
      TextView newSeriesText = ViewBindings.findChildViewById(rootView, id);
      if (newSeriesText == null) {
        break missingId;
      }

      id = R.id.onlineTeachingE;
      TextView onlineTeachingE = ViewBindings.findChildViewById(rootView, id);
      if (onlineTeachingE == null) {
        break missingId;
      }

      id = R.id.onlineTeachingImage;
      ImageView onlineTeachingImage = ViewBindings.findChildViewById(rootView, id);
      if (onlineTeachingImage == null) {
        break missingId;
      }

      id = R.id.onlineTeachingText;
      TextView onlineTeachingText = ViewBindings.findChildViewById(rootView, id);
      if (onlineTeachingText == null) {
        break missingId;
      }

      id = R.id.promotionBgIcon;
      GifImageView promotionBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (promotionBgIcon == null) {
        break missingId;
      }

      id = R.id.promotionCount;
      TextView promotionCount = ViewBindings.findChildViewById(rootView, id);
      if (promotionCount == null) {
        break missingId;
      }

      id = R.id.promotionList;
      RecyclerView promotionList = ViewBindings.findChildViewById(rootView, id);
      if (promotionList == null) {
        break missingId;
      }

      id = R.id.promotionListRoot;
      ConstraintLayout promotionListRoot = ViewBindings.findChildViewById(rootView, id);
      if (promotionListRoot == null) {
        break missingId;
      }

      id = R.id.root;
      CoordinatorLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.seriesTopList;
      RecyclerView seriesTopList = ViewBindings.findChildViewById(rootView, id);
      if (seriesTopList == null) {
        break missingId;
      }

      // The cast comes after all 26 lookups. A root of the wrong type is therefore reported as a
      // missing view if any child is absent, and as ClassCastException only when every child was
      // found.
      CylaLia cylaLia = (CylaLia) rootView;

      // rootView is cast again here. It and cylaLia are the same reference, so the binding's root
      // and its cylaLia field point to one view.
      return new FragmentSeriesBinding((CylaLia) rootView, allSeriesCountText,
          allSeriesImage, allSeriesText, boughtImage, boughtText, clickRoot, fakeStatusBar, line,
          line1, masterWorkshopE, masterWorkshopImage, masterWorkshopText, moreSeries,
          nestedScrollView, newSeriesList, newSeriesRoot, newSeriesText, onlineTeachingE,
          onlineTeachingImage, onlineTeachingText, promotionBgIcon, promotionCount, promotionList,
          promotionListRoot, root, seriesTopList, cylaLia);
    }
    // Reached only via a break, and id names the first failed lookup. For example, with both
    // moreSeries and promotionList absent, the message names moreSeries, since the promotionList
    // lookup is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
