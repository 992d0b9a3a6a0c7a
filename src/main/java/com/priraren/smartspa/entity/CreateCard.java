package com.priraren.smartspa.entity;

import c.d.c.x.c_2;

/**
 * Fields for creating a card. The number and CVV sit in plain strings, with no validation or
 * masking here.
 */
public class CreateCard {

    /**
     * This is a primitive int, so an unset id reads as 0 rather than null.
     */
    @c_2("customer_id")
    private int customerId;
    @c_2("card_cvv")
    private String cvv;
    @c_2("card_expiration_date")
    private String expirationDate;
    @c_2("card_hash")
    private String hash;
    @c_2("card_holder_name")
    private String holderName;
    @c_2("card_number")
    private String number;

    public int getCustomerId() {
        return customerId;
    }

    public String getCvv() {
        return cvv;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getHash() {
        return hash;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getNumber() {
        return number;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
