/*
 * Holds one bank record of four strings and exposes it to ksoap2 serialization by index.
 * getProperty, getPropertyInfo and getPropertyCount must agree that index 0 is id, 1 name, 2 code
 * and 3 fullName. The j-taking constructor fills the same fields by looking up each element name
 * in soapObject. For each name it accepts either a k value, read through toString(), or a plain
 * String.
 */
package com.FensaLio.WebServices.ProfessionalService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

public class Bank implements KvmSerializable
{
    
    public String id;
    
    public String name;
    
    public String code;
    
    public String fullName;
    
    /**
     * Leaves all four fields null; they are then set only by assigning the public fields directly.
     */
    public Bank()
    {
    }
    
    @Override
    public Object getProperty(int propertyIndex)
    {
        // Indexes outside 0..3 match none of the checks below, so the call returns null.
        if(propertyIndex==0)
        {
        	return id;
        }
        if(propertyIndex==1)
        {
        	return name;
        }
        if(propertyIndex==2)
        {
        	return code;
        }
        if(propertyIndex==3)
        {
        	return fullName;
        }
        return null;
    }
    
    @Override
    public int getPropertyCount()
    {
        // Must equal the number of indexes that getProperty and getPropertyInfo handle, here 0
        // through 3.
        return 4;
    }
    
    @Override
    public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable properties, i_2 info)
    {
    	// These names are the same keys the constructor reads, so a rename must change both
    	// places. Index 3 uses "FullName" while the other three are lower-case. An index outside
    	// 0..3 leaves info untouched.
    	if(propertyIndex==0)
    	{
    		info.f = i_2.j;
    		info.b = "id";
    	}
    	if(propertyIndex==1)
    	{
    		info.f = i_2.j;
    		info.b = "name";
    	}
    	if(propertyIndex==2)
    	{
    		info.f = i_2.j;
    		info.b = "code";
    	}
    	if(propertyIndex==3)
    	{
    		info.f = i_2.j;
    		info.b = "FullName";
    	}
    }
    
    @Override
    public void setProperty(int propertyIndex, Object value)
    {
    }
    
    public Bank(j soapObject)
    {
        // A null soapObject gives an object whose fields are all null, without throwing.
        if (soapObject == null)
            return;
        // Each field is set only when its key is present and its value is exactly a k or a String.
        // A null value or any other type leaves the field null.
        if (soapObject.v("id"))
        {
            Object obj = soapObject.t("id");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.id = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.id = (String)obj;
            }
        }
        if (soapObject.v("name"))
        {
            Object obj = soapObject.t("name");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.name = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.name = (String)obj;
            }
        }
        if (soapObject.v("code"))
        {
            Object obj = soapObject.t("code");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.code = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.code = (String)obj;
            }
        }
        if (soapObject.v("FullName"))
        {
            Object obj = soapObject.t("FullName");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.fullName = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.fullName = (String)obj;
            }
        }
    }
}
