/*
 * Maps each bottom tab to its label, its mipmap icon and the fragment class to show. The constant
 * order is the tab order, so HOME is ordinal 0 and ME is ordinal 4; reordering constants changes
 * both.
 */
package com.belvotia.entry;

import com.belvotia.R;
import com.belvotia.fragment.FindFragment;
import com.belvotia.fragment.HomeFragment;
import com.belvotia.fragment.MeFragment;
import com.belvotia.fragment.XHualangFragment;
import com.belvotia.fragment.XHuodongFragment;

/**
 * 首页底部的标签：中间一项被发布按钮（main_image_center）盖住。
 */
public enum MainTab {
    HOME("首页", R.mipmap.main_tab_home, HomeFragment.class),
    HUALANG("画廊", R.mipmap.main_tab_hualang, XHualangFragment.class),
    HUODONG("活动", R.mipmap.main_tab_huodong, XHuodongFragment.class),
    /**
     * SHOP opens FindFragment. clz is an unchecked Class<?>, so nothing here ensures it is a
     * fragment.
     */
    SHOP("杂货铺", R.mipmap.main_tab_shop, FindFragment.class),
    ME("我的", R.mipmap.main_tab_me, MeFragment.class);

    private final String resName;
    private final int resIcon;
    private final Class<?> clz;

    MainTab(String resName, int resIcon, Class<?> clz) {
        this.resName = resName;
        this.resIcon = resIcon;
        this.clz = clz;
    }

    public String getResName() {
        return resName;
    }

    public int getResIcon() {
        return resIcon;
    }

    public Class<?> getClz() {
        return clz;
    }
}
