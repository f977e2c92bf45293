/*
 * Holds a list of ResultBean notices under result, each with a title and a content string. Nothing
 * here checks for empty text, and result stays null until set, so iterating it needs a null check
 * first.
 */
package com.belvotia.entity;

import java.util.List;

public class XNoticeEntity {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
