/*
 * Backs a drag-and-drop grid of tips. When a drag starts, the dragged tip is lifted out and a
 * shared placeholder takes its slot. Each hover moves that placeholder to the hovered position,
 * and the drop writes the tip into the placeholder's slot and reports the reordered list. Before
 * each placeholder move the offsets of the visible tiles are cached by item id, and the next
 * pre-draw pass animates the tiles from their old offsets to their new ones. Calls come as
 * onDragStarted, any number of onDragHovered, then onDragFinished, with onDroppedOnRemove in
 * between when the tip lands on a removal target.
 */
package com.beltenor.view.easytagdragview.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;

import com.beltenor.bean.bean.Tip;
import com.beltenor.view.easytagdragview.listener.OnDragDropListener;
import com.beltenor.view.easytagdragview.widget.DragDropGirdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Base adapter for a grid of tips that can be reordered by dragging.
 */
public abstract class AbsTipAdapter extends BaseAdapter implements OnDragDropListener {
    protected Context context;
    protected ArrayList tipList = null;
    protected DragDropListener dragDropListener;
    private static final String TAG = "AbsTipAdapter";
    /**
     * A single placeholder is shared by every adapter instance. markDropArea rewrites its id to
     * the dragged tip's id, so during a drag the placeholder and the tip share one item id.
     */
    public static Tip BLANK_ENTRY = new Tip() {

        private int id;

        @Override
        public int getId() {
            return id;
        }

        @Override
        public void setId(int i) {
            id = i;
        }
    };
    /**
     * Time to animate tiles into their proper locations
     **/
    private int mAnimationDuration;

    protected static class ViewTypes {
        public static final int TILE = 0;
        public static final int COUNT = 1;
    }

    /**
     * Drag state: tempTip is the lifted tip and tempTipIndex its original position.
     * mDragEnteredTipIndex is the placeholder's current position, and newTipIndex records where
     * the drop put the tip.
     */
    private Tip tempTip = null;
    private int tempTipIndex = -1;
    private int newTipIndex = -1;
    private int mDragEnteredTipIndex = -1;
    private boolean mAwaitingRemove = false;
    /**
     * Whether or not data updates through setData are ignored. Set to
     * true during drag operations.
     **/
    private boolean mDelayCursorUpdates = false;
    /**
     * Whether or not a drag is in progress
     **/
    private boolean mInDragging = false;
    /**
     * Where in the data reordering should start at
     **/
    private int mTilesStartLimit = -1;
    /**
     * Where in the data reordering should stop
     **/
    private int mTilesEndLimit = Integer.MAX_VALUE;
    /**
     * Saved view offsets by item id, used to animate the tiles
     * to their new places after a data change.
     **/
    private final HashMap<Long, Integer> mItemIdTopMap = new HashMap<Long, Integer>();
    /**
     * Both maps are keyed by getItemId, which is the tip id, so offsets stay attached to a tip
     * when its position changes; saveOffsets fills them and each animation pass empties them.
     */
    private final HashMap<Long, Integer> mItemIdLeftMap = new HashMap<Long, Integer>();

    public AbsTipAdapter(Context context, DragDropListener dragDropListener) {
        this.dragDropListener = dragDropListener;
        this.context = context;
        this.tipList = new ArrayList();
        mAnimationDuration = 300;
    }

    /**
     * Update GridView to reflect a data change.
     **/
    private void animateGridView(final long... dragged) {
        // With no cached offsets there is nothing to animate from, so the call returns; setData
        // therefore animates only when offsets were cached beforehand.
        if (mItemIdTopMap.isEmpty()) {
            return;
        }
        final ViewTreeObserver observer = dragDropListener.getDragDropGirdView().getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself, so it runs only on the first pre-draw after the
                // data change, when views already have their new positions but are not yet drawn.
                observer.removeOnPreDrawListener(this);

                final int firstVisiblePosition = dragDropListener.getDragDropGirdView().getFirstVisiblePosition();
                final AnimatorSet animSet = new AnimatorSet();
                final ArrayList<Animator> animators = new ArrayList<>();
                for (int i = 0; i < dragDropListener.getDragDropGirdView().getChildCount(); i++) {
                    final View view = dragDropListener.getDragDropGirdView().getChildAt(i);
                    final int position = firstVisiblePosition + i;
                    if (!isIndexInBound(position)) {
                        continue;
                    }
                    final long itemId = getItemId(position);
                    // A tile whose id is in dragged fades in from transparent and ends the loop;
                    // every other tile slides from its cached offset.
                    if (containsId(dragged, itemId)) {
                        animators.add(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
                        break;
                    } else {
                        Integer startTop = mItemIdTopMap.get(itemId);
                        Integer startLeft = mItemIdLeftMap.get(itemId);
                        final int top = view.getTop();
                        final int left = view.getLeft();

                        // For example, a tile cached at left 200 that now sits at left 0 gets
                        // translationX animated from 200 to 0, so it glides left into place.
                        if (startLeft != null && startLeft != left) {
                            animators.add(ObjectAnimator.ofFloat(view, "translationX", startLeft - left, 0f));
                        }
                        if (startTop != null && startTop != top) {
                            animators.add(ObjectAnimator.ofFloat(view, "translationY", startTop - top, 0f));
                        }
                    }
                }

                if (animators.size() > 0) {
                    animSet.setDuration(mAnimationDuration).playTogether(animators);
                    animSet.start();
                }

                // Clearing the maps here means a later call with no fresh saveOffsets returns
                // early instead of reusing old offsets.
                mItemIdTopMap.clear();
                mItemIdLeftMap.clear();

                return true;
            }
        });
    }

    private void markDropArea(int position) {
        if (tempTip == null) {
            return;
        }
        if (!isIndexInBound(mDragEnteredTipIndex)) {
            return;
        }

        if (!isIndexInBound(position)) {
            return;
        }

        // Offsets are cached before the list changes, so the pre-draw pass can compare old and new
        // positions.
        cacheOffsetsForDataSetChange();

        final int oldPosition = mDragEnteredTipIndex;
        // Trace with [A,B,C] after A was lifted: the list is [_,B,C]. Hovering C at 2 removes the
        // placeholder at 0 and inserts it at 2, giving [B,C,_].
        tipList.remove(oldPosition);
        mDragEnteredTipIndex = position;
        tipList.add(position, BLANK_ENTRY);
        // The placeholder takes the dragged tip's id, which matches the id its offset was cached
        // under, so the placeholder also animates from its previous slot.
        BLANK_ENTRY.setId(tempTip.getId());
        onDataSetChangedForAnimation();
        notifyDataSetChanged();
    }



    /**
     * This is a linear scan. The empty array passed by onDataSetChangedForAnimation with no
     * arguments always yields false.
     */
    private boolean containsId( long[] ids, long id) {
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == id) {
                return true;
            }
        }
        return false;
    }

    protected abstract Tip getTipForView(View view);

    private void saveOffsets() {
        final int firstVisiblePosition = dragDropListener.getDragDropGirdView().getFirstVisiblePosition();
        for (int i = 0; i < dragDropListener.getDragDropGirdView().getChildCount(); i++) {
            final View view = dragDropListener.getDragDropGirdView().getChildAt(i);
            final int position = firstVisiblePosition + i;
            if (isIndexInBound(position)) {
                final long itemId = getItemId(position);
                mItemIdTopMap.put(itemId, view.getTop());
                mItemIdLeftMap.put(itemId, view.getLeft());
            }
        }
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public int getCount() {
        return tipList == null ? 0 : tipList.size();
    }

    @Override
    public Tip getItem(int i) {
        return (Tip) tipList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return ((Tip) tipList.get(i)).getId();
    }


    @Override
    public abstract View getView(int i, View view, ViewGroup viewGroup);

    @Override
    public int getViewTypeCount() {
        return ViewTypes.COUNT;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        return ViewTypes.TILE;
    }

    @Override
    public boolean isEnabled(int i) {
        // Every item is enabled whenever the list is non-empty; the index argument is not
        // consulted.
        final int count = getCount();
        return count > 0;
    }

    public boolean isIndexInBound(int index) {
        if (index < tipList.size() && index >= 0) {
            return true;
        } else {
            return false;
        }

    }
    public void handleDrop() {
        if (tempTip != null) {
            // Continuing the trace, a drop while the placeholder sits at 2 sets index 2 to A,
            // giving [B,C,A], and the listener is called.
            if (isIndexInBound(mDragEnteredTipIndex) && mDragEnteredTipIndex != tempTipIndex) {
                newTipIndex = mDragEnteredTipIndex;
                tipList.set(mDragEnteredTipIndex, tempTip);
                cacheOffsetsForDataSetChange();
                notifyDataSetChanged();
            } else if (isIndexInBound(tempTipIndex)) {
                tipList.remove(mDragEnteredTipIndex);
                tipList.add(tempTipIndex, tempTip);
                newTipIndex = tempTipIndex;
                notifyDataSetChanged();
            }
            tempTip = null;
            // The result callback fires only when the placeholder ended somewhere other than its
            // starting position.
            if (tempTipIndex != mDragEnteredTipIndex) {
                dragDropListener.onDataSetChangedForResult(tipList);
            }
        }
    }


    @Override
    public void onDragFinished(int x, int y) {
        setInDragging(false);
        // A drop on the remove target sets mAwaitingRemove, which skips the reordering drop; the
        // flag is reset for the next drag either way.
        if (!mAwaitingRemove) {
            handleDrop();
        }
        mAwaitingRemove = false;
    }

    @Override
    public void onDragHovered(int x, int y, View view) {
        if (view == null) {
            return;
        }
        // indexOf yields -1 for a view whose tip is not in the list, and the bounds check below
        // rejects that.
        final int position = tipList.indexOf(getTipForView(view));
        if (!mInDragging || mDragEnteredTipIndex == position) {
            return;
        }
        // With the default limits of -1 and Integer.MAX_VALUE, every in-range position passes.
        if (isIndexInBound(position) && position > mTilesStartLimit && position < mTilesEndLimit) {
            markDropArea(position);
        }
    }

    @Override
    public void onDragStarted(int x, int y, View view) {
        setInDragging(true);
        // Setting the dragging flag first also blocks setData until the drag ends.
        popDragEntry(tipList.indexOf(getTipForView(view)));
    }

    @Override
    public void onDroppedOnRemove() {
        if (tempTip != null) {
            mAwaitingRemove = true;
        }
    }

    public void cacheOffsetsForDataSetChange() {
        saveOffsets();
    }

    /**
     * Using the data for the selected TilItem, update the view to appear as a holder.
     */
    public void popDragEntry(int index) {
        if (isIndexInBound(index)) {
            tempTip = (Tip) tipList.get(index);
            tempTipIndex = index;
            mDragEnteredTipIndex = index;
            // Called with the tip's own index, this swaps the tip for the placeholder in place and
            // caches offsets, without moving anything.
            markDropArea(index);
        }

    }

    /**
     * Notify the adapter the data has changed explicitly. This will animate all views within the grid
     * from the saved offsets to the new offsets.
     */
    public void onDataSetChangedForAnimation(long... dragged) {
        animateGridView(dragged);
    }

    public void setData(List<Tip> tips) {
        // A null list is ignored as well. Ignored data is not kept for later, so it takes effect
        // only if set again.
        if (mDelayCursorUpdates || tips == null) {
            return;
        }
        tipList.clear();
        tipList.addAll(tips);
        notifyDataSetChanged();
        onDataSetChangedForAnimation();
    }

    public void setInDragging(boolean inDragging) {
        mDelayCursorUpdates = inDragging;
        mInDragging = inDragging;
    }

    public int getTilesStartLimit() {
        return mTilesStartLimit;
    }


    public int getTilesEndLimit() {
        return mTilesEndLimit;
    }

    public interface DragDropListener {
        /**
         * Called with the reordered data after a drop changed it.
         */

        void onDataSetChangedForResult(ArrayList<Tip> tab);

        /**
         * This lets the adapter get the grid view for dragging
         */
        DragDropGirdView getDragDropGirdView();
    }
}
