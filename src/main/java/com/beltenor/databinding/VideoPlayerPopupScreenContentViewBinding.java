/*
 * Binds a device-selection popup layout whose root is a NestedScrollView. The root holds thirteen
 * required views: a RelativeLayout, seven TextViews, three ImageViews, a ListView and a plain
 * View. The inflate methods inflate the layout and hand it to bind. bind looks up the thirteen
 * views in a fixed order through ViewBindings.findChildViewById, which searches the root's
 * children and their descendants. It constructs the holder only if every lookup succeeds.
 * Otherwise it throws with the first missing id.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;

public final class VideoPlayerPopupScreenContentViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout chooseDeviceRoot;
    @NonNull
    public final TextView chooseText;
    @NonNull
    public final TextView desc;
    @NonNull
    public final ImageView ic1;
    @NonNull
    public final ImageView ic2;
    @NonNull
    public final View line;
    /**
     * A framework ListView, not a RecyclerView; bind casts to ListView, so a different view type
     * under this id throws ClassCastException.
     */
    @NonNull
    public final ListView listDevice;
    @NonNull
    public final TextView oneDesc;
    @NonNull
    public final ImageView refresh;
    @NonNull
    public final TextView searchEndNoDevice;
    @NonNull
    public final TextView searching;
    @NonNull
    public final TextView step;
    /**
     * Private and exposed through getRoot, typed as NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final TextView twoDesc;

    /**
     * Private; bind is the only caller and passes thirteen references it has checked for null.
     */
    private VideoPlayerPopupScreenContentViewBinding(@NonNull NestedScrollView rootView, @NonNull RelativeLayout chooseDeviceRoot, @NonNull TextView chooseText, @NonNull TextView desc, @NonNull ImageView ic1, @NonNull ImageView ic2, @NonNull View line, @NonNull ListView listDevice, @NonNull TextView oneDesc, @NonNull ImageView refresh, @NonNull TextView searchEndNoDevice, @NonNull TextView searching, @NonNull TextView step, @NonNull TextView twoDesc) {
        this.rootView = rootView;
        this.chooseDeviceRoot = chooseDeviceRoot;
        this.chooseText = chooseText;
        this.desc = desc;
        this.ic1 = ic1;
        this.ic2 = ic2;
        this.line = line;
        this.listDevice = listDevice;
        this.oneDesc = oneDesc;
        this.refresh = refresh;
        this.searchEndNoDevice = searchEndNoDevice;
        this.searching = searching;
        this.step = step;
        this.twoDesc = twoDesc;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static VideoPlayerPopupScreenContentViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attach: the returned view has no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static VideoPlayerPopupScreenContentViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false, so the parent only lends layout params; the addView
        // below does the attaching when asked.
        View root = layoutInflater.inflate(R.layout.video_player_popup_screen_content_view, viewGroup, false);
        // Requires a non-null viewGroup in this branch, or addView throws NullPointerException.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPlayerPopupScreenContentViewBinding bind(@NonNull View view) {
        // Lookups run in field order, and i is set before each one so it always holds the id being
        // checked.
        int i = R.id.chooseDeviceRoot;
        RelativeLayout chooseDeviceRoot = (RelativeLayout) ViewBindings.findChildViewById(view, i);
        if (chooseDeviceRoot != null) {
            i = R.id.chooseText;
            TextView chooseText = (TextView) ViewBindings.findChildViewById(view, i);
            if (chooseText != null) {
                i = R.id.desc;
                TextView desc = (TextView) ViewBindings.findChildViewById(view, i);
                if (desc != null) {
                    i = R.id.ic1;
                    ImageView ic1 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (ic1 != null) {
                        i = R.id.ic2;
                        ImageView ic2 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (ic2 != null) {
                            i = R.id.line;
                            // Kept as a plain View with no cast, so any view type is accepted for
                            // this id.
                            View line = ViewBindings.findChildViewById(view, i);
                            if (line != null) {
                                i = R.id.listDevice;
                                ListView listDevice = (ListView) ViewBindings.findChildViewById(view, i);
                                if (listDevice != null) {
                                    i = R.id.oneDesc;
                                    TextView oneDesc = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (oneDesc != null) {
                                        i = R.id.refresh;
                                        ImageView refresh = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (refresh != null) {
                                            i = R.id.searchEndNoDevice;
                                            TextView searchEndNoDevice = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (searchEndNoDevice != null) {
                                                i = R.id.searching;
                                                TextView searching = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (searching != null) {
                                                    i = R.id.step;
                                                    TextView step = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (step != null) {
                                                        i = R.id.twoDesc;
                                                        // twoDesc is looked up last: if only it is missing,
                                                        // the twelve earlier lookups succeed, i becomes
                                                        // R.id.twoDesc, and the exception names it.
                                                        TextView twoDesc = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (twoDesc != null) {
                                                            // Reached only when all thirteen views were found.
                                                            // The cast requires the layout root to be a
                                                            // NestedScrollView.
                                                            return new VideoPlayerPopupScreenContentViewBinding((NestedScrollView) view, chooseDeviceRoot, chooseText, desc, ic1, ic2, line, listDevice, oneDesc, refresh, searchEndNoDevice, searching, step, twoDesc);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses getResourceName on i, giving the full resource name of the first
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
