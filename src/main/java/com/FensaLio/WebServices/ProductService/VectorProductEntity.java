/*
 * Keeps ProductEntity items in a Vector and reports them to ksoap2 as properties, one per element,
 * each described by the name ProductEntity and that class. The j-taking constructor scans obj's
 * child properties in index order and appends a ProductEntity for each child whose class is
 * exactly j.
 */
package com.FensaLio.WebServices.ProductService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;

import java.util.Hashtable;
import java.util.Vector;

public class VectorProductEntity extends Vector<ProductEntity> implements KvmSerializable
{
    
    public VectorProductEntity() {
    }
    
    public Object getProperty(final int propertyIndex) {
        return this.get(propertyIndex);
    }
    
    public int getPropertyCount() {
        return this.size();
    }
    
    public void getPropertyInfo(final int propertyIndex, final Hashtable hashtable, final i_2 propertyInfo) {
        propertyInfo.b = "ProductEntity";
        propertyInfo.f = ProductEntity.class;
    }
    
    public void setProperty(final int propertyIndex, final Object value) {
    }
    
    public VectorProductEntity(final j obj) {
        // With a null obj the list stays empty; this is the path a null Data value takes from
        // ResultSetOfListOfProductEntity.
        if (obj == null) {
            return;
        }
        if (obj != null) {
            for (int propertyCount = obj.getPropertyCount(), i = 0; i < propertyCount; ++i) {
                Object value = obj.getProperty(i);
                if (value != null && value.getClass().equals(j.class)) {
                    value = obj.getProperty(i);
                    final j item = (j)value;
                    this.add(new ProductEntity(item));
                }
            }
        }
    }
}
