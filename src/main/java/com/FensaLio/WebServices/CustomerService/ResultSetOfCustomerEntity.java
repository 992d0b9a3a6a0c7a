/*
 * Wraps a message, an int code and one CustomerEntity as three indexed ksoap2 properties. The j
 * constructor fills them by label: it parses Code from text when the value is a k, and passes the
 * Data element to the CustomerEntity constructor that takes a j.
 */
package com.FensaLio.WebServices.CustomerService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

public class ResultSetOfCustomerEntity implements KvmSerializable
{
    public String message;
    
    public int code;
    
    public CustomerEntity data;
    
    public ResultSetOfCustomerEntity() {
    }
    
    /**
     * Index 2 returns the nested CustomerEntity object, which ksoap2 can walk further through its
     * own 21 indexed properties.
     */
    public Object getProperty(final int propertyIndex) {
        switch (propertyIndex) {
            case 0: {
                return this.message;
            }
            case 1: {
                return this.code;
            }
            case 2: {
                return this.data;
            }
            default: {
                return null;
            }
        }
    }
    
    public void getPropertyInfo(final int propertyIndex, final Hashtable properties, final i_2 propertyInfo) {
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
                // Describing Data with CustomerEntity.class in f pairs with the CustomerEntity
                // object returned at index 2 by getProperty.
                propertyInfo.f = CustomerEntity.class;
                propertyInfo.b = "Data";
                break;
            }
            default: {}
        }
    }
    
    public int getPropertyCount() {
        return 3;
    }
    
    public void setProperty(final int index, final Object value) {
    }
    
    public ResultSetOfCustomerEntity(final j soapObject) {
        if (soapObject == null) {
            return;
        }
        if (soapObject.v("Message")) {
            final Object value = soapObject.t("Message");
            if (value != null && value.getClass().equals(k.class)) {
                this.message = ((k)value).toString();
            }
            else if (value != null && value instanceof String) {
                this.message = (String)value;
            }
        }
        if (soapObject.v("Code")) {
            final Object value = soapObject.t("Code");
            if (value != null && value.getClass().equals(k.class)) {
                // Text 404 becomes 404. Non-numeric text throws NumberFormatException, which
                // aborts construction of the whole result.
                this.code = Integer.parseInt(((k)value).toString());
            }
            else if (value != null && value instanceof Number) {
                this.code = (int)value;
            }
        }
        if (soapObject.v("Data")) {
            // The cast to j has no type check, so another type throws ClassCastException. A null
            // value still yields a CustomerEntity, with every field at its default, because that
            // constructor returns at once on null.
            final j dataObject = (j)soapObject.t("Data");
            this.data = new CustomerEntity(dataObject);
        }
    }
}
