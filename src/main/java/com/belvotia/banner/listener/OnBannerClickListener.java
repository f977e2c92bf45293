package com.belvotia.banner.listener;

/**
 * Tap on a banner picture.
 */
public interface OnBannerClickListener {
    /**
     * @param position 1-based index of the picture in the list given to setImages
     */
    void OnBannerClick(int position);
}
