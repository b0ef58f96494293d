/*
 * Typed view holder for the activity_about layout: inflate creates the layout without attaching
 * it, optionally adds it to a parent, then hands it to bind. bind looks up nineteen required
 * children by id in a fixed order. It stops at the first one that is absent and throws a
 * NullPointerException naming its resource. When all are present it builds a binding whose final
 * fields expose each view.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.norritor.TopBarView;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView belteNorText;

  @NonNull
  public final TextView belteNorTextEnglish;

  @NonNull
  public final TextView and;

  @NonNull
  public final LinearLayout backdoorRoot;

  @NonNull
  public final LinearLayout checkNewVersionRoot;

  /**
   * headerView is a TopBarView, so the layout must declare that type at this id, or the typed
   * lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final TopBarView headerView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView info;

  /**
   * line1 to line4 and topLine are plain Views, checked only for presence.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final LinearLayout scoreRoot;

  @NonNull
  public final TextView termsOfService;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView versionCode;

  @NonNull
  public final LinearLayout versionRecordRoot;

  @NonNull
  public final TextView versionText;

  /**
   * Private, so instances come only from bind, which has already checked every view.
   */
  private ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView belteNorText,
      @NonNull TextView belteNorTextEnglish, @NonNull TextView and,
      @NonNull LinearLayout backdoorRoot, @NonNull LinearLayout checkNewVersionRoot,
      @NonNull TopBarView headerView, @NonNull ImageView icon, @NonNull TextView info,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull TextView privacyPolicy, @NonNull LinearLayout scoreRoot,
      @NonNull TextView termsOfService, @NonNull View topLine, @NonNull TextView versionCode,
      @NonNull LinearLayout versionRecordRoot, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.belteNorText = belteNorText;
    this.belteNorTextEnglish = belteNorTextEnglish;
    this.and = and;
    this.backdoorRoot = backdoorRoot;
    this.checkNewVersionRoot = checkNewVersionRoot;
    this.headerView = headerView;
    this.icon = icon;
    this.info = info;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.privacyPolicy = privacyPolicy;
    this.scoreRoot = scoreRoot;
    this.termsOfService = termsOfService;
    this.topLine = topLine;
    this.versionCode = versionCode;
    this.versionRecordRoot = versionRecordRoot;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps attaching a separate step; parent
    // must be non-null when attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the missing view.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error path; lookups run in the order below and stop at the first missing view.
    missingId: {
      id = R.id.belteNorText;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id.
      TextView belteNorText = ViewBindings.findChildViewById(rootView, id);
      if (belteNorText == null) {
        break missingId;
      }

      id = R.id.belteNorTextEnglish;
      TextView belteNorTextEnglish = ViewBindings.findChildViewById(rootView, id);
      if (belteNorTextEnglish == null) {
        break missingId;
      }

      id = R.id.and;
      TextView and = ViewBindings.findChildViewById(rootView, id);
      if (and == null) {
        break missingId;
      }

      id = R.id.backdoorRoot;
      LinearLayout backdoorRoot = ViewBindings.findChildViewById(rootView, id);
      if (backdoorRoot == null) {
        break missingId;
      }

      id = R.id.checkNewVersionRoot;
      LinearLayout checkNewVersionRoot = ViewBindings.findChildViewById(rootView, id);
      if (checkNewVersionRoot == null) {
        break missingId;
      }

      id = R.id.headerView;
      TopBarView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.scoreRoot;
      LinearLayout scoreRoot = ViewBindings.findChildViewById(rootView, id);
      if (scoreRoot == null) {
        break missingId;
      }

      id = R.id.termsOfService;
      TextView termsOfService = ViewBindings.findChildViewById(rootView, id);
      if (termsOfService == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.versionCode;
      TextView versionCode = ViewBindings.findChildViewById(rootView, id);
      if (versionCode == null) {
        break missingId;
      }

      id = R.id.versionRecordRoot;
      LinearLayout versionRecordRoot = ViewBindings.findChildViewById(rootView, id);
      if (versionRecordRoot == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; any other type fails
      // here with a ClassCastException.
      return new ActivityAboutBinding((ConstraintLayout) rootView, belteNorText, belteNorTextEnglish,
          and, backdoorRoot, checkNewVersionRoot, headerView, icon, info, line1, line2, line3,
          line4, privacyPolicy, scoreRoot, termsOfService, topLine, versionCode, versionRecordRoot,
          versionText);
    }
    // Example: if icon is absent, id is R.id.icon and getResourceName gives a name of the form
    // package:id/icon, so the message reads Missing required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
