/*
 * Builds a list of ServiceEntity objects from the child properties of a j object and exposes it to
 * ksoap2 as one indexed property per element, with every element described by the same name and
 * class.
 */
package com.FensaLio.WebServices;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public class VectorServiceEntity extends Vector<ServiceEntity> implements KvmSerializable,Serializable
{
	@Override
	public Object getProperty(int arg0)
	{
		// Valid indices run from 0 to size() - 1, and Vector.get throws
		// ArrayIndexOutOfBoundsException beyond that.
		return this.get(arg0);
	}

	@Override
	public int getPropertyCount()
	{
		return this.size();
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, i_2 info)
	{
		info.b = "ServiceEntity";
		info.f = ServiceEntity.class;
	}

	@Override
	public void setProperty(int arg0, Object arg1)
	{
	}

	//Deafult Constructor
	public VectorServiceEntity()
	{
	}



	//Constructor using the Properties Object
	public VectorServiceEntity(j soapObject)
	{
		if (soapObject == null)
			return;
		
		 if (soapObject != null) {
             for (int i = 0; i < soapObject.getPropertyCount(); i++) {
                 Object property = soapObject.getProperty(i);
                 // Only children whose class is exactly j become entries, kept in order. Others,
                 // including nulls, are skipped, so the list can be shorter than the child count.
                 if (property != null && property.getClass().equals(j.class))
                 {
                	j j2 = (j) soapObject.getProperty(i);
                	add(new ServiceEntity(j2));
                 }
             }
        }
	}
}
