/*
 * Stand-in for lnyp's RecyclerViewUtils (com.lnyp.recyclerview, no published artifact): puts a header
 * view above a RecyclerView's items. Written from the one call in fragment/time/FragmentTimeBase.kt,
 * setHeaderView(RecyclerView, View), made after the list's adapter is set.
 * The list's own adapter is kept and joined behind a one-row header adapter in an androidx
 * ConcatAdapter, so the adapter's notifications, view types and bind positions stay its own.
 */
package com.lnyp.recyclerview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewUtils {

    private RecyclerViewUtils() {
    }

    /**
     * Adds view as a header above the items of recyclerView's current adapter. Further headers are
     * stacked below earlier ones. Without an adapter there is nothing to put the header above, and
     * nothing happens.
     */
    public static void setHeaderView(RecyclerView recyclerView, View view) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null || view == null) {
            return;
        }
        HeaderAdapter header = null;
        if (adapter instanceof ConcatAdapter) {
            List<? extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> parts =
                    ((ConcatAdapter) adapter).getAdapters();
            if (!parts.isEmpty() && parts.get(0) instanceof HeaderAdapter) {
                header = (HeaderAdapter) parts.get(0);
            }
        }
        if (header == null) {
            // Stable ids of the list's adapter are kept (then the header row needs one too).
            header = new HeaderAdapter();
            header.setHasStableIds(adapter.hasStableIds());
            ConcatAdapter.Config config = new ConcatAdapter.Config.Builder()
                    .setStableIdMode(adapter.hasStableIds()
                            ? ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS
                            : ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS)
                    .build();
            recyclerView.setAdapter(new ConcatAdapter(config, header, adapter));
        }
        header.addHeader(view);
        spanHeaderAcrossGrid(recyclerView, header);
    }

    /** In a grid the header row takes the whole width instead of one cell. */
    private static void spanHeaderAcrossGrid(RecyclerView recyclerView, final HeaderAdapter header) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) lm;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            if (old instanceof HeaderSpanLookup) {
                return;
            }
            grid.setSpanSizeLookup(new HeaderSpanLookup(grid, old, header));
        }
    }

    private static final class HeaderSpanLookup extends GridLayoutManager.SpanSizeLookup {
        private final GridLayoutManager grid;
        private final GridLayoutManager.SpanSizeLookup inner;
        private final HeaderAdapter header;

        HeaderSpanLookup(GridLayoutManager grid, GridLayoutManager.SpanSizeLookup inner, HeaderAdapter header) {
            this.grid = grid;
            this.inner = inner;
            this.header = header;
        }

        @Override
        public int getSpanSize(int position) {
            int headers = header.getItemCount();
            if (position < headers) {
                return grid.getSpanCount();
            }
            return inner.getSpanSize(position - headers);
        }
    }

    /** One row holding every header view, stacked vertically. */
    private static final class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LinearLayout container;
        private final List<View> headers = new ArrayList<>();

        void addHeader(View view) {
            headers.add(view);
            if (container != null) {
                attach(view);
            }
            if (headers.size() == 1) {
                notifyItemInserted(0);
            }
        }

        private void attach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (container == null) {
                container = new LinearLayout(parent.getContext());
                container.setOrientation(LinearLayout.VERTICAL);
                for (View view : headers) {
                    attach(view);
                }
            } else if (container.getParent() instanceof ViewGroup) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container.setLayoutParams(lp);
            if (parent instanceof RecyclerView
                    && ((RecyclerView) parent).getLayoutManager() instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams slp = new StaggeredGridLayoutManager.LayoutParams(lp);
                slp.setFullSpan(true);
                container.setLayoutParams(slp);
            }
            return new RecyclerView.ViewHolder(container) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getItemCount() {
            return headers.isEmpty() ? 0 : 1;
        }
    }
}
