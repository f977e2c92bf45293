/*
 * One row holder that carries one of three payloads, chosen by the constructor: entity,
 * huanglangEntity or otherContent, together with a position and either a state with a count, an
 * attentState or a commentCount. Fields that a constructor does not take keep their defaults, and
 * there is no no-argument constructor.
 */
package com.belvotia.entity;

public class XGalleryEntity {

    private int type;//类型
    private String attentState;
    private int commentCount;

    public XOtherEntity.ResultBean getOtherContent() {
        return otherContent;
    }

    public void setOtherContent(XOtherEntity.ResultBean otherContent) {
        this.otherContent = otherContent;
    }

    private XOtherEntity.ResultBean otherContent;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getAttentState() {
        return attentState;
    }

    public void setAttentState(String attentState) {
        this.attentState = attentState;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * count is an Integer that only the two constructors with a count argument, and setCount,
     * assign; objects built any other way return null here. Read it as Integer and check for null
     * before unboxing it, because unboxing null throws NullPointerException.
     */
    public Integer getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public XqCircleTotalEntity.ResultBean getEntity() {
        return entity;
    }

    public void setEntity(XqCircleTotalEntity.ResultBean entity) {
        this.entity = entity;
    }

    private String state;
    private Integer count;
    private int position;
    private XqCircleTotalEntity.ResultBean entity;

    /**
     * Sets type, state, count, position and entity; attentState, commentCount, huanglangEntity and
     * otherContent stay unset.
     */
    public XGalleryEntity(int type, String state, int count, int position, XqCircleTotalEntity.ResultBean entity) {
        this.state = state;
        this.count = count;
        this.position = position;
        this.entity = entity;
        this.type = type;
    }

    /**
     * This overload differs from the next one only in its second argument: a String selects this
     * one and sets attentState, while an int selects the next and sets commentCount.
     */
    public XGalleryEntity(int type, String attentState, int position, XqCircleTotalEntity.ResultBean entity) {
        this.position = position;
        this.attentState = attentState;
        this.entity = entity;
        this.type = type;
    }

    public XGalleryEntity(int type, int commentCount, int position, XqCircleTotalEntity.ResultBean entity) {
        this.commentCount = commentCount;
        this.entity = entity;
        this.position = position;
        this.type = type;
    }
    /**
     * Neither this constructor nor the last one sets type, so type reads 0 for these rows.
     */
    public XGalleryEntity(String attentState, int position, XmHualangListEntity.RsultBean huanglangEntity) {
        this.position = position;
        this.attentState = attentState;
        this.huanglangEntity = huanglangEntity;
    }

    public XmHualangListEntity.RsultBean getHuanglangEntity() {
        return huanglangEntity;
    }

    public void setHuanglangEntity(XmHualangListEntity.RsultBean huanglangEntity) {
        this.huanglangEntity = huanglangEntity;
    }

    private XmHualangListEntity.RsultBean huanglangEntity;

    /**
     * Differs from the huanglangEntity constructor by taking four arguments instead of three; it
     * sets state, count, position and otherContent.
     */
    public XGalleryEntity(String state, int count, int position, XOtherEntity.ResultBean otherContent) {
        this.state = state;
        this.count = count;
        this.position = position;
        this.otherContent = otherContent;
    }
}
