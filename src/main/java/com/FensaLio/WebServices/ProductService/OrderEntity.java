/*
 * Carries one order between its public fields and the index-based calls that KvmSerializable
 * defines, and builds itself from a j object key by key. Values only enter through the j
 * constructor, because setProperty has an empty body. Values leave through getPropertyCount,
 * getPropertyInfo and getProperty, which a caller walks by index. Each scalar key accepts a value
 * of exactly class k, read through its text, or a value already of a matching Java type, while the
 * Cart value is handed whole to VectorShoppingCartEntity.
 */
package com.FensaLio.WebServices.ProductService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Six fields with index order 0 OrderDate, 1 Amount, 2 GeneralStatusId, 3 GeneralStatus, 4 Cart,
 * 5 Id. The order must agree across getProperty, getPropertyInfo and getPropertyCount. The class
 * is Serializable because the order history hands an order to its detail screen.
 */
public class OrderEntity implements KvmSerializable, Serializable
{
    public String orderDate;
    public double amount;
    public int generalStatusId;
    public String generalStatus;
    public VectorShoppingCartEntity cart;
    public int id;
    
    public OrderEntity() {
    }
    
    /**
     * Indices outside 0..5 return null rather than throwing.
     */
    public Object getProperty(final int propertyIndex) {
        switch (propertyIndex) {
            case 0: {
                return this.orderDate;
            }
            case 1: {
                // Primitive fields are boxed here, amount as a Double and the ints at indices 2
                // and 5 as Integer, because getProperty must return an Object.
                return new Double(this.amount);
            }
            case 2: {
                return new Integer(this.generalStatusId);
            }
            case 3: {
                return this.generalStatus;
            }
            case 4: {
                return this.cart;
            }
            case 5: {
                return new Integer(this.id);
            }
            default: {
                return null;
            }
        }
    }
    
    public int getPropertyCount() {
        return 6;
    }
    
    /**
     * Indices outside 0..5 leave propertyInfo unchanged.
     */
    public void getPropertyInfo(final int propertyIndex, final Hashtable hashtable, final i_2 propertyInfo) {
        switch (propertyIndex) {
            case 0: {
                propertyInfo.f = i_2.j;
                propertyInfo.b = "OrderDate";
                break;
            }
            case 1: {
                propertyInfo.f = Double.class;
                propertyInfo.b = "Amount";
                break;
            }
            case 2: {
                propertyInfo.f = i_2.k;
                propertyInfo.b = "GeneralStatusId";
                break;
            }
            case 3: {
                propertyInfo.f = i_2.j;
                propertyInfo.b = "GeneralStatus";
                break;
            }
            // Index 4 is the only one whose getProperty value is an object of another class, the
            // cart, rather than text or a number.
            case 4: {
                propertyInfo.f = i_2.n;
                propertyInfo.b = "Cart";
                break;
            }
            case 5: {
                propertyInfo.f = i_2.k;
                propertyInfo.b = "Id";
                break;
            }
        }
    }
    
    public void setProperty(final int propertyIndex, final Object value) {
    }
    
    /**
     * Keys that fail obj.v keep their defaults: 0 for the ints, 0.0 for amount and null for the
     * texts and cart. A null obj leaves every field at its default.
     */
    public OrderEntity(final j obj) {
        if (obj == null) {
            return;
        }
        Object property;
        if (obj.v("OrderDate")) {
            property = obj.t("OrderDate");
            // The class test is exact, so an instance of a subclass of k skips this branch and,
            // unless it is also a String, leaves orderDate null.
            if (property != null && property.getClass().equals(k.class)) {
                this.orderDate = ((k)property).toString();
            }
            else if (property != null && property instanceof String) {
                this.orderDate = (String)property;
            }
        }
        if (obj.v("Amount")) {
            property = obj.t("Amount");
            if (property != null && property.getClass().equals(k.class)) {
                // The k value's text is parsed, so text "12.5" gives amount 12.5; text that is not
                // a number makes Double.parseDouble throw NumberFormatException out of the
                // constructor.
                this.amount = Double.parseDouble(((k)property).toString());
            }
            else if (property != null && property instanceof Number) {
                this.amount = (double)property;
            }
        }
        if (obj.v("GeneralStatusId")) {
            property = obj.t("GeneralStatusId");
            if (property != null && property.getClass().equals(k.class)) {
                // Integer.parseInt takes only whole numbers: text "3" gives 3, while "3.0" or
                // empty text throws NumberFormatException.
                this.generalStatusId = Integer.parseInt(((k)property).toString());
            }
            else if (property != null && property instanceof Number) {
                this.generalStatusId = (int)property;
            }
        }
        if (obj.v("GeneralStatus")) {
            property = obj.t("GeneralStatus");
            if (property != null && property.getClass().equals(k.class)) {
                this.generalStatus = ((k)property).toString();
            }
            else if (property != null && property instanceof String) {
                this.generalStatus = (String)property;
            }
        }
        if (obj.v("Cart")) {
            // Cart's value gets no class test before this cast, so a value of another class throws
            // ClassCastException, and the result of obj.t is passed on as is to
            // VectorShoppingCartEntity.
            final j cart = (j)obj.t("Cart");
            this.cart = new VectorShoppingCartEntity(cart);
        }
        if (obj.v("Id")) {
            property = obj.t("Id");
            if (property != null && property.getClass().equals(k.class)) {
                // Same whole-number rule as GeneralStatusId: text "42" gives id 42.
                this.id = Integer.parseInt(((k)property).toString());
            }
            else if (property != null && property instanceof Number) {
                this.id = (int)property;
            }
        }
    }
}
