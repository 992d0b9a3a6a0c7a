/*
 * Carries a message, an int code and a product list, and exposes them to ksoap2 through
 * KvmSerializable. getProperty and getPropertyInfo map indices 0, 1 and 2 to Message, Code and
 * Data in the same order, and getPropertyCount bounds them at 3. The j-taking constructor reads
 * those same names back from obj.
 */
package com.FensaLio.WebServices.ProductService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

public class ResultSetOfListOfProductEntity implements KvmSerializable
{
    public String message;
    public int code;
    public VectorProductEntity data;
    
    public ResultSetOfListOfProductEntity() {
    }
    
    public Object getProperty(final int propertyIndex) {
        switch (propertyIndex) {
            case 0: {
                return this.message;
            }
            case 1: {
                // Boxed because getProperty returns Object; a code never set reads as 0.
                return new Integer(this.code);
            }
            case 2: {
                return this.data;
            }
            default: {
                return null;
            }
        }
    }
    
    public int getPropertyCount() {
        return 3;
    }
    
    /**
     * An index outside 0 to 2 matches no case and leaves propertyInfo unchanged.
     */
    public void getPropertyInfo(final int propertyIndex, final Hashtable hashtable, final i_2 propertyInfo) {
        switch (propertyIndex) {
            case 0: {
                propertyInfo.f = i_2.j;
                propertyInfo.b = "Message";
                break;
            }
            case 1: {
                propertyInfo.f = i_2.k;
                propertyInfo.b = "Code";
                break;
            }
            case 2: {
                propertyInfo.f = i_2.n;
                propertyInfo.b = "Data";
                break;
            }
        }
    }
    
    public void setProperty(final int propertyIndex, final Object value) {
    }
    
    public ResultSetOfListOfProductEntity(final j obj) {
        if (obj == null) {
            return;
        }
        Object property;
        if (obj.v("Message")) {
            property = obj.t("Message");
            // A k value is taken by its text and a String as is; any other type, or null, leaves
            // message null.
            if (property != null && property.getClass().equals(k.class)) {
                this.message = ((k)property).toString();
            }
            else if (property != null && property instanceof String) {
                this.message = (String)property;
            }
        }
        if (obj.v("Code")) {
            property = obj.t("Code");
            if (property != null && property.getClass().equals(k.class)) {
                // Parsed as a decimal int, so "200" gives 200, while non-numeric text throws
                // NumberFormatException out of the constructor.
                this.code = Integer.parseInt(((k)property).toString());
            }
            else if (property != null && property instanceof Number) {
                this.code = (int)property;
            }
        }
        if (obj.v("Data")) {
            final j data = (j)obj.t("Data");
            // A null Data value passes the cast, and VectorProductEntity then yields an empty
            // list.
            this.data = new VectorProductEntity(data);
        }
    }
}
