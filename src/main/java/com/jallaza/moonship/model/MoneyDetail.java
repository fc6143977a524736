/*
 * Read-only income or expense entry with no setters, so its type, amount text, income flag and
 * date can be filled only reflectively, as Gson does.
 */
package com.jallaza.moonship.model;

/**
 * 社团收支明细(Is_Income: 1 收入, 0 支出)
 */
public class MoneyDetail {

    private String PaymentType;
    private String MoneySum;
    private int Is_Income;
    private String CreateDate;

    public String getPaymentType() {
        return PaymentType;
    }

    public String getMoneySum() {
        return MoneySum;
    }

    public int getIs_Income() {
        return Is_Income;
    }

    public String getCreateDate() {
        return CreateDate;
    }
}
