/*
 * Holds three GamingContent lists, myResults, otherResults and results, plus a count kept as a
 * String; each is stored by reference and is null until set.
 */
package com.belvotia.entity;

import java.util.List;

public class GameContentModel {

    private List<GamingContent> myResults;

    private List<GamingContent> otherResults;

    private List<GamingContent> results;

    /**
     * count is not derived from any of the lists, so it need not match their sizes; parse it
     * before doing arithmetic.
     */
    private String count;

    public List<GamingContent> getResults() {
        return results;
    }

    public void setResults(List<GamingContent> results) {
        this.results = results;
    }

    public List<GamingContent> getMyResults() {
        return myResults;
    }

    public void setMyResults(List<GamingContent> myResults) {
        this.myResults = myResults;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<GamingContent> getOtherResults() {
        return otherResults;
    }

    public void setOtherResults(List<GamingContent> otherResults) {
        this.otherResults = otherResults;
    }
}
