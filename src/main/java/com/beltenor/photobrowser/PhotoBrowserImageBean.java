/*
 * Carries one image's data for the photo browser: source strings and pixel sizes of the original
 * and small image, display and view sizes, a display scale and a cache flag. Beans move between
 * components as a Parcelable. writeToParcel and the Parcel constructor must walk the fields in the
 * same order. adjustScale reads the stored widths and scale to pick zoom levels for a PhotoView.
 */
package com.beltenor.photobrowser;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.github.chrisbanes.photoview.PhotoView;

public class PhotoBrowserImageBean implements Parcelable {

    private String id;
    private String originImageSrc;
    private int originImageWidth;
    private int originImageHeight;
    private String smallImageSrc;
    private int smallImageWidth;
    private int smallImageHeight;
    private int displayWidth;
    private int displayHeight;
    private int viewWidth;
    private int viewHeight;
    private float displayScale;
    /**
     * Defaults to true for beans built with the no-argument constructor, and the parcel carries it
     * as an int, 1 or 0.
     */
    private boolean useCache = true;

    /**
     * 标识该 bean 是否有效
     *
     * @return true 表示该 bean 有效，false表示该 bean 无效
     */
    public boolean isValidBean() {
        // A bean counts as valid only when originImageSrc is non-null and non-empty; the small
        // image source is not consulted.
        return originImageSrc != null && !TextUtils.isEmpty(originImageSrc);
    }

    /**
     * 根据原图宽度与视图宽度及显示比例，设置 PhotoView 的缩放级别
     *
     * @param photoView 需要设置缩放级别的 PhotoView
     */
    public void adjustScale(PhotoView photoView) {
        // An original wider than the view gets levels 1, 2 and 4 whatever displayScale is.
        // Example: originImageWidth 2000 against viewWidth 1080 returns here.
        if (originImageWidth > viewWidth) {
            photoView.setScaleLevels(1f, 2f, 4f);
            return;
        }
        // Otherwise displayScale decides. Below 1 it gets the wider steps 1, 3 and 5, exactly 1
        // gets 1, 2 and 4, and above 1 leaves the PhotoView's current levels untouched.
        if (displayScale < 1) {
            photoView.setScaleLevels(1f, 3f, 5f);
        } else if (displayScale == 1) {
            photoView.setScaleLevels(1f, 2f, 4f);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSmallImageWidth() {
        return smallImageWidth;
    }

    public void setSmallImageWidth(int smallImageWidth) {
        this.smallImageWidth = smallImageWidth;
    }

    public int getSmallImageHeight() {
        return smallImageHeight;
    }

    public void setSmallImageHeight(int smallImageHeight) {
        this.smallImageHeight = smallImageHeight;
    }

    public String getOriginImageSrc() {
        return originImageSrc;
    }

    public void setOriginImageSrc(String originImageSrc) {
        this.originImageSrc = originImageSrc;
    }

    public int getOriginImageWidth() {
        return originImageWidth;
    }

    public void setOriginImageWidth(int originImageWidth) {
        this.originImageWidth = originImageWidth;
    }

    public int getOriginImageHeight() {
        return originImageHeight;
    }

    public void setOriginImageHeight(int originImageHeight) {
        this.originImageHeight = originImageHeight;
    }

    public String getSmallImageSrc() {
        return smallImageSrc;
    }

    public void setSmallImageSrc(String smallImageSrc) {
        this.smallImageSrc = smallImageSrc;
    }

    public int getDisplayWidth() {
        return displayWidth;
    }

    public void setDisplayWidth(int displayWidth) {
        this.displayWidth = displayWidth;
    }

    public int getDisplayHeight() {
        return displayHeight;
    }

    public void setDisplayHeight(int displayHeight) {
        this.displayHeight = displayHeight;
    }

    public float getDisplayScale() {
        return displayScale;
    }

    public void setDisplayScale(float displayScale) {
        this.displayScale = displayScale;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public PhotoBrowserImageBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field.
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
        // The boolean goes out as 1 or 0, and the reader treats any value above 0 as true.
        dest.writeInt(this.useCache ? 1 : 0);
    }

    /**
     * Reads values back in exactly the sequence writeToParcel produced them; swapping or inserting
     * a read shifts every later field.
     */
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
        this.useCache = in.readInt() > 0;
    }

    /**
     * The Android framework uses this to rebuild beans, and arrays of them, from a Parcel;
     * createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<PhotoBrowserImageBean> CREATOR = new Creator<PhotoBrowserImageBean>() {
        @Override
        public PhotoBrowserImageBean createFromParcel(Parcel source) {
            return new PhotoBrowserImageBean(source);
        }

        @Override
        public PhotoBrowserImageBean[] newArray(int size) {
            return new PhotoBrowserImageBean[size];
        }
    };
}
