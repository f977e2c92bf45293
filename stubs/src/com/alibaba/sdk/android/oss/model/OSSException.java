// Stand-in for the Aliyun OSS SDK's OSSException (the OSS SDK served today has another API): an upload failure, either local (with its cause) or an error answer from the store (with its OSSResponseInfo).
package com.alibaba.sdk.android.oss.model;

public class OSSException extends Exception {

    public enum ExceptionType {
        LOCAL_EXCEPTION,
        OSS_EXCEPTION
    }

    private final ExceptionType exceptionType;
    private final String objectKey;
    private final Exception exception;
    private final OSSResponseInfo ossRespInfo;

    /** A local failure (network, file ...) while handling objectKey. */
    public OSSException(String objectKey, Exception exception) {
        super(exception == null ? null : exception.getMessage(), exception);
        this.exceptionType = ExceptionType.LOCAL_EXCEPTION;
        this.objectKey = objectKey;
        this.exception = exception;
        this.ossRespInfo = null;
    }

    /** An error answer from the store for objectKey. */
    public OSSException(String objectKey, OSSResponseInfo ossRespInfo) {
        super(ossRespInfo == null ? null : ossRespInfo.getMessage());
        this.exceptionType = ExceptionType.OSS_EXCEPTION;
        this.objectKey = objectKey;
        this.exception = null;
        this.ossRespInfo = ossRespInfo;
    }

    public ExceptionType getExceptionType() {
        return exceptionType;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public Exception getException() {
        return exception;
    }

    public OSSResponseInfo getOssRespInfo() {
        return ossRespInfo;
    }
}
