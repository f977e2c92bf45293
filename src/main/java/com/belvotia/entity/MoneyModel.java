/*
 * Groups one screen's money and people figures into three kinds of nested holders: two CardSum
 * totals, one Person head-count and three Income snapshots. The outer object only stores
 * references to the nested objects. Each nested object is filled through its own setters. A getter
 * returns the same nested instance, so changing it through a nested setter changes what this model
 * holds.
 */
package com.belvotia.entity;

public class MoneyModel {


    /*红包*/
    private CardSum agencySendCoupon;
    /**
     * agencySendCoupon and agencyCoupon share the CardSum shape but are separate references, and
     * each stays null until its setter runs.
     */
    private CardSum agencyCoupon;
    private Person agencyPealeDetail;

    /**
     * The three Income fields are independent snapshots; nothing here derives incomAll from
     * incomeLast or incomeNow, and the getter and setter keep the spelling incomAll.
     */
    private Income incomeLast;
    private Income incomeNow;
    private Income incomAll;


    /**
     * Amounts are held as String, so callers must parse them before doing arithmetic; a null or
     * non-numeric value passes through unchanged.
     */
    public static class Income {
        private String sumIncome;
        private String sumPrice;


        public String getSumIncome() {
            return sumIncome;
        }

        public void setSumIncome(String sumIncome) {
            this.sumIncome = sumIncome;
        }

        public String getSumPrice() {
            return sumPrice;
        }

        public void setSumPrice(String sumPrice) {
            this.sumPrice = sumPrice;
        }
    }

    /**
     * countAll is stored on its own and is not summed: setting countAgency 3 and countOther 2
     * leaves countAll at 0 until setCountAll is called.
     */
    public static class Person {
        private int countAgency;
        private int countOther;
        private int countAll;

        public int getCountAll() {
            return countAll;
        }

        public void setCountAll(int countAll) {
            this.countAll = countAll;
        }

        public int getCountAgency() {
            return countAgency;
        }

        public void setCountAgency(int countAgency) {
            this.countAgency = countAgency;
        }

        public int getCountOther() {
            return countOther;
        }

        public void setCountOther(int countOther) {
            this.countOther = countOther;
        }
    }

    /**
     * CardSum keeps countAgency as a String, unlike Person's int field of the same name, so any
     * value needs parsing before it can be compared with Person's.
     */
    public static class CardSum {
        private String sumMoney;
        private String countAgency;

        public String getSumMoney() {
            return sumMoney;
        }

        public void setSumMoney(String sumMoney) {
            this.sumMoney = sumMoney;
        }

        public String getCountAgency() {
            return countAgency;
        }

        public void setCountAgency(String countAgency) {
            this.countAgency = countAgency;
        }
    }

    public Person getAgencyPealeDetail() {
        return agencyPealeDetail;
    }

    public void setAgencyPealeDetail(Person agencyPealeDetail) {
        this.agencyPealeDetail = agencyPealeDetail;
    }

    public CardSum getAgencyCoupon() {
        return agencyCoupon;
    }

    public void setAgencyCoupon(CardSum agencyCoupon) {
        this.agencyCoupon = agencyCoupon;
    }

    public CardSum getAgencySendCoupon() {
        return agencySendCoupon;
    }

    public void setAgencySendCoupon(CardSum agencySendCoupon) {
        this.agencySendCoupon = agencySendCoupon;
    }

    public Income getIncomeLast() {
        return incomeLast;
    }

    public void setIncomeLast(Income incomeLast) {
        this.incomeLast = incomeLast;
    }

    public Income getIncomeNow() {
        return incomeNow;
    }

    public void setIncomeNow(Income incomeNow) {
        this.incomeNow = incomeNow;
    }

    public Income getIncomAll() {
        return incomAll;
    }

    public void setIncomAll(Income incomAll) {
        this.incomAll = incomAll;
    }
}
