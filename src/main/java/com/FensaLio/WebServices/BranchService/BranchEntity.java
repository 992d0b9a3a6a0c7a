/*
 * Holds one branch record with its location, contact, payment, image, opening-hour and service
 * data, and moves it to and from the ksoap2 KvmSerializable index model. Outgoing,
 * getPropertyCount, getProperty and getPropertyInfo share one fixed index order from 0 to 19, so
 * the three switches must change together. Incoming, the j constructor reads each value by name
 * and accepts either a k or an already typed Java value. It then hands Image, Hours and
 * OfferedServices to the VectorByte, VectorOpeningHourEntity and VectorServiceEntity constructors.
 */
package com.FensaLio.WebServices.BranchService;

import com.FensaLio.WebServices.VectorByte;
import com.FensaLio.WebServices.VectorServiceEntity;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

public class BranchEntity implements KvmSerializable
{
	public String name;
	public String description;
	public int branchType;
	public String phones;
	public String siteUrl;
	public int paymentMethod;
	public String state;
	public String city;
	public String district;
	public String address;
	public String zipCode;
	public String number;
	public String complement;
	public String latitude;
	public String longitude;
	public VectorByte image;
	public VectorOpeningHourEntity hours;
	public VectorServiceEntity offeredServices;
	public double distance;
	public int id;
    /**
     * Neither this field nor markerId has an index below getPropertyCount, so getProperty never
     * returns them and the j constructor never fills them; they keep whatever is assigned to them
     * directly.
     */
    public double distanceFromUserLocation;
    public String markerId;

	@Override
	public Object getProperty(int propertyIndex) {
		// Indices follow the getPropertyInfo order, and int and double fields come back boxed, so
		// index 2, for example, returns an Integer.
		switch(propertyIndex) {
		case 0:
			return name;
		case 1:
			return description;
		case 2:
			return branchType;
		case 3:
			return phones;
		case 4:
			return siteUrl;
		case 5:
			return paymentMethod;
		case 6:
			return state;
		case 7:
			return city;
		case 8:
			return district;
		case 9:
			return address;
		case 10:
			return zipCode;
		case 11:
			return number;
		case 12:
			return complement;
		case 13:
			return latitude;
		case 14:
			return longitude;
		case 15:
			// The image goes out as the Base64 text from VectorByte.toString, not as the vector
			// itself, and a null image gives null.
			return image == null ? null : image.toString();
		case 16:
			return hours;
		case 17:
			return offeredServices;
		case 18:
			return distance;
		case 19:
			return id;
		}
		// Any index outside 0–19 falls through to null.
		return null;
	}

	@Override
	public int getPropertyCount()
	{
		// This count must match the cases in getProperty and getPropertyInfo; raising it without
		// adding cases makes the extra indices return null.
		return 20;
	}

	@Override
	public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable arg1, i_2 info)
	{
		// Index 15 uses the same constant as the string fields because getProperty returns the
		// image as text, while index 18 uses Double.class directly, unlike the other scalars. An
		// unknown index leaves info unchanged.
		switch(propertyIndex) {
		case 0:
			info.f = i_2.j;
			info.b = "Name";
			break;
		case 1:
			info.f = i_2.j;
			info.b = "Description";
			break;
		case 2:
			info.f = i_2.k;
			info.b = "BranchType";
			break;
		case 3:
			info.f = i_2.j;
			info.b = "Phones";
			break;
		case 4:
			info.f = i_2.j;
			info.b = "SiteUrl";
			break;
		case 5:
			info.f = i_2.k;
			info.b = "PaymentMethod";
			break;
		case 6:
			info.f = i_2.j;
			info.b = "State";
			break;
		case 7:
			info.f = i_2.j;
			info.b = "City";
			break;
		case 8:
			info.f = i_2.j;
			info.b = "District";
			break;
		case 9:
			info.f = i_2.j;
			info.b = "Address";
			break;
		case 10:
			info.f = i_2.j;
			info.b = "ZipCode";
			break;
		case 11:
			info.f = i_2.j;
			info.b = "Number";
			break;
		case 12:
			info.f = i_2.j;
			info.b = "Complement";
			break;
		case 13:
			info.f = i_2.j;
			info.b = "Latitude";
			break;
		case 14:
			info.f = i_2.j;
			info.b = "Longitude";
			break;
		case 15:
			info.f = i_2.j;
			info.b = "Image";
			break;
		case 16:
			info.f = i_2.n;
			info.b = "Hours";
			break;
		case 17:
			info.f = i_2.n;
			info.b = "OfferedServices";
			break;
		case 18:
			info.f = Double.class;
			info.b = "Distance";
			break;
		case 19:
			info.f = i_2.k;
			info.b = "Id";
			break;
		}
	}

	@Override
	public void setProperty(int arg0, Object arg1) {
	}

	//Deafult Constructor
	public BranchEntity()
	{

	}

	//Constructor using the Properties Object
	public BranchEntity(j soapObject)
	{
		// A null source leaves every field at its Java default, the same as the no-argument
		// constructor.
		if (soapObject == null)
			return;
		// Each block runs only when v returns true for the key, and then it fetches the value with
		// t. A key that fails v, or a null value, leaves the field at its default. The exact-class
		// test means only k itself, not a subclass, takes the toString path.
		if (soapObject.v("Name")) {
			Object obj = soapObject.t("Name");
			if (obj != null && obj.getClass().equals(k.class)) {
				k j = (k)  obj;
				this.name = j.toString();
			}
			else if (obj != null && obj instanceof String){
				this.name = (String) obj;
			}
		}
		if (soapObject.v("Description")) {
			Object obj = soapObject.t("Description");
			if (obj != null && obj.getClass().equals(k.class)) {
				k j = (k)  obj;
				this.description = j.toString();
			}
			else if (obj != null && obj instanceof String){
				this.description = (String) obj;
			}
		}
		if (soapObject.v("BranchType")) {
			Object obj = soapObject.t("BranchType");
			if (obj != null && obj.getClass().equals(k.class)) {
				k j = (k)  obj;
				// Integer.parseInt turns "12" into 12, but text such as "12.0" or an empty string
				// throws NumberFormatException, which aborts the whole constructor.
				this.branchType = Integer.parseInt(j.toString());
			}
			else if (obj != null && obj instanceof Number){
				// The cast unboxes through Integer, so this branch expects an Integer instance.
				this.branchType = (int) obj;
			}
		}
		if (soapObject.v("Phones")) {
			Object obj = soapObject.t("Phones");
			if (obj != null && obj.getClass().equals(k.class)) {
				k j = (k)  obj;
				this.phones = j.toString();
			}
			else if (obj != null && obj instanceof String){
				this.phones = (String) obj;
			}
		}
		if (soapObject.v("SiteUrl")) {
			Object obj = soapObject.t("SiteUrl");
			if (obj != null && obj.getClass().equals(k.class)) {
				k j = (k)  obj;
				this.siteUrl = j.toString();
			}
			else if (obj != null && obj instanceof String){
				this.siteUrl = (String) obj;
			}
		}
		if (soapObject.v("PaymentMethod")) {
			Object obj = soapObject.t("PaymentMethod");
			if (obj != null && obj.getClass().equals(k.class)) {
				k j = (k)  obj;
				this.paymentMethod = Integer.parseInt(j.toString());
			}
			else if (obj != null && obj instanceof Number){
				this.paymentMethod = (int) obj;
			}
		}
		if (soapObject.v("State")) {
			Object obj = soapObject.t("State");
			if (obj != null && obj.getClass().equals(k.class)) {
				k j = (k)  obj;
				this.state = j.toString();
			}
			else if (obj != null && obj instanceof String){
				this.state = (String) obj;
			}
		}
		if (soapObject.v("City")) {
			Object obj = soapObject.t("City");
			if (obj != null && obj.getClass().equals(k.class)) {
				k j = (k)  obj;
				this.city = j.toString();
			}
			else if (obj != null && obj instanceof String){
				this.city = (String) obj;
			}
		}
		if (soapObject.v("District")) {
			Object obj = soapObject.t("District");
			if (obj != null && obj.getClass().equals(k.class)) {
				k j = (k)  obj;
				this.district = j.toString();
			}
			else if (obj != null && obj instanceof String){
				this.district = (String) obj;
			}
		}
		if (soapObject.v("Address")) {
			Object obj = soapObject.t("Address");
			if (obj != null && obj.getClass().equals(k.class)) {
				k j = (k)  obj;
				this.address = j.toString();
			}
			else if (obj != null && obj instanceof String){
				this.address = (String) obj;
			}
		}
		if (soapObject.v("ZipCode")) {
			Object obj = soapObject.t("ZipCode");
			if (obj != null && obj.getClass().equals(k.class)) {
				k j = (k)  obj;
				this.zipCode = j.toString();
			}
			else if (obj != null && obj instanceof String){
				this.zipCode = (String) obj;
			}
		}
		if (soapObject.v("Number")) {
			Object obj = soapObject.t("Number");
			if (obj != null && obj.getClass().equals(k.class)) {
				k j = (k)  obj;
				this.number = j.toString();
			}
			else if (obj != null && obj instanceof String){
				this.number = (String) obj;
			}
		}
		if (soapObject.v("Complement")) {
			Object obj = soapObject.t("Complement");
			if (obj != null && obj.getClass().equals(k.class)) {
				k j = (k)  obj;
				this.complement = j.toString();
			}
			else if (obj != null && obj instanceof String){
				this.complement = (String) obj;
			}
		}
		if (soapObject.v("Latitude")) {
			Object obj = soapObject.t("Latitude");
			if (obj != null && obj.getClass().equals(k.class)) {
				k j = (k)  obj;
				this.latitude = j.toString();
			}
			else if (obj != null && obj instanceof String){
				this.latitude = (String) obj;
			}
		}
		if (soapObject.v("Longitude")) {
			Object obj = soapObject.t("Longitude");
			if (obj != null && obj.getClass().equals(k.class)) {
				k j = (k)  obj;
				this.longitude = j.toString();
			}
			else if (obj != null && obj instanceof String){
				this.longitude = (String) obj;
			}
		}
		if (soapObject.v("Image")) {
			// This value is cast without a class check. When t gives null, VectorByte receives
			// null and stays empty, so image ends up as an empty vector rather than null.
			k j = (k) soapObject.t("Image");
			this.image = new VectorByte(j);
		}
		if (soapObject.v("Hours")) {
			// Hours and OfferedServices are cast to j in the same way and wrapped by their vector
			// constructors; for OfferedServices, a null value yields an empty VectorServiceEntity.
			j j = (j) soapObject.t("Hours");
			this.hours = new VectorOpeningHourEntity(j);
		}
		if (soapObject.v("OfferedServices")) {
			j j = (j) soapObject.t("OfferedServices");
			this.offeredServices = new VectorServiceEntity(j);
		}
		if (soapObject.v("Distance")) {
			Object obj = soapObject.t("Distance");
			if (obj != null && obj.getClass().equals(k.class)) {
				k j = (k)  obj;
				// Double.parseDouble turns text such as "1.5" into 1.5, and the Number branch
				// below unboxes through Double.
				this.distance = Double.parseDouble(j.toString());
			}
			else if (obj != null && obj instanceof Number){
				this.distance = (double) obj;
			}
		}
		if (soapObject.v("Id")) {
			Object obj = soapObject.t("Id");
			if (obj != null && obj.getClass().equals(k.class)) {
				k j = (k)  obj;
				this.id = Integer.parseInt(j.toString());
			}
			else if (obj != null && obj instanceof Number){
				this.id = (int) obj;
			}
		}
	}
}
