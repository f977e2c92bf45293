/*
 * Holds both parse results for T, a single model and a list, fixed at construction since there are
 * no setters.
 */
package net.solroto.okhttp;

import java.util.ArrayList;

/**
 * 解析后的返回数据：对象解析到model，数组解析到modelList。
 */
public class ResultModel<T> {
    private T model;
    private ArrayList<T> modelList;

    public ResultModel(T model, ArrayList<T> modelList) {
        this.model = model;
        this.modelList = modelList;
    }

    public T getModel() {
        return model;
    }

    public ArrayList<T> getModelList() {
        return modelList;
    }
}
