/*
 * Abstract pair of outcomes for a request whose parsed result has type T.
 */
package net.solroto.okhttp;

/**
 * 网络请求回调：成功时给出返回数据的JSON、提示信息和解析后的结果，失败时给出错误码和提示信息。
 * 回调都在主线程执行。
 */
public abstract class NetCallBack<T> {

    public abstract void onSuccess(String json, String msg, ResultModel<T> resultModel);

    public abstract void onFail(boolean isNetError, int code, String msg);
}
