/*
 * Shows the photo browser with its own "page / total" text indicator and layout. At the end of
 * creation it reads the listener PhotoBrowser holds, puts a wrapper in the inherited
 * pageChangeListener field that forwards all three callbacks to it, and rewrites the indicator on
 * each selection.
 */
package com.beltenor.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.beltenor.R;
import com.beltenor.ninegridimage.photobrowser.BasePhotoBrowserActivity;
import com.beltenor.ninegridimage.photobrowser.PhotoBrowser;

public class NineGridPhotoBrowserActivity extends BasePhotoBrowserActivity {
	private TextView indicator_view;
	@Override
	public void onCreateEnd(Bundle savedInstanceState) {
		// 获得原有的pageChangeListener, 然后改为自己定义的pageChangeListener. 这样做的目的是在onPageSelected(int position) 时
		// 修改自己定义的indicator.
		ViewPager.OnPageChangeListener originalPageChangeListener = PhotoBrowser.getInstance().getPageChangeListener();
		// Each callback checks the original for null, so the wrapper also works when PhotoBrowser
		// has no listener registered.
		pageChangeListener = new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
				if (originalPageChangeListener != null) {
					originalPageChangeListener.onPageScrollStateChanged(state);
				}
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				if (originalPageChangeListener != null) {
					originalPageChangeListener.onPageScrolled(position,positionOffset,positionOffsetPixels);
				}
			}
			@Override
			public void onPageSelected(int position) {
				updateIndicatorText(position);
				if (originalPageChangeListener != null) {
					// The original listener is passed position + 1, while the indicator above is
					// given the raw zero-based position.
					originalPageChangeListener.onPageSelected(position+1);
				}
			}
		};
		indicator_view = (TextView) findViewById(R.id.indicator_view);
		// Sets the text for the starting page before any selection is reported; the view lookup on
		// the line above must come first or this call would use a null view.
		updateIndicatorText(currentPosition);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}

	public void updateIndicatorText(int position) {
		// The position is zero-based, so with itemCount 9 page 0 shows "1 / 9"; itemCount comes
		// from the base class.
		indicator_view.setText((position + 1) + " / " + itemCount);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_nine_grid_photo_browser;
	}
}
