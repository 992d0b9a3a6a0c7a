/*
 * Holds a reply of message, code and one double. Only the j constructor fills it, since
 * setProperty does nothing, and the KvmSerializable methods read it back by index.
 */
package com.FensaLio.WebServices;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

/**
 * Reply with a message, a code and one double in data. Indexes 0 to 2 must match across
 * getProperty, getPropertyInfo and getPropertyCount.
 */
@SuppressWarnings({"serial", "unchecked"})
public class ResultSetOfDouble implements KvmSerializable {
	public String message;
	public int code;
	public double data;

	public ResultSetOfDouble() {
	}

	@Override
	public Object getProperty(int propertyIndex) {
		// Each test compares, then advances index: for propertyIndex 2, two tests fail first and
		// data is returned boxed as a Double; 3 or more falls through to null.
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
			// Data is the only slot that names Double.class rather than an i_2 constant.
			propertyInfo.f = Double.class;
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

	public ResultSetOfDouble(j soapObject) {
		if (soapObject == null)
			return;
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
					// Whole-number text only, so "200" gives 200 and "200.0" throws
					// NumberFormatException.
					code = Integer.parseInt(value.toString());
				}
				else if (obj instanceof Number){
					code = (Integer) obj;
				}
			}
		}
		if (soapObject.v("Data")) {
			Object obj = soapObject.t("Data");
			if (obj != null) {
				if (obj.getClass().equals(k.class)) {
					k value = (k) obj;
					// Parsed from the k value's text: "0.5" gives 0.5, while text that is not a
					// number throws NumberFormatException out of the constructor.
					data = Double.parseDouble(value.toString());
				}
				else if (obj instanceof Number){
					data = (Double) obj;
				}
			}
		}
	}
}
