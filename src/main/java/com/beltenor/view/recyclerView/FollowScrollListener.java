/*
 * A scroll listener that moves a given view up as a RecyclerView scrolls down, by at most
 * MAX_DISTANCE. getMovedDistance keeps a running scroll offset. It re-anchors that offset to the
 * first visible item's top using offsets recorded per position.
 */
package com.beltenor.view.recyclerView;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.utils.app.AppUtils;

public class FollowScrollListener extends RecyclerView.OnScrollListener {

    private View followScrollView;


    public FollowScrollListener(View view) {
        this.followScrollView = view;
    }

    private int MAX_DISTANCE = AppUtils.dip2px(50);

    private int preDistance;
    private int totalDy;
    /**
     * Maps an adapter position to the offset it had when first seen, minus that item's top.
     */
    private SparseIntArray dValues = new SparseIntArray();

    private int getMovedDistance(RecyclerView recyclerView, int dy) {
        // dy is positive when scrolling down, so totalDy grows more negative as content moves up.
        totalDy -= dy;
        // The layout manager must be a LinearLayoutManager, or the cast fails.
        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        View firstVisibleView = ((LinearLayoutManager) recyclerView.getLayoutManager()).findViewByPosition(position);
        if (firstVisibleView == null) return totalDy;
        int top = firstVisibleView.getTop();
        // On first sight of a position its baseline is stored. Later visits rebuild totalDy from
        // that baseline plus the current top, which corrects any drift from summed dy values.
        if (dValues.indexOfKey(position) < 0) {
            dValues.put(position, totalDy - top);
        } else {
            int d = dValues.get(position);
            totalDy = d + top;
        }
        // Back at the top, the baselines are dropped so they are recorded afresh.
        if (totalDy == 0) dValues.clear();
        return totalDy;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int distance = getMovedDistance(recyclerView, dy);
        // Clamps to [-MAX_DISTANCE, 0]. With MAX_DISTANCE at 150 px, -200 becomes -150 and 30
        // becomes 0.
        distance = Math.max(-MAX_DISTANCE, Math.min(0, distance));

        // Skips setTranslationY when the clamped value has not changed.
        if (preDistance == distance) {
            return;
        } else {
            preDistance = distance;
        }
        if (followScrollView != null) {
            followScrollView.setTranslationY(distance);
        }
    }
}
