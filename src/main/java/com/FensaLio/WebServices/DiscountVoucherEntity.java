/*
 * Holds one discount voucher in public fields and exposes them to ksoap2's KvmSerializable by
 * index. getProperty, getPropertyInfo and getPropertyCount all depend on one index order. The
 * constructor that takes a j argument fills each field by name, converting a k value from its text
 * or taking an already typed Java value. Names that are absent leave the Java defaults: null, 0 or
 * false.
 */
package com.FensaLio.WebServices;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

/**
 * Discount voucher model. Indices 0 to 10 map to Code, DiscountType, IsPercentage, DiscountValue,
 * SessionRequestType, ExpirationDate, StartUsageTime, EndUsageTime, UsageLimit, UsageQuantity and Id.
 */
public class DiscountVoucherEntity implements KvmSerializable
{
    public String code;
    public int discountType;
    public boolean isPercentage;
    public double discountValue;
    public int sessionRequestType;
    /**
     * The three time fields stay as raw text and are never parsed here.
     */
    public String expirationDate;
    public String startUsageTime;
    public String endUsageTime;
    public int usageLimit;
    public int usageQuantity;
    public int id;

    /**
     * int, double and boolean fields are autoboxed. Any index outside 0 to 10 returns null.
     */
    @Override
    public Object getProperty(int propertyIndex) {
        switch(propertyIndex) {
        case 0:
            return code;
        case 1:
            return discountType;
        case 2:
            return isPercentage;
        case 3:
            return discountValue;
        case 4:
            return sessionRequestType;
        case 5:
            return expirationDate;
        case 6:
            return startUsageTime;
        case 7:
            return endUsageTime;
        case 8:
            return usageLimit;
        case 9:
            return usageQuantity;
        case 10:
            return id;
        }
        return null;
    }

    @Override
    public int getPropertyCount()
    {
        // Must equal the number of cases in both switches. Adding a field means changing all three
        // methods and keeping them in the same order.
        return 11;
    }

    /**
     * Each case stores the property's name in info.b and a type value in info.f. The String fields
     * share i_2.j, the int fields share i_2.k and the boolean uses i_2.m, while DiscountValue
     * alone uses Double.class. An unknown index leaves info untouched.
     */
    @Override
    public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable arg1, i_2 info)
    {
        switch(propertyIndex) {
        case 0:
            info.f = i_2.j;
            info.b = "Code";
            break;
        case 1:
            info.f = i_2.k;
            info.b = "DiscountType";
            break;
        case 2:
            info.f = i_2.m;
            info.b = "IsPercentage";
            break;
        case 3:
            info.f = Double.class;
            info.b = "DiscountValue";
            break;
        case 4:
            info.f = i_2.k;
            info.b = "SessionRequestType";
            break;
        case 5:
            info.f = i_2.j;
            info.b = "ExpirationDate";
            break;
        case 6:
            info.f = i_2.j;
            info.b = "StartUsageTime";
            break;
        case 7:
            info.f = i_2.j;
            info.b = "EndUsageTime";
            break;
        case 8:
            info.f = i_2.k;
            info.b = "UsageLimit";
            break;
        case 9:
            info.f = i_2.k;
            info.b = "UsageQuantity";
            break;
        case 10:
            info.f = i_2.k;
            info.b = "Id";
            break;
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1) {
    }



    //Default Constructor
    public DiscountVoucherEntity()
    {

    }

    //Constructor using the Properties Object
    public DiscountVoucherEntity(j soapObject)
    {
        // A null argument yields a voucher with every field at its default.
        if (soapObject == null)
            return;
        // Every field below follows the same pattern: v guards on the name, t fetches the value,
        // and the value is then either converted or taken as it is. A null value or an unexpected
        // type leaves the field unchanged.
        if (soapObject.v("Code")) {
            Object obj = soapObject.t("Code");
            // The exact class is compared, so a subclass of k falls through to the typed branch
            // instead.
            if (obj != null && obj.getClass().equals(k.class)) {
                k j = (k)  obj;
                this.code = j.toString();
            }
            else if (obj != null && obj instanceof String){
                this.code = (String) obj;
            }
        }
        if (soapObject.v("DiscountType")) {
            Object obj = soapObject.t("DiscountType");
            if (obj != null && obj.getClass().equals(k.class)) {
                k j = (k)  obj;
                // A k whose text is "15" sets 15. Text that is not a number throws
                // NumberFormatException out of the constructor, and no later field is read.
                this.discountType = Integer.parseInt(j.toString());
            }
            else if (obj != null && obj instanceof Number){
                this.discountType = (int) obj;
            }
        }
        if (soapObject.v("IsPercentage")) {
            Object obj = soapObject.t("IsPercentage");
            if (obj != null && obj.getClass().equals(k.class)) {
                k j = (k)  obj;
                // parseBoolean never throws. "true" in any case gives true, and every other text
                // gives false.
                this.isPercentage = Boolean.parseBoolean(j.toString());
            }
            else if (obj != null && obj instanceof Boolean){
                this.isPercentage = (boolean) obj;
            }
        }
        if (soapObject.v("DiscountValue")) {
            Object obj = soapObject.t("DiscountValue");
            if (obj != null && obj.getClass().equals(k.class)) {
                k j = (k)  obj;
                // Text "12.5" gives 12.5, and text that is not a number throws
                // NumberFormatException.
                this.discountValue = Double.parseDouble(j.toString());
            }
            else if (obj != null && obj instanceof Number){
                this.discountValue = (double) obj;
            }
        }
        if (soapObject.v("SessionRequestType")) {
            Object obj = soapObject.t("SessionRequestType");
            if (obj != null && obj.getClass().equals(k.class)) {
                k j = (k)  obj;
                this.sessionRequestType = Integer.parseInt(j.toString());
            }
            else if (obj != null && obj instanceof Number){
                this.sessionRequestType = (int) obj;
            }
        }
        if (soapObject.v("ExpirationDate")) {
            Object obj = soapObject.t("ExpirationDate");
            if (obj != null && obj.getClass().equals(k.class)) {
                k j = (k)  obj;
                this.expirationDate = j.toString();
            }
            else if (obj != null && obj instanceof String){
                this.expirationDate = (String) obj;
            }
        }
        if (soapObject.v("StartUsageTime")) {
            Object obj = soapObject.t("StartUsageTime");
            if (obj != null && obj.getClass().equals(k.class)) {
                k j = (k)  obj;
                this.startUsageTime = j.toString();
            }
            else if (obj != null && obj instanceof String){
                this.startUsageTime = (String) obj;
            }
        }
        if (soapObject.v("EndUsageTime")) {
            Object obj = soapObject.t("EndUsageTime");
            if (obj != null && obj.getClass().equals(k.class)) {
                k j = (k)  obj;
                this.endUsageTime = j.toString();
            }
            else if (obj != null && obj instanceof String){
                this.endUsageTime = (String) obj;
            }
        }
        if (soapObject.v("UsageLimit")) {
            Object obj = soapObject.t("UsageLimit");
            if (obj != null && obj.getClass().equals(k.class)) {
                k j = (k)  obj;
                this.usageLimit = Integer.parseInt(j.toString());
            }
            else if (obj != null && obj instanceof Number){
                this.usageLimit = (int) obj;
            }
        }
        if (soapObject.v("UsageQuantity")) {
            Object obj = soapObject.t("UsageQuantity");
            if (obj != null && obj.getClass().equals(k.class)) {
                k j = (k)  obj;
                this.usageQuantity = Integer.parseInt(j.toString());
            }
            else if (obj != null && obj instanceof Number){
                this.usageQuantity = (int) obj;
            }
        }
        // Id is read last, so an exception in an earlier parse leaves it at 0.
        if (soapObject.v("Id")) {
            Object obj = soapObject.t("Id");
            if (obj != null && obj.getClass().equals(k.class)) {
                k j = (k)  obj;
                this.id = Integer.parseInt(j.toString());
            }
            else if (obj != null && obj instanceof Number){
                this.id = (int) obj;
            }
        }
    }
}
