/*
 * Wraps one list of XqCircleTotalEntity.ResultBean.BannerEntity items, exposed both directly and
 * through accessors.
 */
package com.belvotia.entity;

import java.util.List;

public class XCircleEntity  {


    /**
     * The field is public, so code can replace or read the list without going through the setter
     * or getter.
     */
    public List<XqCircleTotalEntity.ResultBean.BannerEntity> bannerEntity;

    public List<XqCircleTotalEntity.ResultBean.BannerEntity> getBannerEntity() {
        return bannerEntity;
    }

    public void setBannerEntity(List<XqCircleTotalEntity.ResultBean.BannerEntity> bannerEntity) {
        this.bannerEntity = bannerEntity;
    }

}
