/*
 * Holds a service code, a double shipping value, an int deadline and a service title, and exposes
 * them to ksoap2 through KvmSerializable. getProperty and getPropertyInfo share one index order
 * for 0 to 3: ServiceCode, ShippingValue, Deadline, ServiceTitle. getPropertyCount returns 4 to
 * cover them. The j-taking constructor reads each of those names from obj, gated by obj.v, and
 * turns k text or typed values into the fields. VectorShippingQuote builds one of these per item.
 */
package com.FensaLio.WebServices.ProductService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

public class ShippingQuote implements KvmSerializable
{
    public String serviceCode;
    public double shippingValue;
    public int deadline;
    public String serviceTitle;
    
    public ShippingQuote() {
    }
    
    public Object getProperty(final int propertyIndex) {
        switch (propertyIndex) {
            case 0: {
                return this.serviceCode;
            }
            case 1: {
                // Boxed as a Double, matching the Double.class that getPropertyInfo gives for
                // index 1.
                return new Double(this.shippingValue);
            }
            case 2: {
                return new Integer(this.deadline);
            }
            case 3: {
                return this.serviceTitle;
            }
            default: {
                return null;
            }
        }
    }
    
    public int getPropertyCount() {
        return 4;
    }
    
    public void getPropertyInfo(final int propertyIndex, final Hashtable hashtable, final i_2 propertyInfo) {
        switch (propertyIndex) {
            case 0: {
                propertyInfo.f = i_2.j;
                propertyInfo.b = "ServiceCode";
                break;
            }
            case 1: {
                propertyInfo.f = Double.class;
                propertyInfo.b = "ShippingValue";
                break;
            }
            case 2: {
                propertyInfo.f = i_2.k;
                propertyInfo.b = "Deadline";
                break;
            }
            case 3: {
                propertyInfo.f = i_2.j;
                propertyInfo.b = "ServiceTitle";
                break;
            }
        }
    }
    
    public void setProperty(final int propertyIndex, final Object value) {
    }
    
    public ShippingQuote(final j obj) {
        // A null obj leaves both strings null, shippingValue 0.0 and deadline 0.
        if (obj == null) {
            return;
        }
        Object property;
        if (obj.v("ServiceCode")) {
            property = obj.t("ServiceCode");
            if (property != null && property.getClass().equals(k.class)) {
                this.serviceCode = ((k)property).toString();
            }
            else if (property != null && property instanceof String) {
                this.serviceCode = (String)property;
            }
        }
        if (obj.v("ShippingValue")) {
            property = obj.t("ShippingValue");
            if (property != null && property.getClass().equals(k.class)) {
                // Text is parsed with Double.parseDouble, so "12.50" gives 12.5 and "1e2" gives
                // 100.0, while unparseable text throws NumberFormatException.
                this.shippingValue = Double.parseDouble(((k)property).toString());
            }
            else if (property != null && property instanceof Number) {
                this.shippingValue = (double)property;
            }
        }
        if (obj.v("Deadline")) {
            property = obj.t("Deadline");
            if (property != null && property.getClass().equals(k.class)) {
                // Deadline must be a whole number: text such as "3.5" fails Integer.parseInt and
                // aborts the constructor.
                this.deadline = Integer.parseInt(((k)property).toString());
            }
            else if (property != null && property instanceof Number) {
                this.deadline = (int)property;
            }
        }
        // Each field is read on its own, so a name for which obj.v is false leaves only that field
        // at its default.
        if (obj.v("ServiceTitle")) {
            property = obj.t("ServiceTitle");
            if (property != null && property.getClass().equals(k.class)) {
                this.serviceTitle = ((k)property).toString();
            }
            else if (property != null && property instanceof String) {
                this.serviceTitle = (String)property;
            }
        }
    }
}
