/*
 * Binds the video player layout to typed view references. inflate builds the view tree from its
 * layout resource, and bind then looks up twenty-eight required children by id in a fixed order
 * before handing them, with the root, to the private constructor. The first id that is absent ends
 * the lookups and is reported by resource name in a NullPointerException, so no partly filled
 * binding is ever returned. Every field is final, so callers read views through the public fields
 * and the top of the tree through getRoot.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

import moe.codeest.enviews.ENDownloadView;

public final class ViewVideoPlayerBinding implements ViewBinding {
  /**
   * The inflated root is kept private and exposed through getRoot. bind casts it to
   * RelativeLayout, so a layout whose top element is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backRoot;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final LinearLayout continueExercise;

  @NonNull
  public final TextView current;

  @NonNull
  public final LinearLayout endExercise;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final TextView line;

  /**
   * Typed as ENDownloadView from the imported library. The generic lookup in bind is checked
   * against this type when its result is assigned, so a different view class under this id fails
   * with a ClassCastException.
   */
  @NonNull
  public final ENDownloadView loading;

  @NonNull
  public final ImageView lockScreen;

  @NonNull
  public final ConstraintLayout pauseLayer;

  @NonNull
  public final ImageView photoCamera;

  @NonNull
  public final TextView practiseDesc;

  @NonNull
  public final TextView practiseTitle;

  @NonNull
  public final RelativeLayout previewLayout;

  @NonNull
  public final SeekBar progress;

  @NonNull
  public final ImageView question;

  @NonNull
  public final ImageView screen;

  @NonNull
  public final RelativeLayout skinLayer;

  @NonNull
  public final ImageView smallClose;

  @NonNull
  public final ImageView start;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final Button switchPlayLine;

  @NonNull
  public final Button switchRate;

  @NonNull
  public final Button switchResolution;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView total;

  /**
   * The constructor is private, so instances come only from bind, which checks each argument for
   * null before passing it. The constructor itself does no checks and only stores each reference.
   */
  private ViewVideoPlayerBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout backRoot,
      @NonNull ImageView backTiny, @NonNull LinearLayout continueExercise,
      @NonNull TextView current, @NonNull LinearLayout endExercise,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutTop, @NonNull TextView line,
      @NonNull ENDownloadView loading, @NonNull ImageView lockScreen,
      @NonNull ConstraintLayout pauseLayer, @NonNull ImageView photoCamera,
      @NonNull TextView practiseDesc, @NonNull TextView practiseTitle,
      @NonNull RelativeLayout previewLayout, @NonNull SeekBar progress, @NonNull ImageView question,
      @NonNull ImageView screen, @NonNull RelativeLayout skinLayer, @NonNull ImageView smallClose,
      @NonNull ImageView start, @NonNull FrameLayout surfaceContainer,
      @NonNull Button switchPlayLine, @NonNull Button switchRate, @NonNull Button switchResolution,
      @NonNull RelativeLayout thumb, @NonNull TextView title, @NonNull TextView total) {
    this.rootView = rootView;
    this.backRoot = backRoot;
    this.backTiny = backTiny;
    this.continueExercise = continueExercise;
    this.current = current;
    this.endExercise = endExercise;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.line = line;
    this.loading = loading;
    this.lockScreen = lockScreen;
    this.pauseLayer = pauseLayer;
    this.photoCamera = photoCamera;
    this.practiseDesc = practiseDesc;
    this.practiseTitle = practiseTitle;
    this.previewLayout = previewLayout;
    this.progress = progress;
    this.question = question;
    this.screen = screen;
    this.skinLayer = skinLayer;
    this.smallClose = smallClose;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.switchPlayLine = switchPlayLine;
    this.switchRate = switchRate;
    this.switchResolution = switchResolution;
    this.thumb = thumb;
    this.title = title;
    this.total = total;
  }

  /**
   * Returns the root stored at construction, narrowed to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's own layout params from the XML are
   * not applied and the caller must add the view to a container itself.
   */
  @NonNull
  public static ViewVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.view_video_player and binds it. When attachToParent is true, parent must be
   * non-null because addView is called on it directly.
   */
  @NonNull
  public static ViewVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false: inflating with true would return the parent instead of the
    // layout's root, and bind needs the root. A non-null parent still supplies the layout params
    // the root is created with.
    View root = inflater.inflate(R.layout.view_video_player, parent, false);
    // Adding after inflation attaches the view just as inflating with true would, while root keeps
    // pointing at the inflated layout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding over a tree that is already inflated; nothing is inflated or attached here.
   */
  @NonNull
  public static ViewVideoPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break missingId jumps past the return at the end of this block, so control reaches the
    // throw below with id still naming the lookup that failed. The block can't finish normally
    // because it ends in that return.
    missingId: {
      id = R.id.backRoot;
      // findChildViewById searches the descendants of rootView rather than rootView itself, and
      // returns null when no view carries the id.
      LinearLayout backRoot = ViewBindings.findChildViewById(rootView, id);
      if (backRoot == null) {
        break missingId;
      }

      // Resource ids mix underscore and camel-case spellings, and each field takes the camel-case
      // form, so back_tiny becomes backTiny.
      id = R.id.back_tiny;
      ImageView backTiny = ViewBindings.findChildViewById(rootView, id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.continueExercise;
      LinearLayout continueExercise = ViewBindings.findChildViewById(rootView, id);
      if (continueExercise == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.endExercise;
      LinearLayout endExercise = ViewBindings.findChildViewById(rootView, id);
      if (endExercise == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loading;
      ENDownloadView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lock_screen;
      ImageView lockScreen = ViewBindings.findChildViewById(rootView, id);
      if (lockScreen == null) {
        break missingId;
      }

      id = R.id.pause_layer;
      ConstraintLayout pauseLayer = ViewBindings.findChildViewById(rootView, id);
      if (pauseLayer == null) {
        break missingId;
      }

      id = R.id.photoCamera;
      ImageView photoCamera = ViewBindings.findChildViewById(rootView, id);
      if (photoCamera == null) {
        break missingId;
      }

      id = R.id.practise_desc;
      TextView practiseDesc = ViewBindings.findChildViewById(rootView, id);
      if (practiseDesc == null) {
        break missingId;
      }

      id = R.id.practise_title;
      TextView practiseTitle = ViewBindings.findChildViewById(rootView, id);
      if (practiseTitle == null) {
        break missingId;
      }

      id = R.id.preview_layout;
      RelativeLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.question;
      ImageView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.screen;
      ImageView screen = ViewBindings.findChildViewById(rootView, id);
      if (screen == null) {
        break missingId;
      }

      id = R.id.skin_layer;
      RelativeLayout skinLayer = ViewBindings.findChildViewById(rootView, id);
      if (skinLayer == null) {
        break missingId;
      }

      id = R.id.small_close;
      ImageView smallClose = ViewBindings.findChildViewById(rootView, id);
      if (smallClose == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // No child in this layout is optional, so any absent id, this one included, aborts the whole
      // binding.
      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.switchPlayLine;
      Button switchPlayLine = ViewBindings.findChildViewById(rootView, id);
      if (switchPlayLine == null) {
        break missingId;
      }

      id = R.id.switchRate;
      Button switchRate = ViewBindings.findChildViewById(rootView, id);
      if (switchRate == null) {
        break missingId;
      }

      id = R.id.switchResolution;
      Button switchResolution = ViewBindings.findChildViewById(rootView, id);
      if (switchResolution == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // Worked case: if every earlier view is found but title is absent, id equals R.id.title when
      // the break runs. The exception then names title, and total is never looked up.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // This is reached only when all twenty-eight lookups succeeded, so every constructor
      // argument is non-null. The cast of rootView is the one step here that can still fail.
      return new ViewVideoPlayerBinding((RelativeLayout) rootView, backRoot, backTiny,
          continueExercise, current, endExercise, layoutBottom, layoutTop, line, loading,
          lockScreen, pauseLayer, photoCamera, practiseDesc, practiseTitle, previewLayout, progress,
          question, screen, skinLayer, smallClose, start, surfaceContainer, switchPlayLine,
          switchRate, switchResolution, thumb, title, total);
    }
    // id holds the id of the first absent view, and getResourceName turns it into its full
    // "package:type/entry" name for the message. This local String shares its name with the block
    // label, which Java allows because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never constructed on this path, so callers get either a complete binding or
    // this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
