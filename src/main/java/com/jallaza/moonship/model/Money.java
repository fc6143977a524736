/*
 * Groups three amounts kept as strings (Balance, Income, Pay) with a list of MoneyDetail entries;
 * it is not Serializable, unlike MassSpeak and News.
 */
package com.jallaza.moonship.model;

import java.util.List;

public class Money {

    private String Balance;
    private String Income;
    private String Pay;
    /**
     * setData stores the caller's list reference itself, so later changes to that list show
     * through getData, and getData returns null until setData is called.
     */
    private List<MoneyDetail> data;

    public void setBalance(String Balance) {
        this.Balance = Balance;
    }

    public void setIncome(String Income) {
        this.Income = Income;
    }

    public void setPay(String Pay) {
        this.Pay = Pay;
    }

    public String getBalance() {
        return Balance;
    }

    public String getIncome() {
        return Income;
    }

    public String getPay() {
        return Pay;
    }

    public List<MoneyDetail> getData() {
        return data;
    }

    public void setData(List<MoneyDetail> data) {
        this.data = data;
    }


}
