/*
 * Gson request body for creating a card, with snake_case keys set by @SerializedName. It can carry
 * either the raw card fields or a hash in "card_hash". Setters store values as given, and Gson by
 * default leaves out fields that are still null.
 */
package com.priraren.smartspa.entity;

import com.google.gson.annotations.SerializedName;

public class CreateCard {

    /**
     * This is a primitive int, so it is always sent; if it is never set, "customer_id" goes out as
     * 0 rather than being omitted.
     */
    @SerializedName("customer_id")
    private int customerId;
    @SerializedName("card_cvv")
    private String cvv;
    @SerializedName("card_expiration_date")
    private String expirationDate;
    @SerializedName("card_hash")
    private String hash;
    @SerializedName("card_holder_name")
    private String holderName;
    @SerializedName("card_number")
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
