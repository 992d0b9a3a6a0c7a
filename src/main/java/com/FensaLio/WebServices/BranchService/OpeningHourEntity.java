/*
 * Holds five values, three integers and two strings, and exposes them to ksoap2 through
 * KvmSerializable. The j-based constructor fills the fields from named children. getProperty,
 * getPropertyInfo and getPropertyCount present them by index 0 to 4 in one fixed order: branchId,
 * weekDay, openingTime, closingTime, id.
 */
package com.FensaLio.WebServices.BranchService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

@SuppressWarnings({"serial", "unchecked"})
public class OpeningHourEntity implements KvmSerializable {
	public int branchId;
	public int weekDay;
	public String openingTime;
	public String closingTime;
	public int id;

	public OpeningHourEntity() {
	}

	@Override
	public Object getProperty(int propertyIndex) {
		// index++ compares before it increments, so the checks match 0, 1, 2, 3 and 4 in turn; for
		// example, 2 returns openingTime. Any other index, negative ones included, returns null.
		// This order must stay in step with getPropertyInfo and the count of 5.
		int index = 0;
		if (propertyIndex == index++) {
			return this.branchId;
		}
		if (propertyIndex == index++) {
			return this.weekDay;
		}
		if (propertyIndex == index++) {
			return this.openingTime;
		}
		if (propertyIndex == index++) {
			return this.closingTime;
		}
		if (propertyIndex == index++) {
			return this.id;
		}
		return null;
	}

	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable properties, i_2 propertyInfo) {
		// Uses the same index order as getProperty, and the string set for each index is the name
		// the j constructor looks up. An index outside 0 to 4 leaves propertyInfo unchanged.
		int index = 0;
		if (propertyIndex == index++) {
			propertyInfo.f = i_2.k;
			propertyInfo.b = "BranchId";
		}
		if (propertyIndex == index++) {
			propertyInfo.f = i_2.k;
			propertyInfo.b = "WeekDay";
		}
		if (propertyIndex == index++) {
			propertyInfo.f = i_2.j;
			propertyInfo.b = "OpeningTime";
		}
		if (propertyIndex == index++) {
			propertyInfo.f = i_2.j;
			propertyInfo.b = "ClosingTime";
		}
		if (propertyIndex == index++) {
			propertyInfo.f = i_2.k;
			propertyInfo.b = "Id";
		}
	}

	@Override
	public void setProperty(int propertyIndex, Object value) {
	}

	@SuppressWarnings("CanBeFinal")
	@Override
	public int getPropertyCount() {
		return 5;
	}

	// A null argument leaves every field at its Java default of 0 or null.
	public OpeningHourEntity(j soapObject) {
		if (soapObject == null)
			return;
		// A field is set only when v returns true for its name; otherwise it keeps its default. A
		// value whose exact class is k is parsed from its text: text 42 gives branchId 42, and
		// non-numeric text throws NumberFormatException out of the constructor. Because
		// getClass().equals is used, subclasses of k skip this branch.
		if (soapObject.v("BranchId")) {
			Object obj = soapObject.t("BranchId");
			if (obj != null) {
				if (obj.getClass().equals(k.class)) {
					k value = (k) obj;
					branchId = Integer.parseInt(value.toString());
				}
				else if (obj instanceof Number){
					// A value that is neither k nor a Number is ignored, and the field keeps its
					// default.
					branchId = (Integer) obj;
				}
			}
		}
		if (soapObject.v("WeekDay")) {
			Object obj = soapObject.t("WeekDay");
			if (obj != null) {
				if (obj.getClass().equals(k.class)) {
					k value = (k) obj;
					weekDay = Integer.parseInt(value.toString());
				}
				else if (obj instanceof Number){
					weekDay = (Integer) obj;
				}
			}
		}
		// A string field takes a k value by its text and a String directly. Anything else leaves
		// it null.
		if (soapObject.v("OpeningTime")) {
			Object obj = soapObject.t("OpeningTime");
			if (obj != null) {
				if (obj.getClass().equals(k.class)) {
					k value = (k) obj;
					openingTime = value.toString();
				}
				else if (obj instanceof String){
					openingTime = (String) obj;
				}
			}
		}
		if (soapObject.v("ClosingTime")) {
			Object obj = soapObject.t("ClosingTime");
			if (obj != null) {
				if (obj.getClass().equals(k.class)) {
					k value = (k) obj;
					closingTime = value.toString();
				}
				else if (obj instanceof String){
					closingTime = (String) obj;
				}
			}
		}
		if (soapObject.v("Id")) {
			Object obj = soapObject.t("Id");
			if (obj != null) {
				if (obj.getClass().equals(k.class)) {
					k value = (k) obj;
					id = Integer.parseInt(value.toString());
				}
				else if (obj instanceof Number){
					id = (Integer) obj;
				}
			}
		}
	}
}
