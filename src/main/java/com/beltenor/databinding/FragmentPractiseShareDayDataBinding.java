/*
 * Gives typed access to the views of the fragment_practise_share_day_data layout, so callers do
 * not have to look each view up themselves. Both inflate overloads produce a detached tree and
 * pass it to bind. bind resolves every required id under that root in a fixed order and hands the
 * results to the private constructor. bind either returns an instance with every field set or
 * throws, so no instance can exist with a view missing. The CylaLia root is held twice, in
 * rootView for getRoot and in the public cylaLia field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.VerticalTextView;
import com.cylalia.CylaLia;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentPractiseShareDayDataBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is the same object that is exposed as cylaLia.
   */
  @NonNull
  private final CylaLia rootView;

  /**
   * Each public view field holds the descendant found under the id of the same name, and bind
   * builds an instance only after every one of them was found.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final View circle;

  @NonNull
  public final TextView day;

  @NonNull
  public final TextView minute;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final RecyclerView practiseRecyclerView;

  /**
   * This is not the binding's root: it is the LinearLayout with id root inside the tree, while
   * getRoot returns the CylaLia at the top.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CylaLia cylaLia;

  @NonNull
  public final TextView totalFrequency;

  @NonNull
  public final LinearLayout totalFrequencyRoot;

  @NonNull
  public final TextView vipText;

  @NonNull
  public final VerticalTextView weekDesc;

  @NonNull
  public final LinearLayout weekDescRoot;

  /**
   * Private, so bind is the only caller; it stores its arguments unchecked and relies on bind
   * having already rejected nulls.
   */
  private FragmentPractiseShareDayDataBinding(@NonNull CylaLia rootView,
      @NonNull CircleImageView avatar, @NonNull ConstraintLayout bottomRoot, @NonNull View circle,
      @NonNull TextView day, @NonNull TextView minute, @NonNull TextView minuteText,
      @NonNull TextView month, @NonNull TextView nickName,
      @NonNull RecyclerView practiseRecyclerView, @NonNull LinearLayout root,
      @NonNull ScrollView scrollView, @NonNull CylaLia cylaLia,
      @NonNull TextView totalFrequency, @NonNull LinearLayout totalFrequencyRoot,
      @NonNull TextView vipText, @NonNull VerticalTextView weekDesc,
      @NonNull LinearLayout weekDescRoot) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bottomRoot = bottomRoot;
    this.circle = circle;
    this.day = day;
    this.minute = minute;
    this.minuteText = minuteText;
    this.month = month;
    this.nickName = nickName;
    this.practiseRecyclerView = practiseRecyclerView;
    this.root = root;
    this.scrollView = scrollView;
    this.cylaLia = cylaLia;
    this.totalFrequency = totalFrequency;
    this.totalFrequencyRoot = totalFrequencyRoot;
    this.vipText = vipText;
    this.weekDesc = weekDesc;
    this.weekDescRoot = weekDescRoot;
  }

  /**
   * Narrows ViewBinding's View return type to CylaLia, so callers need no cast.
   */
  @Override
  @NonNull
  public CylaLia getRoot() {
    return rootView;
  }

  /**
   * With no parent, no layout parameters are generated from a parent for the layout's root, and
   * the tree starts detached.
   */
  @NonNull
  public static FragmentPractiseShareDayDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPractiseShareDayDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with attachToRoot true it returns the parent
    // instead of the layout's root, and bind would then search the wrong view; parent is still
    // passed so layout parameters are generated for it.
    View root = inflater.inflate(R.layout.fragment_practise_share_day_data, parent, false);
    // Adding the view by hand after inflation has the same result as attaching inside the
    // inflater; parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree. Throws NullPointerException naming the first absent id in
   * lookup order, or ClassCastException if rootView is not a CylaLia.
   */
  @NonNull
  public static FragmentPractiseShareDayDataBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below, with id still
    // holding the id that was being looked up.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches the root's descendants, not the root itself, and its generic
      // result is cast to the declared type here, so a view with this id but an unrelated class
      // raises ClassCastException.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bottomRoot;
      ConstraintLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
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

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.practiseRecyclerView;
      RecyclerView practiseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (practiseRecyclerView == null) {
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

      // The root is cast rather than looked up, since it is the view passed in. The cast comes
      // after the scrollView lookup, so if the root is not a CylaLia but a view from avatar
      // through scrollView is missing, NullPointerException is still reported first;
      // ClassCastException is thrown here only when all eleven are found.
      CylaLia cylaLia = (CylaLia) rootView;

      id = R.id.totalFrequency;
      TextView totalFrequency = ViewBindings.findChildViewById(rootView, id);
      if (totalFrequency == null) {
        break missingId;
      }

      id = R.id.totalFrequencyRoot;
      LinearLayout totalFrequencyRoot = ViewBindings.findChildViewById(rootView, id);
      if (totalFrequencyRoot == null) {
        break missingId;
      }

      id = R.id.vipText;
      TextView vipText = ViewBindings.findChildViewById(rootView, id);
      if (vipText == null) {
        break missingId;
      }

      id = R.id.weekDesc;
      VerticalTextView weekDesc = ViewBindings.findChildViewById(rootView, id);
      if (weekDesc == null) {
        break missingId;
      }

      id = R.id.weekDescRoot;
      LinearLayout weekDescRoot = ViewBindings.findChildViewById(rootView, id);
      if (weekDescRoot == null) {
        break missingId;
      }

      // rootView is cast again and passed next to cylaLia, so both fields end up referring to one
      // object.
      return new FragmentPractiseShareDayDataBinding((CylaLia) rootView, avatar,
          bottomRoot, circle, day, minute, minuteText, month, nickName, practiseRecyclerView, root,
          scrollView, cylaLia, totalFrequency, totalFrequencyRoot, vipText, weekDesc,
          weekDescRoot);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry name; for
    // example, if every view through month exists but nickName does not, id is R.id.nickName and
    // the message ends with id/nickName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
