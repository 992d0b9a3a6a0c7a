/*
 * Holds PackagePurchaseEntity items in a Vector and exposes them to ksoap2 serialization, where
 * each property index is the list index and the property count is size(). The j-taking constructor
 * fills the list from a response.
 */
package com.FensaLio.WebServices.PackageService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;

import java.util.Hashtable;
import java.util.Vector;

public class VectorPackagePurchaseEntity extends Vector<PackagePurchaseEntity> implements KvmSerializable
{

    public VectorPackagePurchaseEntity()
    {
    }

    public Object getProperty(int index)
    {
        return get(index);
    }

    public int getPropertyCount()
    {
        return size();
    }

    public void getPropertyInfo(int index, Hashtable properties, i_2 info)
    {
        info.b = "PackagePurchaseEntity";
        info.f = PackagePurchaseEntity.class;
    }
    
    public VectorPackagePurchaseEntity(j soap)
	{
		// A null argument leaves the vector empty.
		if (soap == null)
			return;
		if (soap != null)
		{
			int propertyCount = soap.getPropertyCount();
			for (int i = 0; i < propertyCount; i++)
			{
				
				
				Object obj = soap.getProperty(i);
				// Only children whose runtime class is exactly j are converted, so nulls, other
				// values and subclasses of j are skipped. As a result, size() can be below
				// propertyCount.
				if (obj != null && obj.getClass().equals(j.class))
				{
					j item = (j) soap.getProperty(i);
					PackagePurchaseEntity entity = new PackagePurchaseEntity(item);
					this.add(entity);
				}
			}
		}
		
	}

    public void setProperty(int index, Object value)
    {
    }
}
