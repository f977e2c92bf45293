/*
 * GalleryActivity with only its list changed: getImageList returns the static
 * Bimp.fengmianImageList object itself, so the gallery works on that shared list.
 */
package com.belvotia.activity;

import com.belvotia.utils.Bimp;
import com.belvotia.utils.ImageItem;

import java.util.List;

/**
 * GalleryActivity over the comic covers of Bimp.fengmianImageList, opened by
 * XcCreateManhuaActivity with "update"="updatepage" for request code 40.
 */
public class FengmianGalleryActivity extends GalleryActivity {

    @Override
    protected List<ImageItem> getImageList() {
        return Bimp.fengmianImageList;
    }
}
