/*
 * Bean for one region, the leaf of the tree: only a name and a code, with no list below it.
 */
package net.solroto.applibrary.numberpicker.entity;

/**
 * 区/县（assets/allcity.json 第三级）
 */
public class Region {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
