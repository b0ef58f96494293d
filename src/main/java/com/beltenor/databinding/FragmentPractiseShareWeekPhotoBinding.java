/*
 * Gives typed access to the views of the fragment_practise_share_week_photo layout. The inflate
 * overloads build the tree without letting the inflater attach it, optionally add it to a parent,
 * and pass the root to bind. bind finds thirteen child views by id and casts the root to CylaLia.
 * The private constructor runs only when all of these succeed; otherwise a NullPointerException
 * names the first missing id.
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

public final class FragmentPractiseShareWeekPhotoBinding implements ViewBinding {
  @NonNull
  private final CylaLia rootView;

  @NonNull
  public final LinearLayout addPictureRoot;

  @NonNull
  public final CircleImageView avatar;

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

  @NonNull
  public final TextView removePictureRoot;

  /**
   * The child with id R.id.root, a ConstraintLayout, distinct from the CylaLia returned by
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Set from the root passed to bind, so it is the same view that getRoot() returns; it has no id
   * lookup of its own.
   */
  @NonNull
  public final CylaLia cylaLia;

  @NonNull
  public final TextView vipText;

  @NonNull
  public final VerticalTextView weekDesc;

  @NonNull
  public final LinearLayout weekDescRoot;

  private FragmentPractiseShareWeekPhotoBinding(@NonNull CylaLia rootView,
      @NonNull LinearLayout addPictureRoot, @NonNull CircleImageView avatar,
      @NonNull BaseTypeRecyclerView dayShareRecyclerView, @NonNull ImageView imageUp,
      @NonNull TextView month, @NonNull TextView nickName, @NonNull ImageView photo,
      @NonNull TextView removePictureRoot, @NonNull ConstraintLayout root,
      @NonNull ScrollView scrollView, @NonNull CylaLia cylaLia,
      @NonNull TextView vipText, @NonNull VerticalTextView weekDesc,
      @NonNull LinearLayout weekDescRoot) {
    this.rootView = rootView;
    this.addPictureRoot = addPictureRoot;
    this.avatar = avatar;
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

  @Override
  @NonNull
  public CylaLia getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPractiseShareWeekPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the view comes back detached, and its root's layout_*
    // attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPractiseShareWeekPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false in every case. Attaching, when requested, happens through addView
    // below, so root stays the layout's own top view for bind.
    View root = inflater.inflate(R.layout.fragment_practise_share_week_photo, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null one fails here before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPractiseShareWeekPhotoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // Any null lookup breaks out with id left at that view's resource, while a full pass returns
    // inside. Lookups run in the order written, so if addPictureRoot and weekDesc are both absent,
    // the error names addPictureRoot, the first one tried.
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

      id = R.id.dayShareRecyclerView;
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

      // A cast replaces the lookup here. A root of another type throws ClassCastException, but
      // only after the ten lookups above found their views; a view missing earlier gives the
      // NullPointerException instead.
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

      return new FragmentPractiseShareWeekPhotoBinding((CylaLia) rootView, addPictureRoot,
          avatar, dayShareRecyclerView, imageUp, month, nickName, photo, removePictureRoot, root,
          scrollView, cylaLia, vipText, weekDesc, weekDescRoot);
    }
    // getResourceName converts the stored id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
