/*
 * Holds one address as ten public fields, exposes them by index through the KvmSerializable
 * methods, and can be filled from a j by element name. getProperty and getPropertyInfo map the
 * same index to the same field, from 0 for level to 9 for state, and getPropertyCount returns how
 * many indexes there are. The j-taking constructor looks up the same ten names that
 * getPropertyInfo assigns. Adding or reordering a field therefore means changing all four places
 * together.
 */
package com.FensaLio.WebServices.CustomerService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

public class AddressEntity implements KvmSerializable {

    /**
     * The only numeric field; it stays 0.0 when no usable Level value is found.
     */
    public double level;

    /**
     * This field and the eight that follow are strings and stay null when their value is absent or
     * of an unmatched type.
     */
    public java.lang.String district;

    public java.lang.String zipCode;

    public java.lang.String latitude;

    public java.lang.String longitude;

    public java.lang.String address;

    public java.lang.String city;

    public java.lang.String ddd;

    public java.lang.String ibgeCode;

    public java.lang.String state;


    /**
     * Leaves every field at its default: level 0.0 and each string null.
     */
    public AddressEntity()
    {
    }


    @Override
    public Object getProperty(int propertyIndex) {
        // Each index returns the field that getPropertyInfo names for it; for example, index 3
        // returns latitude and is named "Latitude" there.
        switch(propertyIndex)
           {
               case 0:
                   // The double is autoboxed, so callers receive a Double.
                   return level;

               case 1:
                   return district;

               case 2:
                   return zipCode;

               case 3:
                   return latitude;

               case 4:
                   return longitude;

               case 5:
                   return address;

               case 6:
                   return city;

               case 7:
                   return ddd;

               case 8:
                   return ibgeCode;

               case 9:
                   return state;

           }

           // Any index outside 0 to 9, including a negative one, yields null.
           return null;

    }

    @Override
    public int getPropertyCount() {
        // Must equal the number of cases in getProperty and getPropertyInfo; a count of 11 would
        // make index 10 return null and leave info unchanged.
        return 10;
    }

    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, i_2 info) {

        // Case 0 is the only one that assigns Double.class to info.f; the nine string fields all
        // assign i_2.j. Each string put in info.b is the same string the constructor passes to v
        // and t, so a rename must be made in both places.
        switch(propertyIndex)
           {
               case 0:
                   info.f = Double.class;
                   info.b = "Level";
                   break;

               case 1:
                   info.f =i_2.j;
                   info.b = "District";
                   break;

               case 2:
                   info.f =i_2.j;
                   info.b = "ZipCode";
                   break;

               case 3:
                   info.f =i_2.j;
                   info.b = "Latitude";
                   break;

               case 4:
                   info.f =i_2.j;
                   info.b = "Longitude";
                   break;

               case 5:
                   info.f =i_2.j;
                   info.b = "Address";
                   break;

               case 6:
                   info.f =i_2.j;
                   info.b = "City";
                   break;

               case 7:
                   info.f =i_2.j;
                   info.b = "Ddd";
                   break;

               case 8:
                   info.f =i_2.j;
                   info.b = "IbgeCode";
                   break;

               case 9:
                   info.f =i_2.j;
                   info.b = "State";
                   break;

           }

    }

    @Override
    public void setProperty(int arg0, Object arg1) {
    }


    //Factory Constructor
    public AddressEntity(j soapObject)
    {
        // A null source leaves the object as the no-argument constructor would, with all fields at
        // their defaults.
        if (soapObject == null)
            return;

        // Each field follows the same pattern: t is consulted only when v returns true for the
        // name, a null value is skipped, and otherwise the value is converted according to its
        // runtime type.
        if (soapObject.v("Level"))
        {
            Object obj = (Object)soapObject.t("Level");
            if (obj == null) {
            }
            else if (obj.getClass().equals(k.class))
            {
                // getClass().equals matches only an object whose class is exactly k; a subclass of
                // k falls through to the later instanceof test.
                k j =(k)obj;

                // The value's text is parsed, so a k whose text is "12.5" sets level to 12.5. Text
                // that is not a number makes parseDouble throw NumberFormatException out of this
                // constructor.
                level =  Double.parseDouble(j.toString()) ;
            }
            else if (obj instanceof Number)
            {
                // Covers boxed numbers; an Integer 3 becomes 3.0. A value of any other type,
                // including a plain String, leaves level at 0.0.
                level = ((Number)obj).doubleValue();
            }
        }
        if (soapObject.v("District"))
        {
            Object obj = (Object)soapObject.t("District");
            if (obj == null) {
            }
            else if (obj.getClass().equals(k.class))
            {
                k j =(k)obj;

                // String fields accept either an exact k, stored via its toString, or a String;
                // anything else leaves the field null.
                district =  j.toString() ;
            }
            else if (obj instanceof String)
            {
                district = (String)obj;
            }
        }
        if (soapObject.v("ZipCode"))
        {
            Object obj = (Object)soapObject.t("ZipCode");
            if (obj == null) {
            }
            else if (obj.getClass().equals(k.class))
            {
                k j =(k)obj;

                zipCode =  j.toString() ;
            }
            else if (obj instanceof String)
            {
                zipCode = (String)obj;
            }
        }
        if (soapObject.v("Latitude"))
        {
            Object obj = (Object)soapObject.t("Latitude");
            if (obj == null) {
            }
            else if (obj.getClass().equals(k.class))
            {
                k j =(k)obj;

                latitude =  j.toString() ;
            }
            else if (obj instanceof String)
            {
                latitude = (String)obj;
            }
        }
        if (soapObject.v("Longitude"))
        {
            Object obj = (Object)soapObject.t("Longitude");
            if (obj == null) {
            }
            else if (obj.getClass().equals(k.class))
            {
                k j =(k)obj;

                longitude =  j.toString() ;
            }
            else if (obj instanceof String)
            {
                longitude = (String)obj;
            }
        }
        if (soapObject.v("Address"))
        {
            Object obj = (Object)soapObject.t("Address");
            if (obj == null) {
            }
            else if (obj.getClass().equals(k.class))
            {
                k j =(k)obj;

                address =  j.toString() ;
            }
            else if (obj instanceof String)
            {
                address = (String)obj;
            }
        }
        if (soapObject.v("City"))
        {
            Object obj = (Object)soapObject.t("City");
            if (obj == null) {
            }
            else if (obj.getClass().equals(k.class))
            {
                k j =(k)obj;

                city =  j.toString() ;
            }
            else if (obj instanceof String)
            {
                city = (String)obj;
            }
        }
        if (soapObject.v("Ddd"))
        {
            Object obj = (Object)soapObject.t("Ddd");
            if (obj == null) {
            }
            else if (obj.getClass().equals(k.class))
            {
                k j =(k)obj;

                ddd =  j.toString() ;
            }
            else if (obj instanceof String)
            {
                ddd = (String)obj;
            }
        }
        if (soapObject.v("IbgeCode"))
        {
            Object obj = (Object)soapObject.t("IbgeCode");
            if (obj == null) {
            }
            else if (obj.getClass().equals(k.class))
            {
                k j =(k)obj;

                ibgeCode =  j.toString() ;
            }
            else if (obj instanceof String)
            {
                ibgeCode = (String)obj;
            }
        }
        if (soapObject.v("State"))
        {
            Object obj = (Object)soapObject.t("State");
            if (obj == null) {
            }
            else if (obj.getClass().equals(k.class))
            {
                k j =(k)obj;

                state =  j.toString() ;
            }
            else if (obj instanceof String)
            {
                // State is the last name read; names other than these ten are never looked up.
                state = (String)obj;
            }
        }

    }

}
