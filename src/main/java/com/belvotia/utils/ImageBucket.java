/*
 * Mutable holder for a named image group and its item list; count starts at zero.
 */
package com.belvotia.utils;

import java.util.List;

/**
 * 图片bucket
 *
 */

public class ImageBucket {
    public int count = 0;
    public String bucketName;
    public List<ImageItem> imageList;
}
