/*
 * Gives typed access to the views of the fragment_practise_share_month_data layout, including a
 * calendar view. The inflate overloads create the tree without attaching it through the inflater
 * and pass the layout's root to bind. bind resolves nineteen views in a fixed order, casting the
 * root itself instead of looking it up, and either returns a fully populated binding or throws for
 * the first missing id. The root CylaLia is stored twice, once for getRoot and once as the cylaLia
 * field.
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
import com.beltenor.view.VerticalTextView;
import com.haibin.calendarview.CalendarView;
import com.cylalia.CylaLia;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentPractiseShareMonthDataBinding implements ViewBinding {
  /**
   * The layout's top-level view, also exposed as cylaLia.
   */
  @NonNull
  private final CylaLia rootView;

  /**
   * Every public view field is the descendant whose id has the same name as the field, and none is
   * null in a constructed instance.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ConstraintLayout bottomRoot;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final View circle;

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
   * A LinearLayout inside the tree with id root; it is not the view returned by getRoot.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CylaLia cylaLia;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewLine;

  @NonNull
  public final TextView vipText;

  @NonNull
  public final TextView year;

  @NonNull
  public final TextView yogaDesc;

  /**
   * bind is the only caller, and the constructor only copies its arguments into the fields.
   */
  private FragmentPractiseShareMonthDataBinding(@NonNull CylaLia rootView,
      @NonNull CircleImageView avatar, @NonNull ConstraintLayout bottomRoot,
      @NonNull CalendarView calendarView, @NonNull View circle, @NonNull TextView minute,
      @NonNull TextView minuteText, @NonNull TextView month, @NonNull VerticalTextView monthDesc,
      @NonNull LinearLayout monthDescRoot, @NonNull TextView nickName, @NonNull LinearLayout root,
      @NonNull ScrollView scrollView, @NonNull CylaLia cylaLia,
      @NonNull TextView title, @NonNull View viewLine, @NonNull TextView vipText,
      @NonNull TextView year, @NonNull TextView yogaDesc) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bottomRoot = bottomRoot;
    this.calendarView = calendarView;
    this.circle = circle;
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
    this.viewLine = viewLine;
    this.vipText = vipText;
    this.year = year;
    this.yogaDesc = yogaDesc;
  }

  /**
   * Returns the CylaLia directly, narrowing the View type that ViewBinding declares.
   */
  @Override
  @NonNull
  public CylaLia getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a null parent without attachment, so the resulting tree has no parent.
   */
  @NonNull
  public static FragmentPractiseShareMonthDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPractiseShareMonthDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value the layout's root and not the parent, which
    // bind depends on; the parent, if given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_practise_share_month_data, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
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
  public static FragmentPractiseShareMonthDataBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Setting id before every lookup means that a break out of this block carries the id of the
    // lookup that found nothing.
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

      id = R.id.calendarView;
      // The CalendarView type comes from the library import; findChildViewById's result is cast to
      // it, so a view with this id of an unrelated class throws ClassCastException.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.circle;
      View circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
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

      // Cast instead of looked up, because the root is the view passed in. The twelve lookups
      // avatar through scrollView come first, so for a wrong root type with one of them absent,
      // NullPointerException wins.
      CylaLia cylaLia = (CylaLia) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.vipText;
      TextView vipText = ViewBindings.findChildViewById(rootView, id);
      if (vipText == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The checks run in a fixed order, which decides the report when several views are missing:
      // with both avatar and yogaDesc absent, the message names only avatar.
      id = R.id.yogaDesc;
      TextView yogaDesc = ViewBindings.findChildViewById(rootView, id);
      if (yogaDesc == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as cylaLia, so both refer to the same CylaLia.
      return new FragmentPractiseShareMonthDataBinding((CylaLia) rootView, avatar,
          bottomRoot, calendarView, circle, minute, minuteText, month, monthDesc, monthDescRoot,
          nickName, root, scrollView, cylaLia, title, viewLine, vipText, year, yogaDesc);
    }
    // The id's full resource name, ending in id/ and the entry name, is appended to the message of
    // the NullPointerException thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
