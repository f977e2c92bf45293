/*
 * Turns a banner item into a URL and hands it to Glide: a BannerEntity gives its content, any
 * other object its toString, and null stays null.
 */
package com.belvotia.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import com.belvotia.entity.XqCircleTotalEntity;
import com.bumptech.glide.Glide;

/**
 * Loads one banner picture into its page with Glide. A banner item is either a BannerEntity,
 * whose content holds the picture URL, or the URL itself.
 */
public class FrescoImageLoader {

    public void displayImage(Context context, Object path, ImageView imageView) {
        String url;
        if (path instanceof XqCircleTotalEntity.ResultBean.BannerEntity) {
            url = ((XqCircleTotalEntity.ResultBean.BannerEntity) path).getContent();
        } else {
            url = path == null ? null : path.toString();
        }
        // The application context ties the request to the app rather than to the screen showing
        // the banner.
        Glide.with(context.getApplicationContext()).load(url).into(imageView);
    }
}
