package com.beltenor.view.recyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal list that always comes to rest with one item in the middle. When it settles, the
 * middle item is reported through OnViewSelectedListener; while the user drags it,
 * OnUserScrollingListener hears of it.
 */
public class SnappingRecyclerView extends RecyclerView {

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private OnViewSelectedListener onViewSelectedListener;
    private OnUserScrollingListener onUserScrollingListener;

    public SnappingRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SnappingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnappingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_DRAGGING) {
                    if (onUserScrollingListener != null) {
                        onUserScrollingListener.onScrolling();
                    }
                } else if (newState == SCROLL_STATE_IDLE) {
                    settle();
                }
            }
        });
    }

    /**
     * A scroll that stopped off centre (smoothScrollToPosition only brings the item into view) is
     * finished by one more scroll; the selection is reported once the middle item is centred.
     */
    private void settle() {
        LayoutManager manager = getLayoutManager();
        if (manager == null) {
            return;
        }
        View snapView = snapHelper.findSnapView(manager);
        if (snapView == null) {
            return;
        }
        int[] distance = snapHelper.calculateDistanceToFinalSnap(manager, snapView);
        if (distance != null && (distance[0] != 0 || distance[1] != 0)) {
            smoothScrollBy(distance[0], distance[1]);
            return;
        }
        int position = getChildAdapterPosition(snapView);
        if (position != NO_POSITION && onViewSelectedListener != null) {
            onViewSelectedListener.onSelected(snapView, position);
        }
    }

    public void setOnViewSelectedListener(OnViewSelectedListener onViewSelectedListener) {
        this.onViewSelectedListener = onViewSelectedListener;
    }

    public void setOnUserScrollingListener(OnUserScrollingListener onUserScrollingListener) {
        this.onUserScrollingListener = onUserScrollingListener;
    }

    public interface OnViewSelectedListener {
        void onSelected(View view, int position);
    }

    public interface OnUserScrollingListener {
        void onScrolling();
    }
}
