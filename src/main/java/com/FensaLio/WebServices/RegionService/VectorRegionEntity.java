/*
 * A list of RegionEntity that ksoap2 walks by index: each element is one property, so
 * getPropertyCount follows size(). getPropertyInfo gives every index the same name and class. The
 * constructor that takes a j fills the list from the response's child properties in their order.
 */
package com.FensaLio.WebServices.RegionService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public class VectorRegionEntity extends Vector<RegionEntity> implements KvmSerializable, Serializable
{

      public VectorRegionEntity() {}
		public Object getProperty(int arg0)
		{
			return get(arg0);
		}
		
		public int getPropertyCount()
		{
			return size();
		}
		
		public void setProperty(int index, Object arg1)
		{
		
		}
		
		public void getPropertyInfo(int index, Hashtable arg1, i_2 info)
		{
			info.b = "RegionEntity";
			info.f = RegionEntity.class;
		}

		public VectorRegionEntity(j soapObject)
		{
			if (soapObject == null)
				return;
			if (soapObject != null)
			{
				int size = soapObject.getPropertyCount(); 
				for (int i0 = 0; i0 < size; i0++)
				{
					Object obj = soapObject.getProperty(i0);
					// Children that are null, or whose class is not exactly j, subclasses
					// included, are skipped. The list can therefore be shorter than the property
					// count.
					if (obj!=null && obj.getClass().equals(j.class))
					{
						j item =(j) soapObject.getProperty(i0);
						RegionEntity entity = new RegionEntity(item);
						add(entity);
					}
				}
			}
		}
}
