/*
 * Row model for one recharge choice: a selection flag, a long count and a money String, with plain
 * accessors and no logic. The flag starts false, the count 0 and money null.
 */
package com.belvotia.entity;

public class ChongzhiEntity {

    /**
     * 是否被选择
     */
    private boolean isSelect;

    /**
     * 充值的嘟数
     */
    private long duCount;

    /**
     * 充值的结果
     */
    private String money;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public long getDuCount() {
        return duCount;
    }

    public void setDuCount(long duCount) {
        this.duCount = duCount;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
