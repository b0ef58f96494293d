/*
 * Binds the views of the practise record detail layout to typed, non-null fields, so a screen can
 * reach them without repeated lookups. Both inflate overloads inflate the same layout resource and
 * hand the resulting tree to bind. bind looks up each required child by ID and fails fast with a
 * NullPointerException naming the first absent ID; otherwise it passes every view to the private
 * constructor. The resulting object only holds references: it keeps no other state and never
 * changes the views. Callers use getRoot to reach the top-level ConstraintLayout that owns the
 * whole tree.
 */
package com.beltenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beltenor.R;
import com.beltenor.ninegridimage.SameItemNineGridImageView;
import com.beltenor.view.ArrowsView;
import com.beltenor.view.InterceptConstrainLayout;
import com.beltenor.view.textview.AlignTextView;
import com.norritor.TopBarWithAddView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances exist only through bind, so every public field has passed its null check. The fields
 * are final, so a binding keeps pointing at the same view objects for its whole lifetime, even if
 * the tree is changed afterwards.
 */
public final class ActivityPractiseRecordDetailBinding implements ViewBinding {
    /**
     * The top element of the tree, kept private and returned by getRoot. It is the same object as
     * the public root field, because bind casts rootView for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final ConstraintLayout bottom;

    @NonNull
    public final SameItemNineGridImageView checkInImage;

    @NonNull
    public final TextView checkInIndex;

    @NonNull
    public final ConstraintLayout checkInIndexRoot;

    @NonNull
    public final TextView completeText;

    @NonNull
    public final AlignTextView content;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final TextView di;

    @NonNull
    public final TextView duration;

    @NonNull
    public final ConstraintLayout durationRoot;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView groupTitle;

    @NonNull
    public final TopBarWithAddView header;

    @NonNull
    public final RelativeLayout iconRoot;

    @NonNull
    public final TextView ignored;

    @NonNull
    public final TextView ignoredDesc;

    @NonNull
    public final ConstraintLayout ignoredRoot;

    @NonNull
    public final ImageView imageAgain;

    @NonNull
    public final ImageView imageTimeLength;

    @NonNull
    public final View line;

    @NonNull
    public final View line1;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final ArrowsView next;

    @NonNull
    public final ConstraintLayout nextRoot;

    @NonNull
    public final TextView nickname;

    @NonNull
    public final TextView practiseAt;

    @NonNull
    public final TextView practiseShare;

    @NonNull
    public final TextView restore;

    @NonNull
    public final ConstraintLayout restoreAndIgnoredRoot;

    @NonNull
    public final ConstraintLayout restoreRoot;

    /**
     * Not looked up by ID: bind fills it with rootView itself, cast to ConstraintLayout, so root
     * and getRoot() always refer to the same view.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView saveDiaryAt;

    @NonNull
    public final TextView subTitle1;

    @NonNull
    public final TextView subTitle2;

    @NonNull
    public final InterceptConstrainLayout successDetailDesc;

    @NonNull
    public final TextView teacherName;

    @NonNull
    public final TextView textDesc;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView videoTitle;

    @NonNull
    public final View view;

    /**
     * Private so that no caller can build a binding with null or mismatched views; bind is the
     * only path in, and it calls this only after every lookup has succeeded. The parameter order
     * must match the argument order in bind exactly, since many parameters share the type TextView
     * or ConstraintLayout and a swapped pair would still compile.
     */
    private ActivityPractiseRecordDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleImageView avatar, @NonNull ConstraintLayout bottom,
            @NonNull SameItemNineGridImageView checkInImage, @NonNull TextView checkInIndex,
            @NonNull ConstraintLayout checkInIndexRoot, @NonNull TextView completeText,
            @NonNull AlignTextView content, @NonNull ImageView cover, @NonNull TextView di,
            @NonNull TextView duration, @NonNull ConstraintLayout durationRoot,
            @NonNull TextView durationText, @NonNull TextView groupTitle,
            @NonNull TopBarWithAddView header, @NonNull RelativeLayout iconRoot,
            @NonNull TextView ignored, @NonNull TextView ignoredDesc,
            @NonNull ConstraintLayout ignoredRoot, @NonNull ImageView imageAgain,
            @NonNull ImageView imageTimeLength, @NonNull View line, @NonNull View line1,
            @NonNull NestedScrollView nestedScrollView, @NonNull ArrowsView next,
            @NonNull ConstraintLayout nextRoot, @NonNull TextView nickname,
            @NonNull TextView practiseAt, @NonNull TextView practiseShare, @NonNull TextView restore,
            @NonNull ConstraintLayout restoreAndIgnoredRoot, @NonNull ConstraintLayout restoreRoot,
            @NonNull ConstraintLayout root, @NonNull TextView saveDiaryAt,
            @NonNull TextView subTitle1, @NonNull TextView subTitle2,
            @NonNull InterceptConstrainLayout successDetailDesc, @NonNull TextView teacherName,
            @NonNull TextView textDesc, @NonNull TextView timeText, @NonNull TextView videoTitle,
            @NonNull View view) {
        // Plain reference copies: no view is altered, measured or re-parented here.
        this.rootView = rootView;
        this.avatar = avatar;
        this.bottom = bottom;
        this.checkInImage = checkInImage;
        this.checkInIndex = checkInIndex;
        this.checkInIndexRoot = checkInIndexRoot;
        this.completeText = completeText;
        this.content = content;
        this.cover = cover;
        this.di = di;
        this.duration = duration;
        this.durationRoot = durationRoot;
        this.durationText = durationText;
        this.groupTitle = groupTitle;
        this.header = header;
        this.iconRoot = iconRoot;
        this.ignored = ignored;
        this.ignoredDesc = ignoredDesc;
        this.ignoredRoot = ignoredRoot;
        this.imageAgain = imageAgain;
        this.imageTimeLength = imageTimeLength;
        this.line = line;
        this.line1 = line1;
        this.nestedScrollView = nestedScrollView;
        this.next = next;
        this.nextRoot = nextRoot;
        this.nickname = nickname;
        this.practiseAt = practiseAt;
        this.practiseShare = practiseShare;
        this.restore = restore;
        this.restoreAndIgnoredRoot = restoreAndIgnoredRoot;
        this.restoreRoot = restoreRoot;
        this.root = root;
        this.saveDiaryAt = saveDiaryAt;
        this.subTitle1 = subTitle1;
        this.subTitle2 = subTitle2;
        this.successDetailDesc = successDetailDesc;
        this.teacherName = teacherName;
        this.textDesc = textDesc;
        this.timeText = timeText;
        this.videoTitle = videoTitle;
        this.view = view;
    }

    /**
     * Narrows the View return type declared by ViewBinding.getRoot to ConstraintLayout, so callers
     * need no cast to use layout-specific methods.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the layout root gets no LayoutParams from a container and
     * stays detached. The caller is responsible for placing it in a window or container.
     */
    @NonNull
    public static ActivityPractiseRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, it supplies the LayoutParams for the inflated root even if
     * attachToParent is false. A true attachToParent needs a non-null parent, because the view is
     * then added to it directly.
     */
    @NonNull
    public static ActivityPractiseRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // parent. bind needs that root, and attaching is done as a separate step below.
        View root = inflater.inflate(R.layout.activity_practise_record_detail, parent, false);
        // Attaching after inflation keeps the binding rooted at the inflated view in both cases;
        // addView appends it as the last child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // A required child missing from the layout makes bind throw, so this call either returns a
        // complete binding or fails. With attachToParent true, the view has already been added to
        // parent by the time that happens.
        return bind(root);
    }

    /**
     * Works on any view tree built from this layout, not only one produced by inflate here.
     * rootView must be a ConstraintLayout, or the casts below throw ClassCastException. Each
     * listed ID must also resolve to a view of its declared class.
     */
    @NonNull
    public static ActivityPractiseRecordDetailBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up. It is declared outside the labeled block so its
        // value survives a break and can name the missing view in the exception message.
        int id;
        // Each break leaves this block early and skips the return, so control reaches the throw
        // below only when some lookup returned null. The block cannot finish normally, because its
        // last statement returns.
        missingId: {
            // The ID is set before each lookup, so at a break id holds exactly the one that
            // failed. Lookups run in alphabetical order of the view names and stop at the first
            // miss. For example, if avatar is found but bottom is not, id equals R.id.bottom, the
            // message names bottom, and the remaining views are never searched.
            id = R.id.avatar;
            // findChildViewById searches the descendants of rootView and returns null when nothing
            // carries the ID. Its generic result is cast to the declared type at this assignment,
            // so a view with this ID but another class throws ClassCastException here instead of
            // yielding null.
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.bottom;
            ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.checkInImage;
            SameItemNineGridImageView checkInImage = ViewBindings.findChildViewById(rootView, id);
            if (checkInImage == null) {
                break missingId;
            }

            id = R.id.checkInIndex;
            TextView checkInIndex = ViewBindings.findChildViewById(rootView, id);
            if (checkInIndex == null) {
                break missingId;
            }

            id = R.id.checkInIndexRoot;
            ConstraintLayout checkInIndexRoot = ViewBindings.findChildViewById(rootView, id);
            if (checkInIndexRoot == null) {
                break missingId;
            }

            id = R.id.completeText;
            TextView completeText = ViewBindings.findChildViewById(rootView, id);
            if (completeText == null) {
                break missingId;
            }

            id = R.id.content;
            AlignTextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.cover;
            ImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.di;
            TextView di = ViewBindings.findChildViewById(rootView, id);
            if (di == null) {
                break missingId;
            }

            id = R.id.duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.durationRoot;
            ConstraintLayout durationRoot = ViewBindings.findChildViewById(rootView, id);
            if (durationRoot == null) {
                break missingId;
            }

            id = R.id.durationText;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }

            id = R.id.groupTitle;
            TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
            if (groupTitle == null) {
                break missingId;
            }

            id = R.id.header;
            TopBarWithAddView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.iconRoot;
            RelativeLayout iconRoot = ViewBindings.findChildViewById(rootView, id);
            if (iconRoot == null) {
                break missingId;
            }

            id = R.id.ignored;
            TextView ignored = ViewBindings.findChildViewById(rootView, id);
            if (ignored == null) {
                break missingId;
            }

            id = R.id.ignoredDesc;
            TextView ignoredDesc = ViewBindings.findChildViewById(rootView, id);
            if (ignoredDesc == null) {
                break missingId;
            }

            id = R.id.ignoredRoot;
            ConstraintLayout ignoredRoot = ViewBindings.findChildViewById(rootView, id);
            if (ignoredRoot == null) {
                break missingId;
            }

            id = R.id.imageAgain;
            ImageView imageAgain = ViewBindings.findChildViewById(rootView, id);
            if (imageAgain == null) {
                break missingId;
            }

            id = R.id.imageTimeLength;
            ImageView imageTimeLength = ViewBindings.findChildViewById(rootView, id);
            if (imageTimeLength == null) {
                break missingId;
            }

            // line and line1 are declared as plain View, so any view class satisfies these
            // lookups; only an absent ID fails them.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.next;
            ArrowsView next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            id = R.id.nextRoot;
            ConstraintLayout nextRoot = ViewBindings.findChildViewById(rootView, id);
            if (nextRoot == null) {
                break missingId;
            }

            id = R.id.nickname;
            TextView nickname = ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) {
                break missingId;
            }

            id = R.id.practiseAt;
            TextView practiseAt = ViewBindings.findChildViewById(rootView, id);
            if (practiseAt == null) {
                break missingId;
            }

            id = R.id.practiseShare;
            TextView practiseShare = ViewBindings.findChildViewById(rootView, id);
            if (practiseShare == null) {
                break missingId;
            }

            id = R.id.restore;
            TextView restore = ViewBindings.findChildViewById(rootView, id);
            if (restore == null) {
                break missingId;
            }

            id = R.id.restoreAndIgnoredRoot;
            ConstraintLayout restoreAndIgnoredRoot = ViewBindings.findChildViewById(rootView, id);
            if (restoreAndIgnoredRoot == null) {
                break missingId;
            }

            id = R.id.restoreRoot;
            ConstraintLayout restoreRoot = ViewBindings.findChildViewById(rootView, id);
            if (restoreRoot == null) {
                break missingId;
            }

            // root needs no lookup or null check: rootView is non-null by contract and is the view
            // itself. The cast is the only thing that can fail here, with ClassCastException if
            // the layout's top element is not a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.saveDiaryAt;
            TextView saveDiaryAt = ViewBindings.findChildViewById(rootView, id);
            if (saveDiaryAt == null) {
                break missingId;
            }

            id = R.id.subTitle1;
            TextView subTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (subTitle1 == null) {
                break missingId;
            }

            id = R.id.subTitle2;
            TextView subTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (subTitle2 == null) {
                break missingId;
            }

            id = R.id.successDetailDesc;
            InterceptConstrainLayout successDetailDesc = ViewBindings.findChildViewById(rootView, id);
            if (successDetailDesc == null) {
                break missingId;
            }

            id = R.id.teacherName;
            TextView teacherName = ViewBindings.findChildViewById(rootView, id);
            if (teacherName == null) {
                break missingId;
            }

            id = R.id.textDesc;
            TextView textDesc = ViewBindings.findChildViewById(rootView, id);
            if (textDesc == null) {
                break missingId;
            }

            id = R.id.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.videoTitle;
            TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
            if (videoTitle == null) {
                break missingId;
            }

            // The last lookup: reaching the return below means all forty looked-up views were
            // found.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // rootView is cast again for the private rootView field; together with root, this
            // passes the same object twice.
            return new ActivityPractiseRecordDetailBinding((ConstraintLayout) rootView, avatar,
                    bottom, checkInImage, checkInIndex, checkInIndexRoot, completeText, content,
                    cover, di, duration, durationRoot, durationText, groupTitle, header, iconRoot,
                    ignored, ignoredDesc, ignoredRoot, imageAgain, imageTimeLength, line, line1,
                    nestedScrollView, next, nextRoot, nickname, practiseAt, practiseShare, restore,
                    restoreAndIgnoredRoot, restoreRoot, root, saveDiaryAt, subTitle1, subTitle2,
                    successDetailDesc, teacherName, textDesc, timeText, videoTitle, view);
        }
        // Reached only after a break. getResourceName turns the numeric ID into its resource name,
        // so the message names the view the layout lacks instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException fits the @NonNull contract of every field: a binding holding a
        // null view is never returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
