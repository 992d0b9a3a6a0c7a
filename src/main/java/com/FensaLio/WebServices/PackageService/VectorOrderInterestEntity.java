/*
 * Builds a list of OrderInterestEntity from the children of a j object and exposes it to ksoap2 as
 * indexed properties. The constructor keeps only children whose class is exactly j, and
 * getPropertyInfo gives every index the same name and class.
 */
package com.FensaLio.WebServices.PackageService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A list of OrderInterestEntity that answers the KvmSerializable calls by position. Index i returns element i,
 * and the count is size().
 */
public class VectorOrderInterestEntity extends Vector<OrderInterestEntity> implements KvmSerializable, Serializable{
    public Object getProperty(int arg0) {
        // Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0 to size() minus
        // 1.
        return this.get(arg0);
    }

    public int getPropertyCount() {
        return this.size();
    }

    public void setProperty(int arg0, Object arg1) {

    }

    @SuppressWarnings("unchecked")
    public void getPropertyInfo(int index, Hashtable arg1, i_2 info) {
        info.b = "OrderInterestEntity";
        info.f = OrderInterestEntity.class;
    }

    public VectorOrderInterestEntity() {
    }

    public VectorOrderInterestEntity(j columns) {

        if(columns == null)
            return;

        if (columns != null){
            // Children that are null or of another class are skipped, so 3 children with one null
            // give a list of 2, and later indexes shift down by one.
            for (int i = 0; i < columns.getPropertyCount();i++) {
                Object obj = columns.getProperty(i);
                if (obj != null && obj.getClass().equals(j.class)){
                    j entityObject = (j) columns.getProperty(i);
                    OrderInterestEntity result = new OrderInterestEntity(entityObject);
                    this.add(result);
                }
            }
        }
    }
}
