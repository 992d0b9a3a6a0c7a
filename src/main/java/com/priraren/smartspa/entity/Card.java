package com.priraren.smartspa.entity;

import c.d.c.x.c_2;

/**
 * Holds only the first and last digits of a card, never the full number or CVV. Every field is a
 * string except valid.
 */
public class Card {

    /**
     * Each annotation value is the snake_case key for its field. Renaming the Java field leaves
     * the key unchanged.
     */
    @c_2("brand")
    private String brand;
    @c_2("country")
    private String country;
    @c_2("date_created")
    private String dateCreated;
    @c_2("date_updated")
    private String dateUpdated;
    @c_2("expiration_date")
    private String expirationDate;
    @c_2("fingerprint")
    private String fingerprint;
    @c_2("first_digits")
    private String firstDigits;
    @c_2("holder_name")
    private String holderName;
    @c_2("id")
    private String id;
    @c_2("last_digits")
    private String lastDigits;
    @c_2("object")
    private String object;
    /**
     * This is a Boolean object, not a primitive, so it is null until set. Unboxing it without a
     * null check throws.
     */
    @c_2("valid")
    private Boolean valid;

    public String getBrand() {
        return brand;
    }

    public String getCountry() {
        return country;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getDateUpdated() {
        return dateUpdated;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getFirstDigits() {
        return firstDigits;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getId() {
        return id;
    }

    public String getLastDigits() {
        return lastDigits;
    }

    public String getObject() {
        return object;
    }

    public Boolean getValid() {
        return valid;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setDateUpdated(String dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setFirstDigits(String firstDigits) {
        this.firstDigits = firstDigits;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastDigits(String lastDigits) {
        this.lastDigits = lastDigits;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }
}
