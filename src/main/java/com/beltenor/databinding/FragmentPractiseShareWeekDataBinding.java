/*
 * Gives typed access to the views of the fragment_practise_share_week_data layout, including a
 * Histogram and the text views around it. Both inflate overloads inflate the layout detached and
 * pass its root to bind. bind finds fourteen child views by id, casts the root to CylaLia, and
 * builds the binding through the private constructor only when nothing was missing. Otherwise it
 * throws a NullPointerException naming the first absent id, so no partly filled binding is
 * returned.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.Histogram;
import com.beltenor.view.VerticalTextView;
import com.cylalia.CylaLia;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Its fields are final public references, so callers read views straight from them rather than
 * calling findViewById on the tree.
 */
public final class FragmentPractiseShareWeekDataBinding implements ViewBinding {
  @NonNull
  private final CylaLia rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final TextView minute;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final TextView month;

  @NonNull
  public final VerticalTextView monthDesc;

  @NonNull
  public final LinearLayout monthDescRoot;

  @NonNull
  public final TextView nickName;

  /**
   * This is the child with id R.id.root, a LinearLayout. It is distinct from the CylaLia
   * returned by getRoot().
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Filled from a cast of the root passed to bind rather than from an id lookup, so it refers to
   * the same object that getRoot() returns.
   */
  @NonNull
  public final CylaLia cylaLia;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView vipText;

  @NonNull
  public final Histogram weekShareHistogram;

  /**
   * Private: bind is the only caller, and it passes the same root object as both rootView and
   * cylaLia.
   */
  private FragmentPractiseShareWeekDataBinding(@NonNull CylaLia rootView,
      @NonNull CircleImageView avatar, @NonNull ConstraintLayout bottomRoot,
      @NonNull TextView minute, @NonNull TextView minuteText, @NonNull TextView month,
      @NonNull VerticalTextView monthDesc, @NonNull LinearLayout monthDescRoot,
      @NonNull TextView nickName, @NonNull LinearLayout root, @NonNull ScrollView scrollView,
      @NonNull CylaLia cylaLia, @NonNull TextView title,
      @NonNull TextView unitText, @NonNull TextView vipText,
      @NonNull Histogram weekShareHistogram) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bottomRoot = bottomRoot;
    this.minute = minute;
    this.minuteText = minuteText;
    this.month = month;
    this.monthDesc = monthDesc;
    this.monthDescRoot = monthDescRoot;
    this.nickName = nickName;
    this.root = root;
    this.scrollView = scrollView;
    this.cylaLia = cylaLia;
    this.title = title;
    this.unitText = unitText;
    this.vipText = vipText;
    this.weekShareHistogram = weekShareHistogram;
  }

  @Override
  @NonNull
  public CylaLia getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPractiseShareWeekDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the layout root's layout_* attributes are not applied, and
    // the caller must attach the returned view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPractiseShareWeekDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. attachToRoot
    // stays false so that the returned view is the layout root bind expects, not the parent.
    View root = inflater.inflate(R.layout.fragment_practise_share_week_data, parent, false);
    if (attachToParent) {
      // addView on a null parent throws, so attachToParent may be true only together with a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPractiseShareWeekDataBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // Labeled block: a null lookup jumps past the return with id still naming that view. For
    // example, if minuteText and title are both missing, lookups stop at minuteText, the fourth
    // one tried, and title is never searched.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bottomRoot;
      ConstraintLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.minute;
      TextView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.minuteText;
      TextView minuteText = ViewBindings.findChildViewById(rootView, id);
      if (minuteText == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.monthDesc;
      VerticalTextView monthDesc = ViewBindings.findChildViewById(rootView, id);
      if (monthDesc == null) {
        break missingId;
      }

      id = R.id.monthDescRoot;
      LinearLayout monthDescRoot = ViewBindings.findChildViewById(rootView, id);
      if (monthDescRoot == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // This cast replaces an id lookup. A root that is not a CylaLia fails with
      // ClassCastException, but only after the ten lookups above have all succeeded.
      CylaLia cylaLia = (CylaLia) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unitText;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.vipText;
      TextView vipText = ViewBindings.findChildViewById(rootView, id);
      if (vipText == null) {
        break missingId;
      }

      // The Histogram is the last lookup, so a layout lacking only this view still fails, but only
      // after all thirteen earlier lookups and the cast have succeeded.
      id = R.id.weekShareHistogram;
      Histogram weekShareHistogram = ViewBindings.findChildViewById(rootView, id);
      if (weekShareHistogram == null) {
        break missingId;
      }

      return new FragmentPractiseShareWeekDataBinding((CylaLia) rootView, avatar,
          bottomRoot, minute, minuteText, month, monthDesc, monthDescRoot, nickName, root,
          scrollView, cylaLia, title, unitText, vipText, weekShareHistogram);
    }
    // Runs only after a break. id holds the resource of the first view not found, and
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
