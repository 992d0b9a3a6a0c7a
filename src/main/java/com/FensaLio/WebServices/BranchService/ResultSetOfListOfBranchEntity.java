/*
 * Holds one reply whose payload is a list: a message string, an integer code and a
 * VectorBranchEntity. The constructor reads them from a j, and ksoap2 sees them by index 0 to 2 in
 * that order.
 */
package com.FensaLio.WebServices.BranchService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

@SuppressWarnings({"serial", "unchecked"})
public class ResultSetOfListOfBranchEntity implements KvmSerializable {
	public String message;
	public int code;
	public VectorBranchEntity data;

	public ResultSetOfListOfBranchEntity() {
	}

	@Override
	public Object getProperty(int propertyIndex) {
		// Indexes 0, 1 and 2 give message, code and data; any other gives null, which matches the
		// count of 3.
		int index = 0;
		if (propertyIndex == index++) {
			return this.message;
		}
		if (propertyIndex == index++) {
			return this.code;
		}
		if (propertyIndex == index++) {
			return this.data;
		}
		return null;
	}

	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable properties, i_2 propertyInfo) {
		int index = 0;
		if (propertyIndex == index++) {
			propertyInfo.f = i_2.j;
			propertyInfo.b = "Message";
		}
		if (propertyIndex == index++) {
			propertyInfo.f = i_2.k;
			propertyInfo.b = "Code";
		}
		if (propertyIndex == index++) {
			propertyInfo.f = i_2.n;
			propertyInfo.b = "Data";
		}
	}

	@Override
	public void setProperty(int propertyIndex, Object value) {
	}

	@SuppressWarnings("CanBeFinal")
	@Override
	public int getPropertyCount() {
		return 3;
	}

	public ResultSetOfListOfBranchEntity(j soapObject) {
		if (soapObject == null)
			return;
		// Message and Code are read only when v returns true for their names. A k value is taken
		// by its text, and other types are ignored.
		if (soapObject.v("Message")) {
			Object obj = soapObject.t("Message");
			if (obj != null) {
				if (obj.getClass().equals(k.class)) {
					k value = (k) obj;
					message = value.toString();
				}
				else if (obj instanceof String){
					message = (String) obj;
				}
			}
		}
		if (soapObject.v("Code")) {
			Object obj = soapObject.t("Code");
			if (obj != null) {
				if (obj.getClass().equals(k.class)) {
					k value = (k) obj;
					// Non-numeric Code text throws NumberFormatException, which GetNearestBranches
					// catches and reports.
					code = Integer.parseInt(value.toString());
				}
				else if (obj instanceof Number){
					code = (Integer) obj;
				}
			}
		}
		if (soapObject.v("Data")) {
			// Data is cast to j with no check, so a value of another type throws
			// ClassCastException. The vector then keeps only the children whose class is exactly
			// j.
			j child = (j) soapObject.t("Data");
			this.data= new VectorBranchEntity(child);
		}
	}
}
