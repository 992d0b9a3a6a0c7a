/*
 * Carries one service variation's identifiers, execution time and price, maps them to four indexed
 * ksoap2 properties and builds them back from a j object. getProperty, getPropertyInfo and
 * getPropertyCount share the order ServiceId, ExecutionTime, Price, Id, and the j constructor
 * fills the same four by name.
 */
package com.FensaLio.WebServices;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.io.Serializable;
import java.util.Hashtable;

public class ServiceVariationEntity implements KvmSerializable, Serializable
{
    public int serviceId;
    public int executionTime;
    public double price;
    public int id;
    /**
     * selected has no index, so it is never sent through getProperty or read from j, and it stays
     * false unless set directly. Because the class is Serializable, it still takes part in Java
     * serialization.
     */
    public boolean selected;

    @Override
    public Object getProperty(int propertyIndex) {
        switch(propertyIndex) {
        case 0:
            return serviceId;
        case 1:
            return executionTime;
        case 2:
            return price;
        case 3:
            return id;
        }
        // Indices outside 0–3 return null.
        return null;
    }

    @Override
    public int getPropertyCount()
    {
        return 4;
    }

    @Override
    public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable arg1, i_2 info)
    {
        switch(propertyIndex) {
        case 0:
            info.f = i_2.k;
            info.b = "ServiceId";
            break;
        case 1:
            info.f = i_2.k;
            info.b = "ExecutionTime";
            break;
        case 2:
            // Price is declared with Double.class, which matches the boxed Double returned for
            // index 2.
            info.f = Double.class;
            info.b = "Price";
            break;
        case 3:
            info.f = i_2.k;
            info.b = "Id";
            break;
        }
    }

    @Override
    public void setProperty(int arg0, Object arg1) {
    }



    //Default Constructor
    public ServiceVariationEntity()
    {

    }

    //Constructor using the Properties Object
    public ServiceVariationEntity(j soapObject)
    {
        // A null source leaves all four fields at zero.
        if (soapObject == null)
            return;
        if (soapObject.v("ServiceId")) {
            Object obj = soapObject.t("ServiceId");
            // Each value may arrive as a k, parsed from its text, or as a boxed Number. For
            // example, a k reading "30" sets executionTime to 30, while text that is not a whole
            // number throws NumberFormatException out of the constructor.
            if (obj != null && obj.getClass().equals(k.class)) {
                k j = (k)  obj;
                this.serviceId = Integer.parseInt(j.toString());
            }
            else if (obj != null && obj instanceof Number){
                this.serviceId = (int) obj;
            }
        }
        if (soapObject.v("ExecutionTime")) {
            Object obj = soapObject.t("ExecutionTime");
            if (obj != null && obj.getClass().equals(k.class)) {
                k j = (k)  obj;
                this.executionTime = Integer.parseInt(j.toString());
            }
            else if (obj != null && obj instanceof Number){
                this.executionTime = (int) obj;
            }
        }
        if (soapObject.v("Price")) {
            Object obj = soapObject.t("Price");
            if (obj != null && obj.getClass().equals(k.class)) {
                k j = (k)  obj;
                this.price = Double.parseDouble(j.toString());
            }
            else if (obj != null && obj instanceof Number){
                this.price = (double) obj;
            }
        }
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
