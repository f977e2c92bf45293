/*
 * Uploads one local file in a single blocking call. The file is checked, the URL is built with the
 * file name as a query parameter, and the raw bytes are posted with the stored user's token if
 * there is one. The answer must pass two checks: the HTTP status must be a success, and the JSON
 * body must hold code 200 and a non-empty data string, which is returned. One shared OkHttpClient
 * serves every upload, and each response is closed however the call ends.
 */
package com.belvotia.OBS;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belvotia.appliction.MyApplication;
import com.belvotia.entity.User;
import com.belvotia.http.APPURL;
import com.belvotia.utils.SpUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 图片上传：把本地文件的字节 POST 到 BASE_URL/upload?name=文件名，返回服务器给出的访问地址。
 * 同步请求，只能在后台线程调用。
 */
public class ObsUtils {

    /**
     * The body carries only raw bytes, so the file name travels in the query string instead.
     */
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    /**
     * A single client is shared by all uploads. The write timeout is the longest because the whole
     * file is the request body.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * @param filePath local file to upload
     * @return the URL where the uploaded file can be read
     * @throws IOException when the file is missing, the request fails or the server answers
     *                     with a code other than 200
     */
    public static String updateFile(String filePath) throws IOException {
        File file = new File(filePath);
        // isFile is false both for a missing path and for a directory, so either one fails here
        // before any network use.
        if (!file.isFile()) {
            throw new FileNotFoundException(filePath);
        }
        // HttpUrl.get throws IllegalArgumentException when BASE_URL + "/upload" is not a valid
        // http or https URL. addQueryParameter percent-encodes the name, so spaces or non-ASCII
        // names are safe to send.
        HttpUrl url = HttpUrl.get(APPURL.BASE_URL + "/upload").newBuilder()
                .addQueryParameter("name", file.getName())
                .build();
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(RequestBody.create(OCTET_STREAM, file));
        // The request is still sent without a token header when nothing is stored, when the stored
        // object is not a User, or when its token is null.
        Object user = SpUtil.getObject(MyApplication.getContext(), "userentity");
        if (user instanceof User && ((User) user).getToken() != null) {
            builder.header("token", ((User) user).getToken());
        }
        // execute blocks the calling thread until the answer arrives or a timeout throws
        // IOException.
        Response response = client.newCall(builder.build()).execute();
        // The finally block closes the response on every path, including each throw below, so the
        // connection is released.
        try {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("upload failed: HTTP " + response.code());
            }
            // A 200 HTTP status is not enough. The body must be a JSON object whose own "code" is
            // 200. An empty body parses to null and is reported as "empty answer".
            JSONObject envelope = JSON.parseObject(body.string());
            if (envelope == null || envelope.getIntValue("code") != 200) {
                throw new IOException("upload failed: " + (envelope == null ? "empty answer"
                        : envelope.getIntValue("code") + " " + envelope.getString("msg")));
            }
            // "data" holds the readable URL; a missing or empty value counts as a failed upload,
            // so callers never receive an empty string.
            String fileUrl = envelope.getString("data");
            if (fileUrl == null || fileUrl.length() == 0) {
                throw new IOException("upload failed: no URL in the answer");
            }
            return fileUrl;
        } finally {
            response.close();
        }
    }
}
