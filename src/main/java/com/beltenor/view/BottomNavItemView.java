/*
 * One tab of the bottom bar: an icon and label that switch between a default and a selected look.
 * Icons come from URLs loaded with Glide when initIconAndIcon supplied them, otherwise from
 * drawable resources read from XML attributes. The selected text colour comes from brandColor when
 * it parses, else from a colour resource. reset, select and updateSelectIconAndText each rewrite
 * icon, background, bold, colour and text, so the last call decides the look.
 */
package com.beltenor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class BottomNavItemView extends LinearLayout {

	private ImageView nav_icon_view;
	private TextView nav_text_view;

	private String navText;
	private int defaultIconDrawableResId;
	private int selectedIconDrawableResId;
	private String backTopIconUrl;
	private String defaultIconUrl;
	private String selectedIconUrl;

	private int selectedColor;
	private int defaultColor;
	private String brandColor;

	public BottomNavItemView(Context context) {
		super(context);
	}

	public BottomNavItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BottomNavItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_bottom_nav_item, this);
		nav_icon_view = findViewById(R.id.nav_icon_view);
		nav_text_view = findViewById(R.id.nav_text_view);
		// getResourceId and getString take positions in the BottomNavItemView styleable: 0 is the
		// default icon, 1 the label, 2 the selected icon.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomNavItemView);
		defaultIconDrawableResId = typedArray.getResourceId(0, 0);
		selectedIconDrawableResId = typedArray.getResourceId(2, 2);
		// Without the attribute navText is null, and setText(null) shows an empty label.
		navText = typedArray.getString(1);
		defaultColor = getResources().getColor(R.color.colorNavText);
		selectedColor = getResources().getColor(R.color.colorNavTextActive);
		nav_text_view.setText(navText);
		typedArray.recycle();
	}

	/**
	 * The current drawable serves as placeholder so the icon does not go blank while the new one
	 * loads. The application context binds the request to the app lifecycle rather than this view.
	 */
	private void loadImg(String url) {
		Glide.with(BaseApplication.getContext()).load(url).asBitmap()
				.placeholder(nav_icon_view.getDrawable()).skipMemoryCache(false)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(nav_icon_view);
	}

	/**
	 * Only stores values; nothing changes on screen until the next reset or select.
	 */
	public void initIconAndIcon(String brandColor ,String selectIcon,String defaultIcon){
		this.brandColor = brandColor;
		selectedIconUrl = selectIcon;
		defaultIconUrl = defaultIcon;
	}

	public void reset() {
		if (!TextUtils.isEmpty(defaultIconUrl)){
			loadImg(defaultIconUrl);
		}else {
			nav_icon_view.setImageResource(defaultIconDrawableResId);
		}
		nav_icon_view.setBackground(null);
		nav_text_view.getPaint().setFakeBoldText(false);
		nav_text_view.setTextColor(defaultColor);
		nav_text_view.setText(navText);
	}

	public void select() {
		// Color.parseColor throws IllegalArgumentException for unparseable text such as "abc",
		// which falls back to the colour resource. With brandColor empty, selectedColor keeps its
		// earlier value.
		if (!TextUtils.isEmpty(brandColor)) {
			try {
				selectedColor = Color.parseColor(brandColor);
			} catch (Exception e) {
				selectedColor = getResources().getColor(R.color.colorNavTextActive);
			}
		}
		nav_text_view.setTextColor(selectedColor);
		nav_icon_view.setBackgroundResource(R.drawable.bg_nav_pill_active);
		nav_text_view.getPaint().setFakeBoldText(true);
		if (!TextUtils.isEmpty(selectedIconUrl)){
			loadImg(selectedIconUrl);
		}else {
			nav_icon_view.setImageResource(selectedIconDrawableResId);
		}
		nav_text_view.setText(navText);
	}

	/**
	 * The parameter shadows the field, so the replacement label lasts only until the next reset or
	 * select, which restore the XML label.
	 */
	public void updateSelectIconAndText(String navText) {
		if (!TextUtils.isEmpty(brandColor)) {
			try {
				selectedColor = Color.parseColor(brandColor);
			} catch (Exception e) {
				selectedColor = getResources().getColor(R.color.colorNavTextActive);
			}
		}
		nav_text_view.setTextColor(selectedColor);
		nav_icon_view.setBackgroundResource(R.drawable.bg_nav_pill_active);
		nav_text_view.getPaint().setFakeBoldText(true);
		if (!TextUtils.isEmpty(backTopIconUrl)) {
			loadImg(backTopIconUrl);
		} else {
			nav_icon_view.setImageResource(R.mipmap.feed_tabbar_back);
		}
		nav_text_view.setText(navText);
	}
	public void setBackTopIconUrl(String backTopIconUrl) {
		this.backTopIconUrl = backTopIconUrl;
	}

	/**
	 * The listener goes on the inner nav_content_view, but this item is passed as the source, so
	 * BottomNavBarView's switch on getId still sees nav_1…nav_5. A null listener installs a
	 * wrapper that ignores clicks.
	 */
	@Override
	public void setOnClickListener(@Nullable final OnClickListener listener) {
		findViewById(R.id.nav_content_view).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(BottomNavItemView.this);
				}
			}
		});
	}
}
