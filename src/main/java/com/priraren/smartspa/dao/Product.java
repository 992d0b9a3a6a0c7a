/*
 * ActiveAndroid model for the "Product" table: each public field marked @Column is stored as a
 * column of the same name and loaded back when rows are queried. There is no logic, and prices are
 * plain doubles that nothing here derives from one another.
 */
package com.priraren.smartspa.dao;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Product")
public class Product extends Model {
    /**
     * This column is separate from the row id that the Model base class keeps, so two rows can
     * share a productId unless something else prevents it.
     */
    @Column
    public int productId;

    @Column
    public String name;

    @Column
    public String categoryName;

    @Column
    public String storeName;

    @Column
    public String description;

    @Column
    public String tags;

    @Column
    public String observation;

    @Column
    public double price;

    @Column
    public double salePrice;

    @Column
    public double discountValue;

    // Quantidade em estoque
    @Column
    public int stockAmount;

    @Column
    public int quantity;

    @Column
    public int storeId;

    @Column
    public int categoryId;

    @Column
    public int closestStoreId;

    @Column
    public boolean isProduct;

}
