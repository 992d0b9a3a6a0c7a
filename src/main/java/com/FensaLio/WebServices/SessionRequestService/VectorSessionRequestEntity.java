/*
 * Keeps a list of SessionRequestEntity items and exposes it to ksoap2 through KvmSerializable,
 * with each element as one indexed property. The j constructor turns each child whose class is
 * exactly j into a new SessionRequestEntity. getPropertyCount and getProperty read straight from
 * the Vector.
 */
package com.FensaLio.WebServices.SessionRequestService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;

import java.util.Hashtable;
import java.util.Vector;

@SuppressWarnings("rawtypes")
public class VectorSessionRequestEntity extends Vector<SessionRequestEntity> implements KvmSerializable{


	public VectorSessionRequestEntity() {

	}
	@Override
	public Object getProperty(int arg0) {
		return this.get(arg0);
	}

	@Override
	public int getPropertyCount() {
		return this.size();
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, i_2 info) {

		// Every index gets the same two values, because all elements share one type.
		info.b = "SessionRequestEntity";
		info.f = SessionRequestEntity.class;
	}
	
	@SuppressWarnings("unchecked")
	public VectorSessionRequestEntity(j soapObject) {
		if (soapObject == null)
			return;

	
        if (soapObject != null) {
            for (int cnt = 0; cnt < soapObject.getPropertyCount(); cnt++) {
			
				Object obj = soapObject.getProperty(cnt);
				// Other children, whether null or not exactly of class j, are dropped. This means
				// size can be lower than the child count: three children with one non-j child give
				// two entries.
				if (obj != null && obj.getClass().equals(j.class)) {
					j item =(j) soapObject.getProperty(cnt);
					SessionRequestEntity entity= new SessionRequestEntity(item);
					this.add(entity);

				} 
				
	

            }
        }
       }

	@Override
	public void setProperty(int arg0, Object arg1) {


	}

}
