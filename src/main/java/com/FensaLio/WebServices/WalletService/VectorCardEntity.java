/*
 * Holds a list of CardEntity items for ksoap2, with each element exposed as one indexed property.
 * The j constructor turns each child whose class is exactly j into a CardEntity. All other
 * children are skipped.
 */
package com.FensaLio.WebServices.WalletService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;

import java.util.Hashtable;
import java.util.Vector;

@SuppressWarnings("rawtypes")
public class VectorCardEntity extends Vector<CardEntity> implements KvmSerializable{


	public VectorCardEntity() {

	}
	@Override
	public Object getProperty(int arg0) {
		// Vector.get throws ArrayIndexOutOfBoundsException for any index outside 0 to size-1.
		return this.get(arg0);
	}

	@Override
	public int getPropertyCount() {
		return this.size();
	}

	@Override
	public void getPropertyInfo(int index, Hashtable arg1, i_2 info) {

		info.b = "CardEntity";
		info.f = CardEntity.class;
	}
	
	@SuppressWarnings("unchecked")
	public VectorCardEntity(j soapObject) {
		if (soapObject == null)
			return;

	
        if (soapObject != null) {
            for (int cnt = 0; cnt < soapObject.getPropertyCount(); cnt++) {
			
				Object obj = soapObject.getProperty(cnt);
				// Skipped children shift later positions: if the second of three children is
				// skipped, the third child lands at index 1.
				if (obj != null && obj.getClass().equals(j.class)) {
					j item =(j) soapObject.getProperty(cnt);
					CardEntity entity= new CardEntity(item);
					this.add(entity);

				} 
				
	

            }
        }
       }

	@Override
	public void setProperty(int arg0, Object arg1) {


	}

}
