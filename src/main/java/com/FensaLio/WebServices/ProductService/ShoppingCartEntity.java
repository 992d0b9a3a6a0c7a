/*
 * Holds one cart line of seven fields (five ints, a double amount and a product name) and carries
 * it both to ksoap2 through KvmSerializable and to Java serialization through Serializable.
 * getProperty and getPropertyInfo fix the index order for 0 to 6: ProductId, Quantity, Amount,
 * OrderId, Status, ProductName, Id. getPropertyCount bounds that order at 7. The j-taking
 * constructor reads each name from obj, parsing k text or taking a typed value.
 * VectorShoppingCartEntity calls it once per item.
 */
package com.FensaLio.WebServices.ProductService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Serializable lets a cart line be written with Java object streams; all seven fields are
 * primitives or a String.
 */
public class ShoppingCartEntity implements KvmSerializable, Serializable
{
    public int productId;
    public int quantity;
    public double amount;
    public int orderId;
    public int status;
    public String productName;
    public int id;
    
    public ShoppingCartEntity() {
    }
    
    /**
     * The cases must stay in step with getPropertyInfo: index 2 returns a Double, index 5 a
     * String, and all others a boxed Integer.
     */
    public Object getProperty(final int propertyIndex) {
        switch (propertyIndex) {
            case 0: {
                return new Integer(this.productId);
            }
            case 1: {
                return new Integer(this.quantity);
            }
            case 2: {
                return new Double(this.amount);
            }
            case 3: {
                return new Integer(this.orderId);
            }
            case 4: {
                return new Integer(this.status);
            }
            case 5: {
                return this.productName;
            }
            case 6: {
                return new Integer(this.id);
            }
            // Indices outside 0 to 6 give null.
            default: {
                return null;
            }
        }
    }
    
    public int getPropertyCount() {
        return 7;
    }
    
    /**
     * The names here are the same strings the j-taking constructor reads, so a rename must be made
     * in both places for values written under a name to be read back.
     */
    public void getPropertyInfo(final int propertyIndex, final Hashtable hashtable, final i_2 propertyInfo) {
        switch (propertyIndex) {
            case 0: {
                propertyInfo.f = i_2.k;
                propertyInfo.b = "ProductId";
                break;
            }
            case 1: {
                propertyInfo.f = i_2.k;
                propertyInfo.b = "Quantity";
                break;
            }
            case 2: {
                propertyInfo.f = Double.class;
                propertyInfo.b = "Amount";
                break;
            }
            case 3: {
                propertyInfo.f = i_2.k;
                propertyInfo.b = "OrderId";
                break;
            }
            case 4: {
                propertyInfo.f = i_2.k;
                propertyInfo.b = "Status";
                break;
            }
            case 5: {
                propertyInfo.f = i_2.j;
                propertyInfo.b = "ProductName";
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
    
    public ShoppingCartEntity(final j obj) {
        // A null obj leaves every int and the amount at zero and productName null.
        if (obj == null) {
            return;
        }
        Object property;
        if (obj.v("ProductId")) {
            property = obj.t("ProductId");
            // Integer fields are parsed from k text with Integer.parseInt: "42" gives 42, while
            // empty or non-numeric text throws NumberFormatException.
            if (property != null && property.getClass().equals(k.class)) {
                this.productId = Integer.parseInt(((k)property).toString());
            }
            else if (property != null && property instanceof Number) {
                this.productId = (int)property;
            }
        }
        if (obj.v("Quantity")) {
            property = obj.t("Quantity");
            if (property != null && property.getClass().equals(k.class)) {
                this.quantity = Integer.parseInt(((k)property).toString());
            }
            else if (property != null && property instanceof Number) {
                this.quantity = (int)property;
            }
        }
        if (obj.v("Amount")) {
            property = obj.t("Amount");
            if (property != null && property.getClass().equals(k.class)) {
                // Amount is parsed as a double, so "9.99" gives 9.99 and "10" gives 10.0.
                this.amount = Double.parseDouble(((k)property).toString());
            }
            else if (property != null && property instanceof Number) {
                this.amount = (double)property;
            }
        }
        if (obj.v("OrderId")) {
            property = obj.t("OrderId");
            if (property != null && property.getClass().equals(k.class)) {
                this.orderId = Integer.parseInt(((k)property).toString());
            }
            else if (property != null && property instanceof Number) {
                this.orderId = (int)property;
            }
        }
        if (obj.v("Status")) {
            property = obj.t("Status");
            if (property != null && property.getClass().equals(k.class)) {
                this.status = Integer.parseInt(((k)property).toString());
            }
            else if (property != null && property instanceof Number) {
                this.status = (int)property;
            }
        }
        if (obj.v("ProductName")) {
            property = obj.t("ProductName");
            if (property != null && property.getClass().equals(k.class)) {
                // A k value becomes its text and a String is used directly; null or another type
                // leaves productName null.
                this.productName = ((k)property).toString();
            }
            else if (property != null && property instanceof String) {
                this.productName = (String)property;
            }
        }
        if (obj.v("Id")) {
            property = obj.t("Id");
            if (property != null && property.getClass().equals(k.class)) {
                // If any parse throws, including this last one, the constructor ends with that
                // exception and the object is never returned to the caller.
                this.id = Integer.parseInt(((k)property).toString());
            }
            else if (property != null && property instanceof Number) {
                this.id = (int)property;
            }
        }
    }
}
