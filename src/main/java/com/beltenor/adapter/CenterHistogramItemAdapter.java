/*
 * Binds histogram bars into fixed-size cells, each a fifth of AppUtils.getNeedWidth(0) wide. A
 * bar's height is scaled against histogramHeight and capped at the room left under the title. Its
 * background is a three-colour top-to-bottom gradient with rounded top corners, and the colours
 * switch to the selected palette for the selected item. update moves the selection by object
 * identity and redraws only the rows it affects.
 */
package com.beltenor.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.ColumnBean;
import com.beltenor.bean.HistogramData;
import com.beltenor.utils.app.AppUtils;
import com.beltenor.view.DottedLineView;

public class CenterHistogramItemAdapter extends RecycleViewAdapter<HistogramData, CenterHistogramItemAdapter.ViewHolder> {

	private Activity activity;
	private int itemWidth;
	private int histogramHeight;
	private int itemHeight;

	public CenterHistogramItemAdapter(Activity activity, int itemHeight, int histogramHeight) {
		this.activity = activity;
		// Bar width (a third) and corner radius (a quarter) are derived from this cell width.
		itemWidth = AppUtils.getNeedWidth(0) / 5;
		this.itemHeight = itemHeight;
		this.histogramHeight = histogramHeight;
	}

	@Override
	public void onBeforeBindViewHolder(HistogramData t, ViewHolder vh, int position) {
		// Room taken by the title plus a 5dp gap; the bar may use only what is left of itemHeight.
		int titleHeight = AppUtils.getViewHeight(vh.title) + AppUtils.dip2px(5.0F);

		RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) vh.itemView.getLayoutParams();
		layoutParams.width = itemWidth;
		layoutParams.height = itemHeight;
		vh.itemView.setLayoutParams(layoutParams);

		int height = t.getColumnBean().getHeight();
		// Zero hides the bar. Because holders are recycled, the other branch must set it VISIBLE
		// again.
		if (height == 0) {
			vh.columnView.setVisibility(View.GONE);
		} else {
			vh.columnView.setVisibility(View.VISIBLE);
			// The bean height is converted from dp to px, then scaled and clipped by getHeight.
			int heightNum = getHeight(AppUtils.dip2px(height), itemHeight - titleHeight);
			ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) vh.columnView.getLayoutParams();
			layoutParams1.width = itemWidth / 3;
			layoutParams1.height = heightNum;
			vh.columnView.setLayoutParams(layoutParams1);
		}
		// Dash pattern of 8dp dash and 3dp gap, 1px line width.
		vh.dottedLineView.setLineAttribute(activity.getResources().getColor(R.color.color494), 1.0F, new float[]{AppUtils.dip2px(8.0F), AppUtils.dip2px(3.0F)});
		setTextColorAndSize(vh.title, t.getTitle(), t.getTitleTextColor(), t.getTitleTextSize());
		ColumnBean columnBean = t.getColumnBean();
		setGradientShape(vh.columnView, columnBean, t.isSelected());
	}

	/**
	 * Single-colour variant using only the default end colour, with the same top-only rounding.
	 */
	private void setDefaultShape(View view, ColumnBean columnBean) {
		GradientDrawable defaultDrawable = new GradientDrawable();
		defaultDrawable.setColor(activity.getResources().getColor(columnBean.getDefaultEndColor()));
		int i = itemWidth / 4;
		// Radii come in pairs for top-left, top-right, bottom-right and bottom-left, so only the
		// top corners are rounded.
		defaultDrawable.setCornerRadii(new float[]{i, i, i, i, 0, 0, 0, 0});
		view.setBackground(defaultDrawable);
	}

	/**
	 * The bean supplies colour resource ids, which are resolved here; isSelected picks the
	 * selected or default start, centre and end colours.
	 */
	private void setGradientShape(View view, ColumnBean columnBean, boolean isSelected) {
		Resources resources = activity.getResources();
		GradientDrawable gradientDrawable;
		if (isSelected) {
			int[] gradientColors = new int[]{
					resources.getColor(columnBean.getSelectedStartColor()),
					resources.getColor(columnBean.getSelectedCenterColor()),
					resources.getColor(columnBean.getSelectedEndColor())};
			gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
		} else {
			int[] gradientColors = new int[]{
					resources.getColor(columnBean.getDefaultStartColor()),
					resources.getColor(columnBean.getDefaultCenterColor()),
					resources.getColor(columnBean.getDefaultEndColor())};
			gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
		}
		int i = itemWidth / 4;
		gradientDrawable.setCornerRadii(new float[]{i, i, i, i, 0, 0, 0, 0});
		view.setBackground(gradientDrawable);
	}

	private void setTextColorAndSize(TextView view, String data, int textColor, int textSize) {
		Resources resources = activity.getResources();
		view.setText(data);
		view.setTextColor(resources.getColor(textColor));
		// textSize is taken as dp and converted to px, and the PX unit keeps the system from
		// scaling it a second time.
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dip2px(textSize));

	}

	/**
	 * Example: with item 1 selected and item 3 passed in, item 1 is cleared, item 3 is marked
	 * selected, and rows 1 and 3 are refreshed. Matching uses ==, so the argument must be the very
	 * instance held in dataList.
	 */
	public void update(HistogramData histogramData) {
		HistogramData old = null;
		HistogramData newHistogramData = null;
		int oldPosition = 0;
		int newPosition = 0;
		for (int i = 0; i < dataList.size(); i++) {
			HistogramData bean = dataList.get(i);
			if (bean.isSelected()) {
				// Passing the already-selected item returns early, with no state change and no
				// refresh.
				if (bean == histogramData) {
					return;
				}
				bean.setSelected(false);
				oldPosition = i;
				old = bean;
			} else if (bean == histogramData) {
				bean.setSelected(true);
				newPosition = i;
				newHistogramData = bean;
			}
		}
		// Both the cleared and the newly selected positions go to the inherited resetPositionItem
		// together with their beans.
		resetPositionItem(oldPosition, old);
		resetPositionItem(newPosition, newHistogramData);
	}

	@Override
	public ViewHolder createViewHolder(View view, int viewType) {
		return new ViewHolder(view);
	}

	@Override
	public int getItemLayout(int pos) {
		return R.layout.item_center_histogram;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		public TextView title;
		public TextView columnView;
		public DottedLineView dottedLineView;

		public ViewHolder(View itemView) {
			super(itemView);
			title = itemView.findViewById(R.id.title);
			columnView = itemView.findViewById(R.id.columnView);
            dottedLineView = itemView.findViewById(R.id.dottedLineView);
		}
	}

	/**
	 * Scales by total / histogramHeight, so a value equal to histogramHeight fills the room. For
	 * example, 200 px with total 300 and histogramHeight 400 gives 200*300/400 = 150. Multiplying
	 * first keeps integer precision, and histogramHeight must not be zero.
	 */
	private int getHeight(int height, int total) {
		height = ((height * total) / histogramHeight);
		// Values above total are capped so the bar never grows into the title area.
		return height < total ? height : total;
	}
}
