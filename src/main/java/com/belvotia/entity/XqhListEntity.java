/*
 * Holds one comment entry as two independent strings, name and content, both null until set and
 * never checked.
 */
package com.belvotia.entity;

/**
 * 评论列表的一项：评论人和评论内容。
 */
public class XqhListEntity {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
