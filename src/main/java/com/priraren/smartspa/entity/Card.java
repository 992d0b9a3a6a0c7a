/*
 * Gson data object for a card record, where each @SerializedName value is the JSON key that fills
 * or writes the field. Renaming a Java field leaves the wire format unchanged, but editing an
 * annotation value changes which key is read or written. Only the first and last digits of the
 * number appear here, next to an id and fingerprint for referring to the card. Every accessor
 * reads or writes its field directly, with no checks or conversion. Any key missing from the JSON
 * leaves its field null.
 */
package com.priraren.smartspa.entity;

import com.google.gson.annotations.SerializedName;

public class Card {

    @SerializedName("brand")
    private String brand;
    @SerializedName("country")
    private String country;
    /**
     * The timestamps are kept as the strings Gson receives, and nothing here parses them.
     */
    @SerializedName("date_created")
    private String dateCreated;
    @SerializedName("date_updated")
    private String dateUpdated;
    @SerializedName("expiration_date")
    private String expirationDate;
    @SerializedName("fingerprint")
    private String fingerprint;
    @SerializedName("first_digits")
    private String firstDigits;
    @SerializedName("holder_name")
    private String holderName;
    @SerializedName("id")
    private String id;
    @SerializedName("last_digits")
    private String lastDigits;
    @SerializedName("object")
    private String object;
    /**
     * This is a boxed Boolean, so a missing "valid" key leaves null, and using getValid() directly
     * in a condition would throw on unboxing.
     */
    @SerializedName("valid")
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
