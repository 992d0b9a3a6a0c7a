/*
 * ActiveAndroid model for the "User" table: each @Column field maps to a column. Dates and
 * documents are kept as the raw strings they are given, and nothing here checks or parses them.
 */
package com.priraren.smartspa.dao;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "User")
public class User extends Model {

    @Column
    public int userId;

    @Column
    public String userEmail;

    @Column
    public int userPaymentId;

    @Column
    public String  userName;

    @Column
    public String userCpf;

    @Column
    public String userRg;

    @Column
    public String userRgState;

    @Column
    public String userGender;

    /**
     * Kept as text rather than a date type, so any format can be stored and compared only as a
     * string.
     */
    @Column
    public String userBirthday;

    @Column
    public String userPhone;

    @Column
    public String userAddress;

    @Column
    public String userNumber;

    @Column
    public String userComplement;

    @Column
    public String userCep;

    @Column
    public String userDistrict;

    @Column
    public String userCity;

    @Column
    public String userState;

    @Column
    public boolean allowPush;

    /**
     * The image bytes live in the row itself, so loading a User also loads the whole image.
     */
    @Column
    public byte[] userImage;

    @Column
    public int userFacebookImage;

    @Column
    public String userFacebookId;

}
