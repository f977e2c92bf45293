/*
 * Holds one picked place as a name and a code for each of the province, the city and the region.
 * Every field starts null and is set on its own, so a result may hold only some of the levels.
 */
package net.solroto.applibrary.numberpicker.entity;

/**
 * 地区选择结果：省、市、区的名称和代码
 */
public class CityResult {
    /**
     * The fields keep the spelling proviceName and proviceCode, and the accessor names follow it.
     */
    private String proviceName;
    private String proviceCode;
    private String cityName;
    private String cityCode;
    private String regionName;
    private String regionCode;

    public String getProviceName() {
        return proviceName;
    }

    public void setProviceName(String proviceName) {
        this.proviceName = proviceName;
    }

    public void setProviceCode(String proviceCode) {
        this.proviceCode = proviceCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }
}
