/*
 * Holds one region record and maps it to and from ksoap2's KvmSerializable indexed-property form.
 * getProperty, getPropertyInfo and getPropertyCount agree on seven indices, 0 to 6, in the order
 * state, city, district, latitude, longitude, regionName, id. The constructor that takes a j reads
 * the same seven capitalized names. selected lies outside that index set, so it is never read from
 * a reply and never reported through getProperty.
 */
package com.FensaLio.WebServices.RegionService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.io.Serializable;
import java.util.Hashtable;

public class RegionEntity implements KvmSerializable, Serializable
{
	public String state ;
	public String city ;
	public String district ;
	public String latitude ;
	public String longitude ;
	public String regionName ;
	public int id ;
	/**
	 * No property index covers this field, so it stays false after either constructor and changes
	 * only when code assigns it directly.
	 */
	public boolean selected;
	
	/**
	 * Leaves every field at its default: null strings, id 0 and selected false.
	 */
	public RegionEntity() {}
	
	/**
	 * Index 6 returns id boxed as an Integer. Any index outside 0 to 6, such as 7 or -1, returns
	 * null rather than throwing.
	 */
	@Override
	public Object getProperty(int propertyIndex) {
		switch (propertyIndex)
		{
			case 0:
				return state;
			case 1:
				return city;
			case 2:
				return district;
			case 3:
				return latitude;
			case 4:
				return longitude;
			case 5:
				return regionName;
			case 6:
				return id;
		}
		return null;
	}
	
	@Override
	public void setProperty(int index, Object value) {
	}
	
	/**
	 * Index 6 is the only one given i_2.k, while the string fields get i_2.j. Each name matches
	 * the key the j constructor reads, so index 2 pairs with District, and an index outside 0 to 6
	 * leaves info unchanged.
	 */
	@Override
	public void getPropertyInfo(int propertyIndex, Hashtable properties, i_2 info)
	{
		switch (propertyIndex)
		{
			case 0:
				info.f = i_2.j;
				info.b = "State";
				break;
			case 1:
				info.f = i_2.j;
				info.b = "City";
				break;
			case 2:
				info.f = i_2.j;
				info.b = "District";
				break;
			case 3:
				info.f = i_2.j;
				info.b = "Latitude";
				break;
			case 4:
				info.f = i_2.j;
				info.b = "Longitude";
				break;
			case 5:
				info.f = i_2.j;
				info.b = "RegionName";
				break;
			case 6:
				info.f = i_2.k;
				info.b = "Id";
				break;
		}
	}
	
	/**
	 * A null soapObject returns at once, leaving the object as the no-argument constructor would.
	 * Each field is set only when soapObject.v is true for its name and soapObject.t returns a k
	 * or a String, otherwise the field keeps its default.
	 */
	public RegionEntity(j soapObject)
	{
			
		if (soapObject == null)
			return;
		if (soapObject.v("State"))
        {
            Object obj = soapObject.t("State");
            // getClass().equals matches only an object whose class is exactly k, so a subclass of
            // k skips this branch and falls to the String test.
            if (obj != null && obj.getClass().equals(k.class)){
				k primitive =(k) obj;
				state = primitive.toString();
			}
			else if (obj!= null && obj instanceof String){
				state = (String) obj;
			}
        }
		if (soapObject.v("City"))
        {
            Object obj = soapObject.t("City");
            if (obj != null && obj.getClass().equals(k.class)){
				k primitive =(k) obj;
				city = primitive.toString();
			}
			else if (obj!= null && obj instanceof String){
				city = (String) obj;
			}
        }
		if (soapObject.v("District"))
        {
            Object obj = soapObject.t("District");
            if (obj != null && obj.getClass().equals(k.class)){
				k primitive =(k) obj;
				district = primitive.toString();
			}
			else if (obj!= null && obj instanceof String){
				district = (String) obj;
			}
        }
		if (soapObject.v("Latitude"))
        {
            Object obj = soapObject.t("Latitude");
            if (obj != null && obj.getClass().equals(k.class)){
				k primitive =(k) obj;
				latitude = primitive.toString();
			}
			else if (obj!= null && obj instanceof String){
				latitude = (String) obj;
			}
        }
		if (soapObject.v("Longitude"))
        {
            Object obj = soapObject.t("Longitude");
            if (obj != null && obj.getClass().equals(k.class)){
				k primitive =(k) obj;
				longitude = primitive.toString();
			}
			else if (obj!= null && obj instanceof String){
				longitude = (String) obj;
			}
        }
		if (soapObject.v("RegionName"))
        {
            Object obj = soapObject.t("RegionName");
            if (obj != null && obj.getClass().equals(k.class)){
				k primitive =(k) obj;
				regionName = primitive.toString();
			}
			else if (obj!= null && obj instanceof String){
				regionName = (String) obj;
			}
        }
		if (soapObject.v("Id"))
        {
            Object obj = soapObject.t("Id");
            if (obj != null && obj.getClass().equals(k.class)){
				k primitive =(k) obj;
				// The text of the k is parsed as a decimal int, so "17" gives 17, and non-numeric
				// text throws NumberFormatException out of the constructor.
				id = Integer.parseInt(primitive.toString());
			}
			else if (obj!= null && obj instanceof Number){
				id = (Integer) obj;
			}
        }
	}
	
	/**
	 * Seven matches indices 0 to 6, so any change to the property set must update this count,
	 * getProperty and getPropertyInfo together.
	 */
	public int getPropertyCount() {
		return 7;
	}
}
