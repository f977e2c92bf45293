/*
 * Abstract OSS upload listener; subclasses implement the success, failure and size-based progress
 * callbacks, each of which reports the bucket or object key involved.
 */
package com.belvotia.utils;

import com.alibaba.sdk.android.oss.model.OSSException;

public abstract class AliUpLoadCallBack {

    public abstract void onSuccess(String bucketName, String objectUrl, String requestId);

    public abstract void onFailure(String bucketName, OSSException ossException);

    public abstract void onProgress(String objectKey, int currentSize, int totalSize);
}
