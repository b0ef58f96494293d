/*
 * Wraps the inflated activity_vip_video_detail layout so callers reach its child views through
 * typed fields instead of repeated findViewById calls. Either inflate overload creates the view
 * tree and hands its root to bind. bind can also be called directly on a tree inflated elsewhere.
 * It resolves each required child by resource id, then passes them all to the private constructor
 * in one step. The object holds only final references and shares no state, and a missing child
 * makes bind throw instead of returning a partly filled binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.MyRecyclerView;
import com.beltenor.view.textview.ExpandLayoutView;
import com.norritor.TopBarWithAddView;

public final class ActivityVipVideoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is set once by the constructor and is non-null, because bind throws before
   * construction if any of the 28 children cannot be found.
   */
  @NonNull
  public final TextView allLog;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final ExpandLayoutView desc;

  @NonNull
  public final TopBarWithAddView header;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final ConstraintLayout likeRoot;

  @NonNull
  public final TextView likeText;

  /**
   * Declared as plain View, so bind accepts any view class under this id, while the typed fields
   * require the found view to be assignable to their class.
   */
  @NonNull
  public final View line;

  @NonNull
  public final CardView logCard;

  @NonNull
  public final TextView logCount;

  /**
   * Typed as the library RecyclerView while the other list fields use MyRecyclerView; the declared
   * type decides which class the view found under this id must have.
   */
  @NonNull
  public final RecyclerView logList;

  @NonNull
  public final TextView logText;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout nestedScrollViewBottom;

  @NonNull
  public final ConstraintLayout nestedScrollViewCenter;

  @NonNull
  public final ConstraintLayout nestedScrollViewTop;

  @NonNull
  public final ImageView noData;

  @NonNull
  public final TextView numberOfExercises;

  @NonNull
  public final MyRecyclerView partAuxiliaryList;

  @NonNull
  public final TextView startPracticing;

  @NonNull
  public final TextView submit;

  @NonNull
  public final MyRecyclerView tagList;

  @NonNull
  public final MyRecyclerView teacherList;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView videoThumb;

  @NonNull
  public final MyRecyclerView videoTimeLevelCategory;

  @NonNull
  public final TextView vipImage;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor only stores references.
   */
  private ActivityVipVideoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allLog, @NonNull ConstraintLayout bottom, @NonNull ExpandLayoutView desc,
      @NonNull TopBarWithAddView header, @NonNull TextView likeCount, @NonNull ImageView likeImage,
      @NonNull ConstraintLayout likeRoot, @NonNull TextView likeText, @NonNull View line,
      @NonNull CardView logCard, @NonNull TextView logCount, @NonNull RecyclerView logList,
      @NonNull TextView logText, @NonNull NestedScrollView nestedScrollView,
      @NonNull ConstraintLayout nestedScrollViewBottom,
      @NonNull ConstraintLayout nestedScrollViewCenter,
      @NonNull ConstraintLayout nestedScrollViewTop, @NonNull ImageView noData,
      @NonNull TextView numberOfExercises, @NonNull MyRecyclerView partAuxiliaryList,
      @NonNull TextView startPracticing, @NonNull TextView submit, @NonNull MyRecyclerView tagList,
      @NonNull MyRecyclerView teacherList, @NonNull TextView title, @NonNull ImageView videoThumb,
      @NonNull MyRecyclerView videoTimeLevelCategory, @NonNull TextView vipImage) {
    this.rootView = rootView;
    this.allLog = allLog;
    this.bottom = bottom;
    this.desc = desc;
    this.header = header;
    this.likeCount = likeCount;
    this.likeImage = likeImage;
    this.likeRoot = likeRoot;
    this.likeText = likeText;
    this.line = line;
    this.logCard = logCard;
    this.logCount = logCount;
    this.logList = logList;
    this.logText = logText;
    this.nestedScrollView = nestedScrollView;
    this.nestedScrollViewBottom = nestedScrollViewBottom;
    this.nestedScrollViewCenter = nestedScrollViewCenter;
    this.nestedScrollViewTop = nestedScrollViewTop;
    this.noData = noData;
    this.numberOfExercises = numberOfExercises;
    this.partAuxiliaryList = partAuxiliaryList;
    this.startPracticing = startPracticing;
    this.submit = submit;
    this.tagList = tagList;
    this.teacherList = teacherList;
    this.title = title;
    this.videoThumb = videoThumb;
    this.videoTimeLevelCategory = videoTimeLevelCategory;
    this.vipImage = vipImage;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    // Returns the same root instance that was passed to bind, e.g. the view that inflate created.
    return rootView;
  }

  @NonNull
  public static ActivityVipVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout params are not
    // generated for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because LayoutInflater would then
    // return the parent instead of the inflated view, and bind needs the layout's own root;
    // passing parent still lets the inflater build layout params for it.
    View root = inflater.inflate(R.layout.activity_vip_video_detail, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must be non-null in that case; with
      // false, parent may be null and the root stays detached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id, and ClassCastException if a found view
   * or the root has an unexpected class; callers binding a tree they did not inflate here must
   * expect both.
   */
  @NonNull
  public static ActivityVipVideoDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.allLog;
      // findChildViewById returns null when no descendant carries the id; its generic return type
      // is inferred from the variable, so a view of the wrong class fails the implicit cast here
      // rather than reaching the null check.
      TextView allLog = ViewBindings.findChildViewById(rootView, id);
      if (allLog == null) {
        break missingId;
      }

      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.desc;
      ExpandLayoutView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.header;
      TopBarWithAddView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.likeCount;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      // Example: if likeImage is absent but the six views checked before it exist, id holds
      // R.id.likeImage at the break, the earlier lookups are dropped, the exception names
      // likeImage, and views later in the order are never checked.
      id = R.id.likeImage;
      ImageView likeImage = ViewBindings.findChildViewById(rootView, id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.likeRoot;
      ConstraintLayout likeRoot = ViewBindings.findChildViewById(rootView, id);
      if (likeRoot == null) {
        break missingId;
      }

      id = R.id.likeText;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.logCard;
      CardView logCard = ViewBindings.findChildViewById(rootView, id);
      if (logCard == null) {
        break missingId;
      }

      id = R.id.logCount;
      TextView logCount = ViewBindings.findChildViewById(rootView, id);
      if (logCount == null) {
        break missingId;
      }

      id = R.id.logList;
      RecyclerView logList = ViewBindings.findChildViewById(rootView, id);
      if (logList == null) {
        break missingId;
      }

      id = R.id.logText;
      TextView logText = ViewBindings.findChildViewById(rootView, id);
      if (logText == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.nestedScrollViewBottom;
      ConstraintLayout nestedScrollViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollViewBottom == null) {
        break missingId;
      }

      id = R.id.nestedScrollViewCenter;
      ConstraintLayout nestedScrollViewCenter = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollViewCenter == null) {
        break missingId;
      }

      id = R.id.nestedScrollViewTop;
      ConstraintLayout nestedScrollViewTop = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollViewTop == null) {
        break missingId;
      }

      id = R.id.noData;
      ImageView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.numberOfExercises;
      TextView numberOfExercises = ViewBindings.findChildViewById(rootView, id);
      if (numberOfExercises == null) {
        break missingId;
      }

      id = R.id.partAuxiliaryList;
      MyRecyclerView partAuxiliaryList = ViewBindings.findChildViewById(rootView, id);
      if (partAuxiliaryList == null) {
        break missingId;
      }

      id = R.id.startPracticing;
      TextView startPracticing = ViewBindings.findChildViewById(rootView, id);
      if (startPracticing == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tagList;
      MyRecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.teacherList;
      MyRecyclerView teacherList = ViewBindings.findChildViewById(rootView, id);
      if (teacherList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoThumb;
      ImageView videoThumb = ViewBindings.findChildViewById(rootView, id);
      if (videoThumb == null) {
        break missingId;
      }

      id = R.id.videoTimeLevelCategory;
      MyRecyclerView videoTimeLevelCategory = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeLevelCategory == null) {
        break missingId;
      }

      id = R.id.vipImage;
      TextView vipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipImage == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded; the root cast comes last, so a root of another
      // class fails here even though all children were found.
      return new ActivityVipVideoDetailBinding((ConstraintLayout) rootView, allLog, bottom, desc,
          header, likeCount, likeImage, likeRoot, likeText, line, logCard, logCount, logList,
          logText, nestedScrollView, nestedScrollViewBottom, nestedScrollViewCenter,
          nestedScrollViewTop, noData, numberOfExercises, partAuxiliaryList, startPracticing,
          submit, tagList, teacherList, title, videoThumb, videoTimeLevelCategory, vipImage);
    }
    // Turns the remembered id into its full resource name, of the form package:id/entry, so the
    // message names the layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in check order is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
