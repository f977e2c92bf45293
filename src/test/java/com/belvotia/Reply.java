/*
 * onSuccess keeps the raw JSON and the parsed ResultModel, onFail keeps the code, and await passes
 * Backend.await a condition over those fields.
 */
package com.belvotia;

import net.solroto.okhttp.NetCallBack;
import net.solroto.okhttp.ResultModel;

/** One request's answer, filled by its callback on the main thread. */
public class Reply extends NetCallBack {
    public ResultModel model;
    public String json;
    public Integer failCode;

    @Override
    public void onSuccess(String json, String msg, ResultModel resultModel) {
        this.json = json;
        this.model = resultModel;
    }

    @Override
    public void onFail(boolean isNetError, int code, String msg) {
        failCode = code;
    }

    /** Runs the main looper until the answer is in. */
    public Reply await() throws Exception {
        // Only model or failCode end the wait; a success whose ResultModel is null does not count
        // as an answer.
        Backend.await(() -> model != null || failCode != null);
        return this;
    }
}
