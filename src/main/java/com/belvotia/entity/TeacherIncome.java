/*
 * Carries a flat set of figures for one teacher record: the income, fee and worth values as
 * double, the counts and points as int, and level, picSaveUrl, name and job as String. Fields are
 * declared at scattered points among the accessors, but Java treats a field the same wherever it
 * is declared. An unset field reads as 0, 0.0 or null. No field is derived from another; for
 * example, incomeAll is not summed from the month or season values.
 */
package com.belvotia.entity;

public class TeacherIncome {
    /**
     * The amounts are binary doubles, so sums can drift: 0.1 + 0.2 gives 0.30000000000000004.
     * Round the value, or use BigDecimal, before displaying or comparing it.
     */
    private double incomeAll;
    private double incomeMonth;
    private double beforeIncomeMonth;
    private double beforeSeasonIncome;
    private int fensiCount;
    private int videoCountAll;
    /**
     * videoClickRate is an int, so a fractional value must be converted before it is set; a cast
     * turns 12.7 into 12.
     */
    private int videoClickRate;
    private double fuFeiMoney;
    private double currenSeasonIncome;

    public double getCurrenSeasonIncome() {
        return currenSeasonIncome;
    }

    public void setCurrenSeasonIncome(double currenSeasonIncome) {
        this.currenSeasonIncome = currenSeasonIncome;
    }

    /**
     * totalChargeCount is declared between accessors but behaves like any other field and starts
     * at 0.
     */
    private int totalChargeCount;

    public int getTotalChargeCount() {
        return totalChargeCount;
    }

    public void setTotalChargeCount(int totalChargeCount) {
        this.totalChargeCount = totalChargeCount;
    }

    private String level;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getVideoCountAll() {
        return videoCountAll;
    }

    public void setVideoCountAll(int videoCountAll) {
        this.videoCountAll = videoCountAll;
    }

    public String getPicSaveUrl() {
        return picSaveUrl;
    }

    public void setPicSaveUrl(String picSaveUrl) {
        this.picSaveUrl = picSaveUrl;
    }

    private String picSaveUrl;

    public double getFuFeiMoney() {
        return fuFeiMoney;
    }

    public void setFuFeiMoney(double fuFeiMoney) {
        this.fuFeiMoney = fuFeiMoney;
    }

    public int getFensiCount() {
        return fensiCount;
    }

    public void setFensiCount(int fensiCount) {
        this.fensiCount = fensiCount;
    }

    public double getIncomeAll() {
        return incomeAll;
    }

    public void setIncomeAll(double incomeAll) {
        this.incomeAll = incomeAll;
    }

    public int getVideoClickRate() {
        return videoClickRate;
    }

    public void setVideoClickRate(int videoClickRate) {
        this.videoClickRate = videoClickRate;
    }

    public double getWorth() {
        return worth;
    }

    public void setWorth(double worth) {
        this.worth = worth;
    }

    /**
     * worth and appearanceFee have no sign or range check, so a negative value is returned exactly
     * as it was set.
     */
    private double worth;
    private double appearanceFee;

    public double getAppearanceFee() {
        return appearanceFee;
    }

    public void setAppearanceFee(double appearanceFee) {
        this.appearanceFee = appearanceFee;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    private int points;

    public double getIncomeMonth() {
        return incomeMonth;
    }

    public void setIncomeMonth(double incomeMonth) {
        this.incomeMonth = incomeMonth;
    }

    public double getBeforeIncomeMonth() {
        return beforeIncomeMonth;
    }

    public void setBeforeIncomeMonth(double beforeIncomeMonth) {
        this.beforeIncomeMonth = beforeIncomeMonth;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;

    public double getBeforeSeasonIncome() {
        return beforeSeasonIncome;
    }

    public void setBeforeSeasonIncome(double beforeSeasonIncome) {
        this.beforeSeasonIncome = beforeSeasonIncome;
    }

    private String job;

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }
}
