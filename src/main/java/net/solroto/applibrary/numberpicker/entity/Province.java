/*
 * Bean for one province: its name, its code and the list of its cities. Each City holds its own
 * regions, so a Province is the root of the three-level tree.
 */
package net.solroto.applibrary.numberpicker.entity;

import java.util.List;

/**
 * 省（assets/allcity.json 第一级）
 */
public class Province {
    private String name;
    private String code;
    private List<City> citys;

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

    public List<City> getCitys() {
        return citys;
    }

    public void setCitys(List<City> citys) {
        this.citys = citys;
    }
}
