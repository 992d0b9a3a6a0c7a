/*
 * Holds one card record (token, last digits, brand, expiry month and year, active flag, customer
 * id and id) and converts it both ways. The j constructor fills each field by its key. getProperty
 * and getPropertyInfo expose the same eight fields for ksoap2 in one fixed order, index 0 to 7. If
 * a field is added or moved, both switches and getPropertyCount must be changed together.
 * setProperty ignores its arguments, so values come only from the constructor or the public
 * fields.
 */
package com.FensaLio.WebServices.WalletService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

@SuppressWarnings("unused")
public class CardEntity implements KvmSerializable {

    public String token;
    public String lastDigits;
    public String brand;
    public String expMonth;
    public String expYear;
    public boolean isActive;
    public int customerId;
    public int id;
    public CardEntity()
    {
    }
    /**
     * An index outside 0 to 7 falls through to null. The boolean and the two ints come back boxed.
     */
    public Object getProperty(int propertyIndex) {
        switch(propertyIndex){
            case 0:
                return token;
            case 1:
                return lastDigits;
            case 2:
                return brand;
            case 3:
                return expMonth;
            case 4:
                return expYear;
            case 5:
                return isActive;
            case 6:
                return customerId;
            case 7:
                return id;
        }
        return null;
    }

    public int getPropertyCount() {
        return 8;
    }

    public void setProperty(int arg0, Object arg1) {
    }

    /**
     * The five strings get i_2.j, isActive gets i_2.m, and the two ints get i_2.k. An index
     * outside 0 to 7 leaves info untouched.
     */
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, i_2 info) {
        switch(propertyIndex){
            case 0:
                info.f= i_2.j;
                info.b = "Token";
                break;
            case 1:
                info.f= i_2.j;
                info.b = "LastDigits";
                break;
            case 2:
                info.f= i_2.j;
                info.b = "Brand";
                break;
            case 3:
                info.f= i_2.j;
                info.b = "ExpMonth";
                break;
            case 4:
                info.f= i_2.j;
                info.b = "ExpYear";
                break;
            case 5:
                info.f = i_2.m;
                info.b = "IsActive";
                break;
            case 6:
                info.f= i_2.k;
                info.b = "CustomerId";
                break;
            case 7:
                info.f= i_2.k;
                info.b = "Id";
                break;
        }
    }

    public CardEntity(j soapObject)
{
  // A null argument leaves every field at its default: null strings, false, and 0 for both ids.
  // The same holds for any key for which v returns false.
  if (soapObject == null)
      return;


  if (soapObject.v("Token"))
  {
        Object obj = soapObject.t("Token");
    // The value's class must be exactly k to take this branch. Otherwise a String is cast
    // directly, and any other type leaves the field unchanged.
    if (obj != null && obj.getClass().equals(k.class)){
        k value =(k) obj;
        this.token = value.toString();
    }else if (obj!= null && obj instanceof String){
        this.token = (String) obj;
    }
      }
  if (soapObject.v("LastDigits"))
  {
        Object obj = soapObject.t("LastDigits");
    if (obj != null && obj.getClass().equals(k.class)){
        k value =(k) obj;
        this.lastDigits = value.toString();
    }else if (obj!= null && obj instanceof String){
        this.lastDigits = (String) obj;
    }
      }
  if (soapObject.v("Brand"))
  {
        Object obj = soapObject.t("Brand");
    if (obj != null && obj.getClass().equals(k.class)){
        k value =(k) obj;
        this.brand = value.toString();
    }else if (obj!= null && obj instanceof String){
        this.brand = (String) obj;
    }
      }
  if (soapObject.v("ExpMonth"))
  {
        Object obj = soapObject.t("ExpMonth");
    if (obj != null && obj.getClass().equals(k.class)){
        k value =(k) obj;
        this.expMonth = value.toString();
    }else if (obj!= null && obj instanceof String){
        this.expMonth = (String) obj;
    }
      }
  if (soapObject.v("ExpYear"))
  {
        Object obj = soapObject.t("ExpYear");
    if (obj != null && obj.getClass().equals(k.class)){
        k value =(k) obj;
        this.expYear = value.toString();
    }else if (obj!= null && obj instanceof String){
        this.expYear = (String) obj;
    }
      }
  if (soapObject.v("IsActive"))
  {
        Object obj = soapObject.t("IsActive");
    if (obj != null && obj.getClass().equals(k.class)){
        k value =(k) obj;
        // parseBoolean gives true only for "true" in any letter case, so "1" or "yes" set isActive
        // to false.
        this.isActive = Boolean.parseBoolean(value.toString());
    }else if (obj!= null && obj instanceof Boolean){
        this.isActive = (Boolean) obj;
    }
      }
  if (soapObject.v("CustomerId"))
  {
        Object obj = soapObject.t("CustomerId");
    if (obj != null && obj.getClass().equals(k.class)){
        k value =(k) obj;
        // parseInt throws NumberFormatException on text such as "12a" or an empty value, and the
        // exception leaves this constructor. WalletService catches it and returns null.
        this.customerId = Integer.parseInt(value.toString());
    }else if (obj!= null && obj instanceof Number){
        // intValue truncates non-integer numbers, so a Double 3.7 becomes 3.
        this.customerId = ((Number) obj).intValue();
    }
      }
  if (soapObject.v("Id"))
  {
        Object obj = soapObject.t("Id");
    if (obj != null && obj.getClass().equals(k.class)){
        k value =(k) obj;
        this.id = Integer.parseInt(value.toString());
    }else if (obj!= null && obj instanceof Number){
        this.id = ((Number) obj).intValue();
    }
      }
}
}
