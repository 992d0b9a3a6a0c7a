/*
 * Builds a list of ProfessionalEntity from a j, one entry per child of class j, and reports it to
 * KvmSerializable with one property per element.
 */
package com.FensaLio.WebServices.ProfessionalService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;

import java.util.Hashtable;
import java.util.Vector;

public class VectorProfessionalEntity extends Vector<ProfessionalEntity> implements KvmSerializable {
  public VectorProfessionalEntity() {}

  public Object getProperty(int index) {
    return get(index);
  }

  public int getPropertyCount() {
    // Counts the stored entries, which can be fewer than the children of the j the list was built
    // from, since skipped children leave no slot.
    return size();
  }

  public void getPropertyInfo(int index, Hashtable properties, i_2 info) {
    info.b = "ProfessionalEntity";
    info.f = ProfessionalEntity.class;
  }

  public void setProperty(int index, Object value) {}

  public VectorProfessionalEntity(j soapObject) {
    if (soapObject == null) {
      return;
    }
    if (soapObject != null) {
      int propertyCount = soapObject.getPropertyCount();

      for (int i = 0; i < propertyCount; i++) {
        Object property = soapObject.getProperty(i);
        if ((property != null) && (property.getClass().equals(j.class))) {
          j item = (j)soapObject.getProperty(i);
          add(new ProfessionalEntity(item));
        }
      }
    }
  }
}
