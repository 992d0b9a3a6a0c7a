/*
 * A Vector of BranchEntity that ksoap2 can serialize, with each element as one indexed property.
 * The j constructor turns the matching children of a reply node into BranchEntity objects.
 */
package com.FensaLio.WebServices.BranchService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;

import java.util.Hashtable;
import java.util.Vector;

@SuppressWarnings({"serial", "unchecked"})
public class VectorBranchEntity extends Vector<BranchEntity> implements KvmSerializable {
	public VectorBranchEntity() {
	}

	@Override
	public Object getProperty(int propertyIndex) {
		// Delegates to Vector.get, so an index outside 0 to size-1 throws
		// ArrayIndexOutOfBoundsException instead of returning null as the entity classes do.
		return this.get(propertyIndex);
	}

	@Override
	public int getPropertyCount() {
		return this.size();
	}

	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable properties, i_2 propertyInfo) {
		// Every index gets the same name and class, since all elements share one type.
		propertyInfo.b = "BranchEntity";
		propertyInfo.f = BranchEntity.class;
	}

	@Override
	public void setProperty(int propertyIndex, Object value) {
	}

	@SuppressWarnings("CanBeFinal")
	public VectorBranchEntity(j soapObject) {
		if (soapObject == null)
			return;
		if (soapObject != null) {
			int size = soapObject.getPropertyCount();
			// Children that are null or not exactly j are skipped. With three children where the
			// second has another type, the vector ends with two entries.
			for (int i0 = 0; i0 < size; i0++) {
				Object obj = soapObject.getProperty(i0);
				if (obj != null && obj.getClass().equals(j.class)) {
					j item = (j) soapObject.getProperty(i0);
					this.add(new BranchEntity(item));
				}
			}
		}
	}
}
