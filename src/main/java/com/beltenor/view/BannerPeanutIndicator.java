/*
 * Page counter for a Banner that shows the current page number and the total in two grey circular
 * text views. The attribute constructor inflates the layout and styles both views. init then
 * writes the total, starts the counter at 1 and registers a page listener on the banner. That
 * listener updates the number and forwards every event to the one set by setOnPageChangeListener,
 * which is read on each event, so it may be set before or after init.
 */
package com.beltenor.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;
import com.beltenor.utils.app.AppUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

/**
 * <pre>
 *     desc   : Banner数字指示器
 * </pre>
 */
public class BannerPeanutIndicator extends ConstraintLayout {
    private TextView number, count;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    /**
     * Delegates to the two-argument constructor, which inflates the layout and finds number and
     * count, which init and the listener need.
     */
    public BannerPeanutIndicator(Context context) {
        this(context, null);
    }
    /**
     * Builds a 12dp oval in the given colour resource, resolved through the application context,
     * and sets it as the view's background; each call makes a new drawable.
     */
    private void setShape(View view, int color) {
        GradientDrawable shape = new GradientDrawable();
        int colorC = BaseApplication.getContext().getResources().getColor(color);
        shape.setShape(GradientDrawable.OVAL);
        shape.setSize(AppUtils.dip2px(12),AppUtils.dip2px(12));
        shape.setColor(colorC);
        view.setBackground(shape);
    }

    /**
     * Needs number and count, so the view must have come through the inflating constructor.
     * Calling it again adds a second listener to the banner.
     */
    public void init(Banner banner, int total) {
        count.setText(total + "");
        number.setText("1");
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if(onPageChangeListener!=null){
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if(onPageChangeListener!=null){
                    onPageChangeListener.onPageScrolled(position,positionOffset,positionOffsetPixels);
                }

            }

            @Override
            public void onPageSelected(int position) {
                if(onPageChangeListener!=null){
                    onPageChangeListener.onPageSelected(position);
                }

                // Positions start at 0, so position 0 shows 1 and position 4 shows 5.
                number.setText((position + 1) + "");
            }
        });
    }
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        onPageChangeListener = listener;

    }

    public BannerPeanutIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_indicator_peanut,this);
        number = findViewById(R.id.number);
        count = findViewById(R.id.count);
        setShape(number, R.color.colorGray8);
        setShape(count, R.color.colorGray8);
    }
}
