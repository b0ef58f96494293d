/*
 * Binds venue entries into cards showing name, city, distance with its unit, phone, address and a
 * map image. Each bind stretches the map to the screen width, with a height of one third of that,
 * and loads the image through Glide. It also wires three taps, on the phone, address and map
 * views, to a single OnClckItemListener. The listener is set separately with setOnClckItemListener
 * and read at tap time, so taps before it is set do nothing. The nested ViewHolder keeps its views
 * private and exposes them through static getters that the binding code calls.
 */
package com.beltenor.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenor.R;
import com.beltenor.base.BaseApplication;
import com.beltenor.base.recycleView.RecycleViewAdapter;
import com.beltenor.bean.LouvreLensBean;
import com.beltenor.view.DrawableTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class LouvreLensAdapter extends RecycleViewAdapter<LouvreLensBean.Data.Item, LouvreLensAdapter.ViewHolder> {

    /**
     * Used only to reach the window service for the screen width.
     */
    private Activity ac;

    private OnClckItemListener listener;

    public LouvreLensAdapter(List<LouvreLensBean.Data.Item> dataSource, Activity mContext) {
        this.dataSource = dataSource;
        this.ac = mContext;
    }

    /**
     * Static, so it holds no reference to the adapter; its static getters let the adapter and
     * listener implementations reach its private views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView yogaGymName;
        private TextView yogaGymCity;
        private TextView distance;
        private TextView unit;
        private DrawableTextView yogaGym_telPhone;
        private DrawableTextView yogaGym_location;
        private ImageView yogaGym_map;

        public ViewHolder(View arg0) {
            super(arg0);

            yogaGymName = arg0.findViewById(R.id.yogaGymNameBottom);
            yogaGymCity = arg0.findViewById(R.id.yogaGymCity);
            distance = arg0.findViewById(R.id.distance);
            unit = arg0.findViewById(R.id.unit);
            yogaGym_telPhone = arg0.findViewById(R.id.yogaGym_telPhone);
            yogaGym_location = arg0.findViewById(R.id.yogaGym_location);
            yogaGym_map = arg0.findViewById(R.id.yogaGym_map);
        }


        static TextView getDistance(ViewHolder holder) {
            return holder.distance;
        }

        static TextView getUnit(ViewHolder holder) {
            return holder.unit;
        }

        static TextView getYogaGymCity(ViewHolder holder) {
            return holder.yogaGymCity;
        }

        static TextView getYogaGymName(ViewHolder holder) {
            return holder.yogaGymName;
        }

        static DrawableTextView getYogaGymLocation(ViewHolder holder) {
            return holder.yogaGym_location;
        }

        static ImageView getYogaGymMap(ViewHolder holder) {
            return holder.yogaGym_map;
        }

        static DrawableTextView getYogaGymTelPhone(ViewHolder holder) {
            return holder.yogaGym_telPhone;
        }
    }

    @Override
    public LouvreLensAdapter.ViewHolder createViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBeforeBindViewHolder(final LouvreLensBean.Data.Item item, final LouvreLensAdapter.ViewHolder holder, int position) {

        // The cast requires yogaGym_map's parent in louvre_lens_item to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ViewHolder.getYogaGymMap(holder).getLayoutParams();

        WindowManager wm = (WindowManager) ac.getSystemService(Context.WINDOW_SERVICE);
        // Screen width is read again on every bind. On a 1080 px wide display the map becomes 1080
        // by 360 px, and the integer division drops any remainder.
        layoutParams.width = wm.getDefaultDisplay().getWidth();
        layoutParams.height = layoutParams.width * 1 / 3;

        ViewHolder.getYogaGymMap(holder).setLayoutParams(layoutParams);

        ViewHolder.getYogaGymName(holder).setText(item.name);
        ViewHolder.getYogaGymCity(holder).setText(item.city);
        // The distance number and its unit go to separate views.
        ViewHolder.getDistance(holder).setText(item.distance_num);
        ViewHolder.getUnit(holder).setText(item.distance_unit);
        ViewHolder.getYogaGymTelPhone(holder).setText(item.tel);
        ViewHolder.getYogaGymLocation(holder).setText(item.address);

        // The application context keeps the load independent of the activity, and centerCrop fills
        // the map view that was just resized.
        Glide.with(BaseApplication.getContext()).load(item.address_pic).asBitmap().centerCrop().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ViewHolder.getYogaGymMap(holder));


        // Each callback receives the bound item and holder, so the implementer can act on that
        // row's data and views.
        ViewHolder.getYogaGymTelPhone(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getListener(LouvreLensAdapter.this) != null) {
                    getListener(LouvreLensAdapter.this).callPhone(item, holder);
                }
            }
        });

        ViewHolder.getYogaGymLocation(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getListener(LouvreLensAdapter.this) != null) {
                    getListener(LouvreLensAdapter.this).copyAddress(item, holder);
                }
            }
        });

        ViewHolder.getYogaGymMap(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getListener(LouvreLensAdapter.this) != null) {
                    getListener(LouvreLensAdapter.this).goToMap(item, holder);
                }
            }
        });

    }

    static OnClckItemListener getListener(LouvreLensAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.louvre_lens_item;
    }

    /**
     * The phone view calls callPhone, the address view calls copyAddress and the map image calls
     * goToMap.
     */
    public interface OnClckItemListener {

        void callPhone(LouvreLensBean.Data.Item item, ViewHolder holder);

        void copyAddress(LouvreLensBean.Data.Item item, ViewHolder holder);

        void goToMap(LouvreLensBean.Data.Item item, ViewHolder holder);
    }

    public void setOnClckItemListener(OnClckItemListener listener) {
        this.listener = listener;
    }
}
