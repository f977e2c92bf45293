/*
 * Bean for one city: its name, its code and the list of its regions, each read and written only
 * through a getter and a setter. The regions list is stored as given and stays null until it is
 * set.
 */
package net.solroto.applibrary.numberpicker.entity;

import java.util.List;

/**
 * 市（assets/allcity.json 第二级）
 */
public class City {
    private String name;
    private String code;
    private List<Region> regions;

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

    public List<Region> getRegions() {
        return regions;
    }

    public void setRegions(List<Region> regions) {
        this.regions = regions;
    }
}
