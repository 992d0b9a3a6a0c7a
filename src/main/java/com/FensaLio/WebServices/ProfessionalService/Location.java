/*
 * Holds a latitude and longitude pair as text and exposes it to ksoap2 serialization by index.
 * Index 0 is latitude and index 1 is longitude in getProperty and getPropertyInfo alike, and
 * getPropertyCount returns 2 to match. The j-taking constructor reads the same "Latitude" and
 * "Longitude" keys. It takes either a k value through toString() or a plain String, and keeps the
 * text as is without numeric parsing.
 */
package com.FensaLio.WebServices.ProfessionalService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

public class Location implements KvmSerializable
{
    
    public String latitude;
    
    public String longitude;
    
    public Location()
    {
    }
    
    @Override
    public Object getProperty(int propertyIndex)
    {
        // Any index other than 0 or 1 returns null.
        if(propertyIndex==0)
        {
        	return latitude;
        }
        if(propertyIndex==1)
        {
        	return longitude;
        }
        return null;
    }
    
    @Override
    public int getPropertyCount()
    {
        return 2;
    }
    
    @Override
    public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable properties, i_2 info)
    {
    	// The capitalized names here must stay identical to the keys the constructor looks up.
    	if(propertyIndex==0)
    	{
    		info.f = i_2.j;
    		info.b = "Latitude";
    	}
    	if(propertyIndex==1)
    	{
    		info.f = i_2.j;
    		info.b = "Longitude";
    	}
    }
    
    @Override
    public void setProperty(int propertyIndex, Object value)
    {
    }
    
    public Location(j soapObject)
    {
        // With a null soapObject both coordinates stay null.
        if (soapObject == null)
            return;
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
    }
}
