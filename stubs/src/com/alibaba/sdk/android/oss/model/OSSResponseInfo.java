// Stand-in for the Aliyun OSS SDK's OSSResponseInfo (the OSS SDK served today has another API): the details of an error answer from the object store, as a plain data holder.
package com.alibaba.sdk.android.oss.model;

public class OSSResponseInfo {

    private final int statusCode;
    private final String responseInfoDom;
    private final String code;
    private final String requestId;
    private final String hostId;
    private final String message;

    public OSSResponseInfo(int statusCode, String responseInfoDom, String code, String requestId,
                           String hostId, String message) {
        this.statusCode = statusCode;
        this.responseInfoDom = responseInfoDom;
        this.code = code;
        this.requestId = requestId;
        this.hostId = hostId;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResponseInfoDom() {
        return responseInfoDom;
    }

    public String getCode() {
        return code;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getHostId() {
        return hostId;
    }

    public String getMessage() {
        return message;
    }
}
