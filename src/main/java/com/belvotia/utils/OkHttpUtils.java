/*
 * Every request goes through one OkHttpClient created by getInstance. The public methods only
 * shape the URL or the JSON body, builder adds the saved login token, and send queues the call.
 * The reply is read on OkHttp's thread, where the envelope is checked and the data is turned into
 * targetClass objects. The outcome then reaches the callback through a Handler on the main looper.
 */
package com.belvotia.utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belvotia.appliction.MyApplication;
import com.belvotia.entity.User;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttp请求封装：GET/DELETE参数拼在地址后，POST/PUT以JSON提交；已登录时带上token请求头。
 * 服务端返回 {"code":200,"msg":"","data":...}，code为200时回调onSuccess，否则回调onFail，都在主线程。
 */
public class OkHttpUtils {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created lazily under the class lock in getInstance, so all callers share one client and its
     * connection pool.
     */
    private static OkHttpUtils single;
    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
        // Connecting may wait 15 s and reading 30 s. A timeout arrives as onFailure, so the
        // callback sees onFail with code -1.
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized OkHttpUtils getInstance() {
        if (single == null) {
            single = new OkHttpUtils();
        }
        return single;
    }

    public void getAnsy(String url, NetCallBack callBack, Class targetClass) {
        getAnsy(url, null, "", callBack, targetClass);
    }

    public void getAnsy(String url, Map<String, Object> params, NetCallBack callBack, Class targetClass) {
        getAnsy(url, params, "", callBack, targetClass);
    }

    /**
     * pinjie is added to the URL unchanged, before the query: url "/a", pinjie "/7" and {id: 1}
     * give "/a/7?id=1".
     */
    public void getAnsy(String url, Map<String, Object> params, String pinjie, NetCallBack callBack, Class targetClass) {
        send(builder(withQuery(url + pinjie, params)).get(), callBack, targetClass);
    }

    public void getAnsyPinjie(String url, Map<String, Object> params, String pinjie, NetCallBack callBack, Class targetClass) {
        getAnsy(url, params, pinjie, callBack, targetClass);
    }

    /**
     * Shapes the URL like the GET overloads and sends a DELETE with no body.
     */
    public void delAnsy(String url, Map<String, Object> params, String pinjie, NetCallBack callBack, Class targetClass) {
        send(builder(withQuery(url + pinjie, params)).delete(), callBack, targetClass);
    }

    public void postJsonAnsy(String url, String json, NetCallBack callBack, Class targetClass) {
        // The json text is sent unchanged as the body, typed as application/json in UTF-8.
        send(builder(url).post(RequestBody.create(JSON_TYPE, json)), callBack, targetClass);
    }

    public void postJsonAnsy(String url, Map<String, Object> params, NetCallBack callBack, Class targetClass) {
        postJsonAnsy(url, toJson(params), callBack, targetClass);
    }

    public void postJsonAnsyPinjie(String url, String json, String pinjie, NetCallBack callBack, Class targetClass) {
        postJsonAnsy(url + pinjie, json, callBack, targetClass);
    }

    /**
     * Same as postJsonAnsy with a map, and it also adds the token header when one is saved.
     */
    public void postJsonAnsyLogin(String url, Map<String, Object> params, NetCallBack callBack, Class targetClass) {
        postJsonAnsy(url, params, callBack, targetClass);
    }

    public void putJsonAnsy(String url, Map<String, Object> params, NetCallBack callBack, Class targetClass) {
        send(builder(url).put(RequestBody.create(JSON_TYPE, toJson(params))), callBack, targetClass);
    }

    private String toJson(Map<String, Object> params) {
        // A null map becomes an empty object, so the body is "{}".
        return JSON.toJSONString(params == null ? new HashMap<String, Object>() : params);
    }

    private Request.Builder builder(String url) {
        Request.Builder builder = new Request.Builder().url(url);
        // Reads the user saved under "userentity" on every request, so logging in or out takes
        // effect on the next call. With no saved user, or a null token, no header is sent.
        Object user = SpUtil.getObject(MyApplication.getContext(), "userentity");
        if (user instanceof User && ((User) user).getToken() != null) {
            builder.header("token", ((User) user).getToken());
        }
        return builder;
    }

    private String withQuery(String url, Map<String, Object> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        // Uses '&' when the URL already carries a query, otherwise '?'.
        StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                Object value = entry.getValue();
                // A collection becomes a comma-joined list before encoding, so ids [3, 5] is sent
                // as ids=3%2C5.
                if (value instanceof Collection) {
                    StringBuilder joined = new StringBuilder();
                    for (Object item : (Collection) value) {
                        joined.append(joined.length() > 0 ? "," : "").append(item);
                    }
                    value = joined;
                }
                // Keys and values are URL-encoded as UTF-8, and a null value is sent as the text
                // "null".
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(value), "UTF-8")).append('&');
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Drops the '&' left after the last pair.
        return sb.substring(0, sb.length() - 1);
    }

    private void send(Request.Builder builder, final NetCallBack callBack, final Class targetClass) {
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors, timeouts and cancellation report code -1 with the exception's
                // message.
                fail(callBack, -1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body, which also closes the response. A missing body counts as
                // empty text.
                String body = response.body() == null ? "" : response.body().string();
                // A non-2xx HTTP status goes to onFail with the HTTP code and reason phrase, and
                // the envelope is not parsed.
                if (!response.isSuccessful()) {
                    fail(callBack, response.code(), response.message());
                    return;
                }
                try {
                    // A body that isn't a JSON object fails here or on the next line and ends in
                    // the catch below with code -1.
                    JSONObject result = JSON.parseObject(body);
                    int code = result.getIntValue("code");
                    final String msg = result.getString("msg");
                    // A missing code reads as 0, so an envelope without one goes to onFail with
                    // code 0 and its msg.
                    if (code != 200) {
                        fail(callBack, code, msg);
                        return;
                    }
                    Object data = result.get("data");
                    Object model = null;
                    ArrayList modelList = null;
                    // This is the text onSuccess receives. String data passes through without
                    // quotes, other data is serialized again, and absent data gives empty text.
                    final String json = data == null ? "" : data instanceof String ? (String) data : JSON.toJSONString(data);
                    // With a target class, an array fills modelList and any other data fills
                    // model, while the other stays null. Without a target class, both stay null.
                    // For example, data holding two objects and User.class gives a two-item
                    // modelList. String data is itself parsed as JSON, so non-JSON text ends in
                    // onFail with -1.
                    if (targetClass != null && data instanceof JSONArray) {
                        modelList = new ArrayList(((JSONArray) data).toJavaList(targetClass));
                    } else if (targetClass != null && data != null) {
                        model = JSON.parseObject(json, targetClass);
                    }
                    final ResultModel resultModel = new ResultModel(model, modelList);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(json, msg, resultModel);
                        }
                    });
                } catch (RuntimeException e) {
                    fail(callBack, -1, e.getMessage());
                }
            }
        });
    }

    /**
     * Posts onFail to the main thread. The first argument is false on every path here.
     */
    private void fail(final NetCallBack callBack, final int code, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFail(false, code, msg);
            }
        });
    }
}
