/*
 * Holds one working-time slot for a professional: a week day number, start and end times as text,
 * the professional's id and the slot's own id. Index order 0..4 is shared by getProperty and
 * getPropertyInfo, and getPropertyCount returns 5 to match. The j-taking constructor reads the
 * same element names from soapObject. Int fields accept a k, parsed with Integer.parseInt, or a
 * Number. Time fields accept a k, through toString(), or a String.
 */
package com.FensaLio.WebServices.ProfessionalService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

public class ProfessionalWorkingTimesEntity implements KvmSerializable
{
    
    /**
     * Kept as whatever integer arrives; no range check is applied here.
     */
    public int weekDay;
    
    /**
     * Start and end times stay as the text received; nothing compares them or checks that end
     * follows start.
     */
    public String startTime;
    
    public String endTime;
    
    public int professionalId;
    
    public int id;
    
    public ProfessionalWorkingTimesEntity()
    {
    }
    
    @Override
    public Object getProperty(int propertyIndex)
    {
        // The three int fields are returned boxed as Integer.
        if(propertyIndex==0)
        {
        	return weekDay;
        }
        if(propertyIndex==1)
        {
        	return startTime;
        }
        if(propertyIndex==2)
        {
        	return endTime;
        }
        if(propertyIndex==3)
        {
        	return professionalId;
        }
        if(propertyIndex==4)
        {
        	return id;
        }
        // Indexes outside 0..4 return null.
        return null;
    }
    
    @Override
    public int getPropertyCount()
    {
        return 5;
    }
    
    @Override
    public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable properties, i_2 info)
    {
    	// Int properties (0, 3, 4) use i_2.k and the two time strings use i_2.j. The names must
    	// match the constructor's keys. An index outside 0..4 leaves info untouched.
    	if(propertyIndex==0)
    	{
    		info.f = i_2.k;
    		info.b = "WeekDay";
    	}
    	if(propertyIndex==1)
    	{
    		info.f = i_2.j;
    		info.b = "StartTime";
    	}
    	if(propertyIndex==2)
    	{
    		info.f = i_2.j;
    		info.b = "EndTime";
    	}
    	if(propertyIndex==3)
    	{
    		info.f = i_2.k;
    		info.b = "ProfessionalId";
    	}
    	if(propertyIndex==4)
    	{
    		info.f = i_2.k;
    		info.b = "Id";
    	}
    }
    
    @Override
    public void setProperty(int propertyIndex, Object value)
    {
    }
    
    public ProfessionalWorkingTimesEntity(j soapObject)
    {
        // A null soapObject leaves the ints at 0 and both times null.
        if (soapObject == null)
            return;
        // For a k with text "3", weekDay becomes 3. Non-numeric text such as "Mon" throws
        // NumberFormatException out of the constructor. A missing key leaves 0, the same as a sent
        // 0.
        if (soapObject.v("WeekDay"))
        {
            Object obj = soapObject.t("WeekDay");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.weekDay = Integer.parseInt(primitive.toString());
            }else if (obj!= null && obj instanceof Number){
                this.weekDay = (Integer)obj;
            }
        }
        if (soapObject.v("StartTime"))
        {
            Object obj = soapObject.t("StartTime");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.startTime = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.startTime = (String)obj;
            }
        }
        if (soapObject.v("EndTime"))
        {
            Object obj = soapObject.t("EndTime");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.endTime = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.endTime = (String)obj;
            }
        }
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
        // A missing "Id" leaves id at 0; the other fields are still filled.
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
