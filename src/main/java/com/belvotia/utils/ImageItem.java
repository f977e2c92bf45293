/*
 * Mutable holder for one picker entry. Its public fields can be read directly while setters fill
 * them, only the select flag and zhanweiImg have getters, and bitmap can be set but has no getter.
 */
package com.belvotia.utils;

import android.graphics.Bitmap;

/**
 * One picture of the album pickers, or the "add" tile (imagePath "add" with a placeholder
 * resource in zhanweiImg).
 */
public class ImageItem {
    public String imageId;
    public String thumbnailPath;
    public String imagePath;
    private Bitmap bitmap;
    /**
     * Starts false, so a new item is unticked until setSelect(true).
     */
    private boolean isSelect = false;
    private int zhanweiImg;

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public int getZhanweiImg() {
        return zhanweiImg;
    }

    public void setZhanweiImg(int zhanweiImg) {
        this.zhanweiImg = zhanweiImg;
    }
}
