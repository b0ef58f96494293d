/*
 * Fills a nine-grid image view with thumbnails and, on a tap, opens a full-screen photo browser
 * over the same images. displayImage loads each NineGridBean's small image through Glide.
 * onItemImageClick converts the whole list into PhotoBrowserImageBean entries and stamps each with
 * the on-screen rectangle of its thumbnail. It then hands them to the PhotoBrowser singleton,
 * starting at the tapped index.
 */
package com.beltenor.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.beltenor.R;
import com.beltenor.activity.NineGridPhotoBrowserActivity;
import com.beltenor.base.BaseApplication;
import com.beltenor.bean.NineGridBean;
import com.beltenor.ninegridimage.NineGridImageView;
import com.beltenor.ninegridimage.NineGridImageViewAdapter;
import com.beltenor.ninegridimage.photobrowser.PhotoBrowser;
import com.beltenor.ninegridimage.photobrowser.PhotoBrowserImageBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class MyNineGridImageViewAdapter extends NineGridImageViewAdapter<NineGridBean> {
    private Activity ac;
    private NineGridImageView nineGrid;
    public MyNineGridImageViewAdapter(Activity ac, NineGridImageView nineGrid) {
        super();
        this.nineGrid = nineGrid;
        this.ac = ac;
    }

    /**
     * For each child of the grid, records its visible rectangle in screen coordinates into the
     * entry at the same index; a null child leaves an empty Rect. datas must hold at least as many
     * entries as the grid has children, or get(i) throws IndexOutOfBoundsException.
     */
    private void computeBoundsBackward(List<PhotoBrowserImageBean> datas) {
        for (int i = 0; i < nineGrid.getChildCount(); i++) {
            View itemView = nineGrid.getChildAt(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = (ImageView) itemView;
                thumbView.getGlobalVisibleRect(bounds);
            }
            datas.get(i).setmBounds(bounds);
        }
    }

    @Override
    protected ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The default drawable stays visible until displayImage loads a picture into this view.
        imageView.setImageResource(R.drawable.default_color);
        return imageView;
    }

    @Override
    protected void onItemImageClick(Context context, ImageView imageView, int index, List<NineGridBean> list) {
        List<PhotoBrowserImageBean> photoList = new ArrayList<>();
        for (NineGridBean photoinfo : list) {
            PhotoBrowserImageBean imageInfo = new PhotoBrowserImageBean();
            imageInfo.setOriginImageSrc(photoinfo.getOriginImageSrc());
            imageInfo.setOriginImageWidth(photoinfo.getOriginImageWidth());
            imageInfo.setOriginImageHeight(photoinfo.getOriginImageHeight());
            imageInfo.setSmallImageSrc(photoinfo.getSmallImageSrc());
            photoList.add(imageInfo);
        }
        // Bounds are filled in after the copy loop and before open(), so the browser receives each
        // entry together with the place its thumbnail occupies on screen.
        computeBoundsBackward(photoList);
        PhotoBrowser.getInstance()
                .setCount(list.size())//传入图片的个数
                .setDataSource(photoList)
                .setCtx(ac)
                .setTargetActivityClass(NineGridPhotoBrowserActivity.class)
                .setCurrentPosition(index)//传入你点击的图片的索引
                .open();
    }

    @Override
    protected void displayImage(Context context, ImageView imageView, NineGridBean info) {
        // The application context ties the request to the application's lifecycle rather than the
        // hosting activity's. The gray placeholder shows while the image loads, and the downloaded
        // source data is kept in Glide's disk cache.
        Glide.with(BaseApplication.getContext())
                .load(info.getSmallImageSrc())
                .placeholder(R.color.colorGray2)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }
}
