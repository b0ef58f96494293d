/*
 * Horizontal snapping picker of histogram items. initRecyclerView must run before
 * initHistogramData, because it creates the adapter the latter uses. A selection comes either from
 * the snapping recycler's selected-view callback or from an item click. Both update the adapter's
 * current item, report the position through OnCenterHistogramListener and request more data near
 * the end. The first batch replaces the adapter data and reports position 0; later batches are
 * appended.
 */
package com.beltenor.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.beltenor.R;
import com.beltenor.adapter.CenterHistogramItemAdapter;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.HistogramData;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.view.recyclerView.SnappingRecyclerView;
import com.beltenor.view.space.GalleryItemDecoration;

import java.util.List;

public class CenterHistogram extends ConstraintLayout {

	private Activity activity;
	private OnCenterHistogramListener centerHistogramListener;
	private SnappingRecyclerView recyclerView;
	private CenterHistogramItemAdapter histogramItemAdapter;

	public CenterHistogram(Context context) {
		super(context);
	}

	public CenterHistogram(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The cast requires an Activity context, otherwise ClassCastException.
		activity = (Activity) context;
		LayoutInflater.from(context).inflate(R.layout.view_center_histogram, this);
		recyclerView = findViewById(R.id.recyclerView);
	}

	/**
	 * A null data source marks the first load; after that every batch is appended and no selection
	 * is reported.
	 */
	public void initHistogramData(List<HistogramData> data) {
		if (histogramItemAdapter.getDataSource() == null) {
			histogramItemAdapter.reset(data);
			if (centerHistogramListener != null) {
				centerHistogramListener.onSelected(0);
			}
		} else {
			histogramItemAdapter.appendDataSource(data);
		}
	}

	public void initRecyclerView(int layout) {
		((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

		// An item takes a fifth of the width, and padding on each side lets the first and last
		// items reach the centre. For example, 1080 px gives items of 216 and padding of 432,
		// since 432+216+432=1080.
		int spaceWidth = AppUtils.getNeedWidth(0);
		int itemWWidth = spaceWidth / 5;
		int padding = (spaceWidth - itemWWidth) / 2;
		GalleryItemDecoration decoration = new GalleryItemDecoration(padding);
		recyclerView.addItemDecoration(decoration);
		histogramItemAdapter = new CenterHistogramItemAdapter(activity, AppUtils.dip2px(225.0F), layout);
		recyclerView.setAdapter(histogramItemAdapter);
		recyclerView.setOnViewSelectedListener(new SnappingRecyclerView.OnViewSelectedListener() {
			@Override
			public void onSelected(View view, int position) {
				List<HistogramData> dataList = histogramItemAdapter.getDataSource();
				if (dataList == null) return;
				// loadMore fires when at most five items remain from the selected position. With
				// 30 items, position 25 gives 5 and triggers it, while 24 gives 6 and does not. It
				// fires again on every selection in that tail, so the listener must ignore
				// repeats.
				histogramItemAdapter.update(dataList.get(position));
				if (centerHistogramListener != null) {
					centerHistogramListener.onSelected(position);
				}
				if (histogramItemAdapter.getItemCount() - position <= 5) {
					if (centerHistogramListener != null) {
						centerHistogramListener.loadMore(histogramItemAdapter);
					}
				}
			}
		});
		recyclerView.setOnUserScrollingListener(new SnappingRecyclerView.OnUserScrollingListener() {
			@Override
			public void onScrolling() {
				if (centerHistogramListener != null) {
					centerHistogramListener.onScrolling();
				}
			}
		});
		histogramItemAdapter.setAdapterListener(new RecycleViewAdapter.AdapterListener<HistogramData, CenterHistogramItemAdapter.ViewHolder>() {
			// Rendering is left entirely to the adapter.
			@Override
			public void onItemRender(CenterHistogramItemAdapter.ViewHolder viewHolder, HistogramData item) {
			}
			@Override
			public void onItemClick(CenterHistogramItemAdapter.ViewHolder viewHolder, HistogramData item) {
				List<HistogramData> dataSource = histogramItemAdapter.getDataSource();
				histogramItemAdapter.update(item);
				// indexOf matches by equals, returning the first match, and is evaluated
				// separately for the scroll, the callback and the threshold.
				recyclerView.smoothScrollToPosition(dataSource.indexOf(item));
				if (centerHistogramListener != null) {
					centerHistogramListener.onSelected(dataSource.indexOf(item));
				}
				if (histogramItemAdapter.getItemCount() - dataSource.indexOf(item) <= 5) {
					if (centerHistogramListener != null) {
						centerHistogramListener.loadMore(histogramItemAdapter);
					}
				}
			}
		});
	}

	public interface OnCenterHistogramListener {
		void onSelected(int position);

		void loadMore(CenterHistogramItemAdapter adapter);

		void onScrolling();
	}

	public void setCenterHistogramListener(OnCenterHistogramListener centerHistogramListener) {
		this.centerHistogramListener = centerHistogramListener;
	}
}
