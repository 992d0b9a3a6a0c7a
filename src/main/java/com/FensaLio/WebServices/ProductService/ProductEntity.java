/*
 * Carries one product between its public fields and the index-based calls that KvmSerializable
 * defines, and builds itself from a j object key by key. Nothing sets fields through setProperty,
 * whose body is empty, so the j constructor is the only path that fills them from a reply.
 * getPropertyCount, getPropertyInfo and getProperty then let a caller walk the seven values by
 * index. Every key is read the same way: a value of exactly class k is read through its text, and
 * any other non-null value is used only when it already has a matching Java type.
 */
package com.FensaLio.WebServices.ProductService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

/**
 * Seven fields with index order 0 Title, 1 Description, 2 Instructions, 3 Price, 4 SalePrice,
 * 5 SaleUrl, 6 Id. The order must agree across getProperty, getPropertyInfo and getPropertyCount.
 */
public class ProductEntity implements KvmSerializable
{
    public String title;
    public String description;
    public String instructions;
    public double price;
    public double salePrice;
    public String saleUrl;
    public int id;
    
    public ProductEntity() {
    }
    
    /**
     * Indices outside 0..6 return null rather than throwing.
     */
    public Object getProperty(final int propertyIndex) {
        switch (propertyIndex) {
            case 0: {
                return this.title;
            }
            case 1: {
                return this.description;
            }
            case 2: {
                return this.instructions;
            }
            case 3: {
                // price, and salePrice at index 4, are boxed as Double, and id at index 6 as
                // Integer, since each index must yield an Object.
                return new Double(this.price);
            }
            case 4: {
                return new Double(this.salePrice);
            }
            case 5: {
                return this.saleUrl;
            }
            case 6: {
                return new Integer(this.id);
            }
            default: {
                return null;
            }
        }
    }
    
    public int getPropertyCount() {
        return 7;
    }
    
    /**
     * Indices outside 0..6 leave propertyInfo unchanged.
     */
    public void getPropertyInfo(final int propertyIndex, final Hashtable hashtable, final i_2 propertyInfo) {
        switch (propertyIndex) {
            case 0: {
                propertyInfo.f = i_2.j;
                propertyInfo.b = "Title";
                break;
            }
            case 1: {
                propertyInfo.f = i_2.j;
                propertyInfo.b = "Description";
                break;
            }
            case 2: {
                propertyInfo.f = i_2.j;
                propertyInfo.b = "Instructions";
                break;
            }
            case 3: {
                // Only indices 3 and 4 name Double.class directly; the other five indices use
                // constants of i_2.
                propertyInfo.f = Double.class;
                propertyInfo.b = "Price";
                break;
            }
            case 4: {
                propertyInfo.f = Double.class;
                propertyInfo.b = "SalePrice";
                break;
            }
            case 5: {
                propertyInfo.f = i_2.j;
                propertyInfo.b = "SaleUrl";
                break;
            }
            case 6: {
                propertyInfo.f = i_2.k;
                propertyInfo.b = "Id";
                break;
            }
        }
    }
    
    public void setProperty(final int propertyIndex, final Object value) {
    }
    
    /**
     * Keys that fail obj.v keep their defaults: 0 for id, 0.0 for the prices and null for the
     * texts. A null obj leaves every field at its default.
     */
    public ProductEntity(final j obj) {
        if (obj == null) {
            return;
        }
        Object property;
        if (obj.v("Title")) {
            property = obj.t("Title");
            // The class test is exact, so an instance of a subclass of k goes to the String test
            // instead and, failing that, leaves title null.
            if (property != null && property.getClass().equals(k.class)) {
                this.title = ((k)property).toString();
            }
            else if (property != null && property instanceof String) {
                this.title = (String)property;
            }
        }
        if (obj.v("Description")) {
            property = obj.t("Description");
            if (property != null && property.getClass().equals(k.class)) {
                this.description = ((k)property).toString();
            }
            else if (property != null && property instanceof String) {
                this.description = (String)property;
            }
        }
        if (obj.v("Instructions")) {
            property = obj.t("Instructions");
            if (property != null && property.getClass().equals(k.class)) {
                this.instructions = ((k)property).toString();
            }
            else if (property != null && property instanceof String) {
                this.instructions = (String)property;
            }
        }
        if (obj.v("Price")) {
            property = obj.t("Price");
            if (property != null && property.getClass().equals(k.class)) {
                // Text of a k value goes through Double.parseDouble: "19.99" gives 19.99, "1e2"
                // gives 100.0, and non-numeric text throws NumberFormatException, ending the
                // constructor.
                this.price = Double.parseDouble(((k)property).toString());
            }
            else if (property != null && property instanceof Number) {
                this.price = (double)property;
            }
        }
        if (obj.v("SalePrice")) {
            property = obj.t("SalePrice");
            if (property != null && property.getClass().equals(k.class)) {
                // Parsed the same way as Price but independently of it, so a reply may set
                // salePrice without price or the reverse.
                this.salePrice = Double.parseDouble(((k)property).toString());
            }
            else if (property != null && property instanceof Number) {
                this.salePrice = (double)property;
            }
        }
        if (obj.v("SaleUrl")) {
            property = obj.t("SaleUrl");
            if (property != null && property.getClass().equals(k.class)) {
                // saleUrl keeps the k value's text unchanged, with no check of its form.
                this.saleUrl = ((k)property).toString();
            }
            else if (property != null && property instanceof String) {
                this.saleUrl = (String)property;
            }
        }
        if (obj.v("Id")) {
            property = obj.t("Id");
            if (property != null && property.getClass().equals(k.class)) {
                // Integer.parseInt accepts only whole-number text: "7" gives 7, but "7.0" or text
                // past 2147483647 throws NumberFormatException.
                this.id = Integer.parseInt(((k)property).toString());
            }
            else if (property != null && property instanceof Number) {
                this.id = (int)property;
            }
        }
    }
}
