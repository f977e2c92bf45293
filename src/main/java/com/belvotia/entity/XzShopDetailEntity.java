/*
 * Describes one commodity: its names and text, the merchant's id, name, avatar and grade, two
 * prices and a delivery fee, the detail images as one string, a list of specification_name entries
 * and a list of slides. Field and accessor names keep their underscores, so renaming one side
 * breaks the visible pairing between a getter and its field. The slides reuse
 * XqCircleTotalEntity.ResultBean.BannerEntity, so each slide has the same id, name, type, content,
 * url and isOpen fields as a feed banner. The class is Serializable with no declared
 * serialVersionUID.
 */
package com.belvotia.entity;

import java.io.Serializable;
import java.util.List;

public class XzShopDetailEntity implements Serializable {
    private long id;
    private String commodity_name;
    private String commodity_particulars;
    private String synopsis;
    /**
     * merchant_id is a long, while XzOrderEntity.merchantId is a String, so the caller must
     * convert between them, for example 1024 to "1024".
     */
    private long merchant_id;
    private String merchant_name;
    private String headPortrait;
    private String store_grade;
    /**
     * price and rel_price are set independently; nothing here compares them or derives one from
     * the other.
     */
    private double price;
    private double rel_price;
    private double delivery_fee;
    /**
     * comma separated image urls
     */
    private String details_photo;
    /**
     * specification_name and commoditySlideshows stay null until set. Neither field is transient,
     * so each must hold a serializable List implementation for the object to serialize.
     */
    private List<String> specification_name;
    private List<XqCircleTotalEntity.ResultBean.BannerEntity> commoditySlideshows;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public String getCommodity_particulars() {
        return commodity_particulars;
    }

    public void setCommodity_particulars(String commodity_particulars) {
        this.commodity_particulars = commodity_particulars;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public long getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(long merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getStore_grade() {
        return store_grade;
    }

    public void setStore_grade(String store_grade) {
        this.store_grade = store_grade;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getRel_price() {
        return rel_price;
    }

    public void setRel_price(double rel_price) {
        this.rel_price = rel_price;
    }

    public double getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(double delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public String getDetails_photo() {
        return details_photo;
    }

    public void setDetails_photo(String details_photo) {
        this.details_photo = details_photo;
    }

    public List<String> getSpecification_name() {
        return specification_name;
    }

    public void setSpecification_name(List<String> specification_name) {
        this.specification_name = specification_name;
    }

    public List<XqCircleTotalEntity.ResultBean.BannerEntity> getCommoditySlideshows() {
        return commoditySlideshows;
    }

    public void setCommoditySlideshows(List<XqCircleTotalEntity.ResultBean.BannerEntity> commoditySlideshows) {
        this.commoditySlideshows = commoditySlideshows;
    }
}
