package com.priraren.smartspa.entity;

import c.d.c.x.c_2;

public class Options {

    /**
     * This is a primitive, so it reads false unless set explicitly.
     */
    @c_2("verify_card")
    private boolean verifyCard;

    public boolean isVerifyCard() {
        return verifyCard;
    }

    public void setVerifyCard(boolean verifyCard) {
        this.verifyCard = verifyCard;
    }
}
