/*
 * Describes one browsable image as a Parcelable: small and original sources with their sizes, a
 * cache flag, thumbnail bounds, and display measurements filled in after loading.
 * BasePhotoFragment writes the display, view and scale fields once the bitmap is laid out, then
 * calls adjustScale to choose PhotoView zoom levels. writeToParcel and the Parcel constructor must
 * handle the fields in exactly the same order.
 */
package com.beltenor.ninegridimage.photobrowser;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.github.chrisbanes.photoview.PhotoView;

public class PhotoBrowserImageBean implements Parcelable {
    private String smallImageSrc;
    private String originImageSrc;
    private int displayWidth,displayHeight;
    private int viewWidth,viewHeight;
    private int smallImageWidth, smallImageHeight;
    private int originImageWidth, originImageHeight;
    /**
     * Defaults to true, so loads use Glide's memory and disk caches unless a caller turns this
     * off.
     */
    private boolean useCache = true;
    private float displayScale;//图片显示的宽高信息以缩放级别1为基准，但是异步加载图片时无法提前获取到displayWidth，displayHeight信息，在图片加载完毕后获取
    /**
     * Thumbnail rectangle passed to setThumbRect; it may be null and still round-trips through the
     * parcel.
     */
    private Rect mBounds;

    public PhotoBrowserImageBean() {
    }

    /**
     * An origin wider than viewWidth gets levels 1, 2, 4. Otherwise a displayScale below 1 gets 1,
     * 3, 5, exactly 1 gets 1, 2, 4, and above 1 leaves the levels unchanged. For example, if
     * originImageWidth was never set (0) with viewWidth 800 and displayScale 0.5, the result is 1,
     * 3, 5.
     */
    public void adjustScale(PhotoView ptv) {
        if (originImageWidth > viewWidth) {
            ptv.setScaleLevels(1, 2, 4); //设置缩放级别
        } else {
            if (displayScale < 1) {
                ptv.setScaleLevels(1, 3, 5); //设置缩放级别
            } else if (displayScale == 1) {
                ptv.setScaleLevels(1, 2, 4); //设置缩放级别
            }
        }
    }

    @Override
    public int describeContents() {
        // Zero means the parcel contains no file descriptors.
        return 0;
    }

    /**
     * The order here must match the Parcel constructor field for field; a new field needs to be
     * added to both at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.originImageSrc);
        dest.writeInt(this.originImageWidth);
        dest.writeInt(this.originImageHeight);
        dest.writeString(this.smallImageSrc);
        dest.writeInt(this.smallImageWidth);
        dest.writeInt(this.smallImageHeight);
        dest.writeInt(this.displayWidth);
        dest.writeInt(this.displayHeight);
        dest.writeInt(this.viewWidth);
        dest.writeInt(this.viewHeight);
        dest.writeFloat(this.displayScale);
        // Stores the boolean as 1 or 0, and the reader maps any positive value back to true.
        dest.writeInt(this.useCache ? 1 : 0);
        // writeParcelable also handles a null Rect, which reads back as null.
        dest.writeParcelable(this.mBounds, 0);
    }

    protected PhotoBrowserImageBean(Parcel in) {
        this.originImageSrc = in.readString();
        this.originImageWidth = in.readInt();
        this.originImageHeight = in.readInt();
        this.smallImageSrc = in.readString();
        this.smallImageWidth = in.readInt();
        this.smallImageHeight = in.readInt();
        this.displayWidth = in.readInt();
        this.displayHeight = in.readInt();
        this.viewWidth = in.readInt();
        this.viewHeight = in.readInt();
        this.displayScale = in.readFloat();
        this.useCache = in.readInt() > 0 ? true : false;
        // Rect is a framework class, so the class loader that loaded Activity can resolve it.
        this.mBounds = in.readParcelable(Activity.class.getClassLoader());
    }

    /**
     * Required by Parcelable; Bundle.getParcelable in BasePhotoFragment rebuilds the bean through
     * it.
     */
    public static final Parcelable.Creator<PhotoBrowserImageBean> CREATOR = new Parcelable.Creator<PhotoBrowserImageBean>() {
        @Override
        public PhotoBrowserImageBean createFromParcel(Parcel source) {
            return new PhotoBrowserImageBean(source);
        }

        @Override
        public PhotoBrowserImageBean[] newArray(int size) {
            return new PhotoBrowserImageBean[size];
        }
    };

    public int getDisplayHeight() {
        return displayHeight;
    }

    public float getDisplayScale() {
        return displayScale;
    }

    public int getDisplayWidth() {
        return displayWidth;
    }

    public int getOriginImageHeight() {
        return originImageHeight;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public String getOriginImageSrc() {
        return originImageSrc;
    }

    public int getOriginImageWidth() {
        return originImageWidth;
    }

    public Rect getmBounds() {
        return mBounds;
    }

    public int getSmallImageHeight() {
        return smallImageHeight;
    }

    public String getSmallImageSrc() {
        return smallImageSrc;
    }

    public int getSmallImageWidth() {
        return smallImageWidth;
    }

    public boolean isUseCache() {
        return useCache;
    }

    /**
     * Checks only that the origin source is non-null and non-empty; the small source and the sizes
     * are not checked.
     */
    public boolean isValidBean() {
        if (TextUtils.isEmpty(originImageSrc)) {
            return false;
        }
        return true;
    }

    public void setDisplayHeight(int displayHeight) {
        this.displayHeight = displayHeight;
    }

    public void setDisplayScale(float displayScale) {
        this.displayScale = displayScale;
    }

    public void setDisplayWidth(int displayWidth) {
        this.displayWidth = displayWidth;
    }

    public void setOriginImageHeight(int originImageHeight) {
        this.originImageHeight = originImageHeight;
    }

    public void setOriginImageSrc(String originImageSrc) {
        this.originImageSrc = originImageSrc;
    }

    public void setOriginImageWidth(int originImageWidth) {
        this.originImageWidth = originImageWidth;
    }

    public void setSmallImageHeight(int smallImageHeight) {
        this.smallImageHeight = smallImageHeight;
    }

    public void setSmallImageSrc(String smallImageSrc) {
        this.smallImageSrc = smallImageSrc;
    }

    public void setSmallImageWidth(int smallImageWidth) {
        this.smallImageWidth = smallImageWidth;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public void setmBounds(Rect mBounds) {
        this.mBounds = mBounds;
    }
}
