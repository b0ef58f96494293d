/*
 * Binds the activity_time_share layout to seventeen public, final, typed view fields and a private
 * root. inflate creates the view tree from the layout and can optionally attach it to a parent,
 * then hands the root to bind, and bind can also be called on an existing tree. bind fills each
 * field by id lookup in a fixed order, stops at the first view it cannot find and throws with that
 * id's resource name. Otherwise it builds the instance in one step, so every field is set exactly
 * once and is never null.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.view.BottomShareView;
import com.beltenor.view.ShapeImageView;
import com.norritor.TopBarView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityTimeShareBinding implements ViewBinding {
    /**
     * Returned by getRoot; unlike the other views it is not looked up by id but is the view passed
     * to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final TextView content;

    @NonNull
    public final ConstraintLayout courseDescRoot;

    @NonNull
    public final ImageView footImage;

    @NonNull
    public final TopBarView header;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView imageCount;

    @NonNull
    public final View line;

    @NonNull
    public final ScrollView nestedScrollView;

    @NonNull
    public final TextView nickName;

    @NonNull
    public final ImageView qrCode;

    @NonNull
    public final TextView remark;

    @NonNull
    public final ShapeImageView repeatBg;

    @NonNull
    public final RelativeLayout screenShot;

    @NonNull
    public final BottomShareView share;

    @NonNull
    public final ImageView videoIcon;

    @NonNull
    public final View view;

    private ActivityTimeShareBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleImageView avatar, @NonNull TextView content,
            @NonNull ConstraintLayout courseDescRoot, @NonNull ImageView footImage,
            @NonNull TopBarView header, @NonNull ImageView image, @NonNull TextView imageCount,
            @NonNull View line, @NonNull ScrollView nestedScrollView, @NonNull TextView nickName,
            @NonNull ImageView qrCode, @NonNull TextView remark, @NonNull ShapeImageView repeatBg,
            @NonNull RelativeLayout screenShot, @NonNull BottomShareView share,
            @NonNull ImageView videoIcon, @NonNull View view) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.content = content;
        this.courseDescRoot = courseDescRoot;
        this.footImage = footImage;
        this.header = header;
        this.image = image;
        this.imageCount = imageCount;
        this.line = line;
        this.nestedScrollView = nestedScrollView;
        this.nickName = nickName;
        this.qrCode = qrCode;
        this.remark = remark;
        this.repeatBg = repeatBg;
        this.screenShot = screenShot;
        this.share = share;
        this.videoIcon = videoIcon;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // This is the view to attach or use as content; the child fields all come from lookups
        // beneath it.
        return rootView;
    }

    @NonNull
    public static ActivityTimeShareBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment; the caller decides where the
        // returned root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTimeShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so the call returns the layout's root and not the
        // parent, which getRoot relies on; the parent, when given, only supplies the type of
        // LayoutParams for the root.
        View root = inflater.inflate(R.layout.activity_time_share, parent, false);
        // Attachment is a separate step so the returned root is the same whether or not it joins
        // the parent; the parent must be non-null when this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the root of this layout's tree and a ConstraintLayout; a root of any other
     * class passes every lookup and then fails on the cast when the instance is built.
     */
    @NonNull
    public static ActivityTimeShareBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Each id is stored before its lookup, so a break leaves the id of the first missing
            // view, in this order from avatar to view, even if views later in the order are
            // missing too.
            id = R.id.avatar;
            // Assigning the lookup result to its declared type, here CircleImageView, is where a
            // view of a different class under this id in the XML would throw ClassCastException
            // instead of returning null.
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.courseDescRoot;
            ConstraintLayout courseDescRoot = ViewBindings.findChildViewById(rootView, id);
            if (courseDescRoot == null) {
                break missingId;
            }

            id = R.id.footImage;
            ImageView footImage = ViewBindings.findChildViewById(rootView, id);
            if (footImage == null) {
                break missingId;
            }

            id = R.id.header;
            TopBarView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.imageCount;
            TextView imageCount = ViewBindings.findChildViewById(rootView, id);
            if (imageCount == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            // The field is typed as the framework ScrollView, so the view with this id must be a
            // ScrollView or one of its subclasses for the assignment to succeed.
            ScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.nickName;
            TextView nickName = ViewBindings.findChildViewById(rootView, id);
            if (nickName == null) {
                break missingId;
            }

            id = R.id.qrCode;
            ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
            if (qrCode == null) {
                break missingId;
            }

            id = R.id.remark;
            TextView remark = ViewBindings.findChildViewById(rootView, id);
            if (remark == null) {
                break missingId;
            }

            id = R.id.repeatBg;
            ShapeImageView repeatBg = ViewBindings.findChildViewById(rootView, id);
            if (repeatBg == null) {
                break missingId;
            }

            id = R.id.screenShot;
            RelativeLayout screenShot = ViewBindings.findChildViewById(rootView, id);
            if (screenShot == null) {
                break missingId;
            }

            id = R.id.share;
            BottomShareView share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.videoIcon;
            ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
            if (videoIcon == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Reached only after every lookup has found its view, so the constructor never
            // receives a null.
            return new ActivityTimeShareBinding((ConstraintLayout) rootView, avatar, content,
                    courseDescRoot, footImage, header, image, imageCount, line, nestedScrollView,
                    nickName, qrCode, remark, repeatBg, screenShot, share, videoIcon, view);
        }
        // If, for example, avatar through share are found but videoIcon is not, id still holds
        // R.id.videoIcon here, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so callers are not forced to catch it; it
        // signals a mismatch between the layout and these fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
