/*
 * Holds one coverage row for a professional: two int ids, three place names, a coordinate pair as
 * text, and its own int id. getProperty and getPropertyInfo share the index order 0..7, and
 * getPropertyCount returns 8 to match. The j-taking constructor reads each element name from
 * soapObject into the field of the same index. Int fields accept a k, parsed with
 * Integer.parseInt, or a Number. String fields accept a k, through toString(), or a String.
 */
package com.FensaLio.WebServices.ProfessionalService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

public class ProfessionalCoverageEntity implements KvmSerializable
{
    
    public int professionalId;
    
    public int regionId;
    
    public String state;
    
    public String city;
    
    public String district;
    
    public String latitude;
    
    public String longitude;
    
    public int id;
    
    /**
     * All String fields start null and the three ints start at 0.
     */
    public ProfessionalCoverageEntity()
    {
    }
    
    @Override
    public Object getProperty(int propertyIndex)
    {
        // The int fields at indexes 0, 1 and 7 are returned boxed as Integer.
        if(propertyIndex==0)
        {
        	return professionalId;
        }
        if(propertyIndex==1)
        {
        	return regionId;
        }
        if(propertyIndex==2)
        {
        	return state;
        }
        if(propertyIndex==3)
        {
        	return city;
        }
        if(propertyIndex==4)
        {
        	return district;
        }
        if(propertyIndex==5)
        {
        	return latitude;
        }
        if(propertyIndex==6)
        {
        	return longitude;
        }
        if(propertyIndex==7)
        {
        	return id;
        }
        // Indexes outside 0..7 return null.
        return null;
    }
    
    @Override
    public int getPropertyCount()
    {
        return 8;
    }
    
    @Override
    public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable properties, i_2 info)
    {
    	// The int properties (0, 1, 7) get i_2.k and the five String properties get i_2.j. A new
    	// property should follow the pattern for its field type, add a matching key in the
    	// constructor, and raise getPropertyCount.
    	if(propertyIndex==0)
    	{
    		info.f = i_2.k;
    		info.b = "ProfessionalId";
    	}
    	if(propertyIndex==1)
    	{
    		info.f = i_2.k;
    		info.b = "RegionId";
    	}
    	if(propertyIndex==2)
    	{
    		info.f = i_2.j;
    		info.b = "State";
    	}
    	if(propertyIndex==3)
    	{
    		info.f = i_2.j;
    		info.b = "City";
    	}
    	if(propertyIndex==4)
    	{
    		info.f = i_2.j;
    		info.b = "District";
    	}
    	if(propertyIndex==5)
    	{
    		info.f = i_2.j;
    		info.b = "Latitude";
    	}
    	if(propertyIndex==6)
    	{
    		info.f = i_2.j;
    		info.b = "Longitude";
    	}
    	if(propertyIndex==7)
    	{
    		info.f = i_2.k;
    		info.b = "Id";
    	}
    }
    
    @Override
    public void setProperty(int propertyIndex, Object value)
    {
    }
    
    public ProfessionalCoverageEntity(j soapObject)
    {
        // A null soapObject leaves every field at its default instead of throwing.
        if (soapObject == null)
            return;
        // For a k whose text is "42", professionalId becomes 42. Text such as "4.2" or "" makes
        // Integer.parseInt throw NumberFormatException, which escapes the constructor. If the key
        // is missing, the field stays 0, so an absent id and a real 0 look the same.
        if (soapObject.v("ProfessionalId"))
        {
            Object obj = soapObject.t("ProfessionalId");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.professionalId = Integer.parseInt(primitive.toString());
            }else if (obj!= null && obj instanceof Number){
                this.professionalId = (Integer)obj;
            }
        }
        if (soapObject.v("RegionId"))
        {
            Object obj = soapObject.t("RegionId");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.regionId = Integer.parseInt(primitive.toString());
            }else if (obj!= null && obj instanceof Number){
                this.regionId = (Integer)obj;
            }
        }
        // A String key that is present but holds any type other than k or String leaves the field
        // null.
        if (soapObject.v("State"))
        {
            Object obj = soapObject.t("State");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.state = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.state = (String)obj;
            }
        }
        if (soapObject.v("City"))
        {
            Object obj = soapObject.t("City");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.city = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.city = (String)obj;
            }
        }
        if (soapObject.v("District"))
        {
            Object obj = soapObject.t("District");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.district = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.district = (String)obj;
            }
        }
        // Latitude and Longitude are kept as the text received, with no numeric conversion.
        if (soapObject.v("Latitude"))
        {
            Object obj = soapObject.t("Latitude");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.latitude = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.latitude = (String)obj;
            }
        }
        if (soapObject.v("Longitude"))
        {
            Object obj = soapObject.t("Longitude");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.longitude = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.longitude = (String)obj;
            }
        }
        if (soapObject.v("Id"))
        {
            Object obj = soapObject.t("Id");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.id = Integer.parseInt(primitive.toString());
            }else if (obj!= null && obj instanceof Number){
                this.id = (Integer)obj;
            }
        }
    }
}
