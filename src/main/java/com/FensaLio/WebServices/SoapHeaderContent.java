/*
 * Holds a token string plus five more string values and three boolean values as nine indexed
 * ksoap2 properties. The three KvmSerializable methods share one index order from 0 to 8. The j
 * constructor fills the same fields by name and takes strings and booleans from either k values or
 * boxed Java values.
 */
package com.FensaLio.WebServices;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

public class SoapHeaderContent implements KvmSerializable
{
	public String token;
	public String encodedMustUnderstand;
	public String encodedMustUnderstand12;
	public boolean mustUnderstand;
	public String actor;
	public String role;
	public boolean didUnderstand;
	public String encodedRelay;
	public boolean relay;

	
	@Override
	public Object getProperty(int propertyIndex) {
		// Booleans come back boxed as Boolean, and the index order must stay aligned with
		// getPropertyInfo.
		switch(propertyIndex) {
		case 0:
			return token;
		case 1:
			return encodedMustUnderstand;
		case 2:
			return encodedMustUnderstand12;
		case 3:
			return mustUnderstand;
		case 4:
			return actor;
		case 5:
			return role;
		case 6:
			return didUnderstand;
		case 7:
			return encodedRelay;
		case 8:
			return relay;
		}
		// Indices outside 0–8 return null.
		return null;
	}
	
	@Override
	public int getPropertyCount() {
		return 9;
	}

	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable arg1, i_2 info) {
		// The three boolean fields, at indices 3, 6 and 8, share a constant that differs from the
		// one used for strings, so keep each field's constant in step with its Java type when
		// reordering.
		switch(propertyIndex) {
		case 0:
			info.f = i_2.j;
			info.b = "Token";
			break;
		case 1:
			info.f = i_2.j;
			info.b = "EncodedMustUnderstand";
			break;
		case 2:
			info.f = i_2.j;
			info.b = "EncodedMustUnderstand12";
			break;
		case 3:
			info.f = i_2.m;
			info.b = "MustUnderstand";
			break;
		case 4:
			info.f = i_2.j;
			info.b = "Actor";
			break;
		case 5:
			info.f = i_2.j;
			info.b = "Role";
			break;
		case 6:
			info.f = i_2.m;
			info.b = "DidUnderstand";
			break;
		case 7:
			info.f = i_2.j;
			info.b = "EncodedRelay";
			break;
		case 8:
			info.f = i_2.m;
			info.b = "Relay";
			break;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
	}



	//Default Constructor
	public SoapHeaderContent()
	{

	}

	//Constructor using the Properties Object
	public SoapHeaderContent(j soapObject)
	{
		// A null source leaves the strings null and the booleans false.
		if (soapObject == null)
			return;
		
		// A field is set only when v returns true for its key and t gives a non-null k or String.
		// For the boolean keys below, a k is read with Boolean.parseBoolean.
		if (soapObject.v("Token")) {
			Object obj = soapObject.t("Token");
			if (obj != null && obj.getClass().equals(k.class)) {
				k j = (k)  obj;
				this.token = j.toString();
			}
			else if (obj != null && obj instanceof String){
				this.token = (String) obj;
			}
		}
		if (soapObject.v("EncodedMustUnderstand")) {
			Object obj = soapObject.t("EncodedMustUnderstand");
			if (obj != null && obj.getClass().equals(k.class)) {
				k j = (k)  obj;
				this.encodedMustUnderstand = j.toString();
			}
			else if (obj != null && obj instanceof String){
				this.encodedMustUnderstand = (String) obj;
			}
		}
		if (soapObject.v("EncodedMustUnderstand12")) {
			Object obj = soapObject.t("EncodedMustUnderstand12");
			if (obj != null && obj.getClass().equals(k.class)) {
				k j = (k)  obj;
				this.encodedMustUnderstand12 = j.toString();
			}
			else if (obj != null && obj instanceof String){
				this.encodedMustUnderstand12 = (String) obj;
			}
		}
		if (soapObject.v("MustUnderstand")) {
			Object obj = soapObject.t("MustUnderstand");
			if (obj != null && obj.getClass().equals(k.class)) {
				k j = (k)  obj;
				// parseBoolean returns true only for "true" in any letter case, so "TRUE" gives
				// true while "1" or "yes" gives false, and it never throws.
				this.mustUnderstand = Boolean.parseBoolean(j.toString());
			}
			else if (obj != null && obj instanceof Boolean){
				// The instanceof check guarantees a Boolean before unboxing; any other value type
				// is skipped, and the field stays false.
				this.mustUnderstand = (boolean) obj;
			}
		}
		if (soapObject.v("Actor")) {
			Object obj = soapObject.t("Actor");
			if (obj != null && obj.getClass().equals(k.class)) {
				k j = (k)  obj;
				this.actor = j.toString();
			}
			else if (obj != null && obj instanceof String){
				this.actor = (String) obj;
			}
		}
		if (soapObject.v("Role")) {
			Object obj = soapObject.t("Role");
			if (obj != null && obj.getClass().equals(k.class)) {
				k j = (k)  obj;
				this.role = j.toString();
			}
			else if (obj != null && obj instanceof String){
				this.role = (String) obj;
			}
		}
		if (soapObject.v("DidUnderstand")) {
			Object obj = soapObject.t("DidUnderstand");
			if (obj != null && obj.getClass().equals(k.class)) {
				k j = (k)  obj;
				this.didUnderstand = Boolean.parseBoolean(j.toString());
			}
			else if (obj != null && obj instanceof Boolean){
				this.didUnderstand = (boolean) obj;
			}
		}
		if (soapObject.v("EncodedRelay")) {
			Object obj = soapObject.t("EncodedRelay");
			if (obj != null && obj.getClass().equals(k.class)) {
				k j = (k)  obj;
				this.encodedRelay = j.toString();
			}
			else if (obj != null && obj instanceof String){
				this.encodedRelay = (String) obj;
			}
		}
		if (soapObject.v("Relay")) {
			Object obj = soapObject.t("Relay");
			if (obj != null && obj.getClass().equals(k.class)) {
				k j = (k)  obj;
				this.relay = Boolean.parseBoolean(j.toString());
			}
			else if (obj != null && obj instanceof Boolean){
				this.relay = (boolean) obj;
			}
		}
	}
}
