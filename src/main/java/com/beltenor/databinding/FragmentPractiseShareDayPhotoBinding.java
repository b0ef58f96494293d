/*
 * Gives typed access to the views of the fragment_practise_share_day_photo layout. Either inflate
 * overload produces the tree and forwards it to bind, which looks up each required id under the
 * root in a fixed order and builds the binding only if every one is found. Otherwise bind throws,
 * naming the first id that failed. The CylaLia root is reachable both through getRoot and through
 * the cylaLia field.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.beltenor.view.recyclerView.BaseTypeRecyclerView;
import com.cylalia.CylaLia;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentPractiseShareDayPhotoBinding implements ViewBinding {
  /**
   * The layout's top-level view. cylaLia refers to this same object.
   */
  @NonNull
  private final CylaLia rootView;

  /**
   * Each public view field refers to the descendant carrying the id of the same name, and all of
   * them are non-null once bind returns.
   */
  @NonNull
  public final LinearLayout addPictureRoot;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView day;

  @NonNull
  public final BaseTypeRecyclerView dayShareRecyclerView;

  @NonNull
  public final ImageView imageUp;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final ImageView photo;

  /**
   * Declared as TextView, so bind needs the view with id removePictureRoot to be a TextView or a
   * subclass; any other class fails the cast in bind.
   */
  @NonNull
  public final TextView removePictureRoot;

  /**
   * Here the inner view with id root is a ConstraintLayout, and it is separate from the CylaLia
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CylaLia cylaLia;

  @NonNull
  public final TextView vipText;

  @NonNull
  public final VerticalTextView weekDesc;

  @NonNull
  public final LinearLayout weekDescRoot;

  /**
   * Only bind calls this constructor, and it assigns each argument as given.
   */
  private FragmentPractiseShareDayPhotoBinding(@NonNull CylaLia rootView,
      @NonNull LinearLayout addPictureRoot, @NonNull CircleImageView avatar, @NonNull TextView day,
      @NonNull BaseTypeRecyclerView dayShareRecyclerView, @NonNull ImageView imageUp,
      @NonNull TextView month, @NonNull TextView nickName, @NonNull ImageView photo,
      @NonNull TextView removePictureRoot, @NonNull ConstraintLayout root,
      @NonNull ScrollView scrollView, @NonNull CylaLia cylaLia,
      @NonNull TextView vipText, @NonNull VerticalTextView weekDesc,
      @NonNull LinearLayout weekDescRoot) {
    this.rootView = rootView;
    this.addPictureRoot = addPictureRoot;
    this.avatar = avatar;
    this.day = day;
    this.dayShareRecyclerView = dayShareRecyclerView;
    this.imageUp = imageUp;
    this.month = month;
    this.nickName = nickName;
    this.photo = photo;
    this.removePictureRoot = removePictureRoot;
    this.root = root;
    this.scrollView = scrollView;
    this.cylaLia = cylaLia;
    this.vipText = vipText;
    this.weekDesc = weekDesc;
    this.weekDescRoot = weekDescRoot;
  }

  /**
   * The covariant return type lets callers use the CylaLia without casting.
   */
  @Override
  @NonNull
  public CylaLia getRoot() {
    return rootView;
  }

  /**
   * Equivalent to passing a null parent and no attachment, which leaves the tree detached.
   */
  @NonNull
  public static FragmentPractiseShareDayPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPractiseShareDayPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the layout's own root rather than the
    // parent; bind needs that root to find the children and to cast it to CylaLia.
    View root = inflater.inflate(R.layout.fragment_practise_share_day_photo, parent, false);
    // Attaching here instead of in the inflater keeps the returned view the layout's root; a null
    // parent with attachToParent true is not accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree. A missing view raises NullPointerException with the resource
   * name of the first id that failed, and a root that is not a CylaLia raises
   * ClassCastException.
   */
  @NonNull
  public static FragmentPractiseShareDayPhotoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every lookup sets id before searching, so breaking out of this block leaves id on the view
    // that was not found.
    missingId: {
      id = R.id.addPictureRoot;
      LinearLayout addPictureRoot = ViewBindings.findChildViewById(rootView, id);
      if (addPictureRoot == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      id = R.id.dayShareRecyclerView;
      // The assignment casts the found view to BaseTypeRecyclerView, so a view with this id of
      // another class throws ClassCastException instead of reaching the constructor.
      BaseTypeRecyclerView dayShareRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dayShareRecyclerView == null) {
        break missingId;
      }

      id = R.id.imageUp;
      ImageView imageUp = ViewBindings.findChildViewById(rootView, id);
      if (imageUp == null) {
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

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.removePictureRoot;
      TextView removePictureRoot = ViewBindings.findChildViewById(rootView, id);
      if (removePictureRoot == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is not looked up by id but cast. As eleven lookups, addPictureRoot through
      // scrollView, run before it, a missing view among them is reported as NullPointerException
      // even when the root's type is also wrong.
      CylaLia cylaLia = (CylaLia) rootView;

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

      // The same root object is passed twice, once as rootView and once as cylaLia.
      return new FragmentPractiseShareDayPhotoBinding((CylaLia) rootView, addPictureRoot,
          avatar, day, dayShareRecyclerView, imageUp, month, nickName, photo, removePictureRoot,
          root, scrollView, cylaLia, vipText, weekDesc, weekDescRoot);
    }
    // For example, if addPictureRoot and photo are both missing, the first check breaks with id
    // set to R.id.addPictureRoot, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
