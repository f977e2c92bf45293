/*
 * Prints an OSS exception's stack trace, then reads its details by type: client-side errors such
 * as network failures, or service errors that carry a server response.
 */
package com.belvotia.utils;

import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.model.OSSResponseInfo;

/**
 * 对oss异常的处理
 */
public class HandleException {


    /**
     * The argument must not be null, because printStackTrace is called on it before anything else.
     */
    public static void handleException(OSSException ossException) {
        ossException.printStackTrace();
        // A LOCAL_EXCEPTION is raised on the client side, so the object key, message and wrapped
        // cause are read from the exception itself.
        if (ossException.getExceptionType() == OSSException.ExceptionType.LOCAL_EXCEPTION) {
            /**
             * 本地异常如网络异常等
             * */
            String objectKey = ossException.getObjectKey();
            String message = ossException.getMessage();
            Exception exception = ossException.getException();

        } else if (ossException.getExceptionType() == OSSException.ExceptionType.OSS_EXCEPTION) {
            /**
             *服务异常
             * */
            String objectKey = ossException.getObjectKey();
            // Service errors carry an OSSResponseInfo holding the HTTP status, error code, request
            // and host ids, and the raw response body.
            OSSResponseInfo ossRespInfo = ossException.getOssRespInfo();
            int statusCode = ossRespInfo.getStatusCode();
            String responseInfoDom = ossRespInfo.getResponseInfoDom();
            String code = ossRespInfo.getCode();
            String requestId = ossRespInfo.getRequestId();
            String hostId = ossRespInfo.getHostId();
            String message = ossRespInfo.getMessage();
        }
    }

}
