/*
 * Holds two Strings, biaoiqngName and biaoqingImg, each null until its setter runs.
 */
package com.belvotia.entity;

public class XBiaoqingEntity {

    /**
     * The field and its accessors keep the spelling biaoiqngName, so a rename must change the
     * field, the getter and the setter together.
     */
    private String biaoiqngName;
    private String biaoqingImg;

    public String getBiaoqingImg() {
        return biaoqingImg;
    }

    public void setBiaoqingImg(String biaoqingImg) {
        this.biaoqingImg = biaoqingImg;
    }

    public String getBiaoiqngName() {
        return biaoiqngName;
    }

    public void setBiaoiqngName(String biaoiqngName) {
        this.biaoiqngName = biaoiqngName;
    }
}
