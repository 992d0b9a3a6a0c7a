/*
 * Gson object for the "verify_card" option, which reads as false when the key is absent.
 */
package com.priraren.smartspa.entity;

import com.google.gson.annotations.SerializedName;

public class Options {

    @SerializedName("verify_card")
    private boolean verifyCard;

    public boolean isVerifyCard() {
        return verifyCard;
    }

    public void setVerifyCard(boolean verifyCard) {
        this.verifyCard = verifyCard;
    }
}
