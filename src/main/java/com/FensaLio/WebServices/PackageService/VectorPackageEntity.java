/*
 * Builds a list of PackageEntity from the children of a j object and exposes it to ksoap2 as
 * indexed properties. Only children whose class is exactly j become entries, and getPropertyInfo
 * gives every index the same name and class.
 */
package com.FensaLio.WebServices.PackageService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A list of PackageEntity that answers the KvmSerializable calls by position. Index i returns element i, and
 * the count is size().
 */
public class VectorPackageEntity extends Vector<PackageEntity> implements KvmSerializable{
    public Object getProperty(int arg0) {
        // Vector.get throws ArrayIndexOutOfBoundsException when the index is negative or not below
        // size().
        return this.get(arg0);
    }

    public int getPropertyCount() {
        return this.size();
    }

    public void setProperty(int arg0, Object arg1) {

    }

    @SuppressWarnings("unchecked")
    public void getPropertyInfo(int index, Hashtable arg1, i_2 info) {
        info.b = "PackageEntity";
        info.f = PackageEntity.class;
    }

    public VectorPackageEntity() {
    }

    public VectorPackageEntity(j columns) {

        if(columns == null)
            return;

        if (columns != null){
            for (int i = 0; i < columns.getPropertyCount();i++) {
                Object obj = columns.getProperty(i);
                // The exact class test skips null children and subclasses, so a source of 4
                // children with 1 skipped yields 3 entries at indexes 0 to 2.
                if (obj != null && obj.getClass().equals(j.class)){
                    j entityObject = (j) columns.getProperty(i);
                    PackageEntity result = new PackageEntity(entityObject);
                    this.add(result);
                }
            }
        }
    }
}
