/*
 * Holds a message, an integer code and a DiscountVoucherEntity parsed from a SOAP reply, and
 * exposes them as a KvmSerializable with three indexed properties. getProperty and getPropertyInfo
 * share one index order: 0 Message, 1 Code, 2 Data. Any change must be mirrored in both and in
 * getPropertyCount. The j-taking constructor fills the fields; anything absent or of an unmatched
 * type keeps its default of null or 0.
 */
package com.FensaLio.WebServices.DiscountService;

import com.FensaLio.WebServices.DiscountVoucherEntity;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

public class ResultSetOfDiscountVoucherEntity implements KvmSerializable {

    	    public String message;
    
    	    public int code;
    
    	    public DiscountVoucherEntity data;
    
    
		@Override
    	public Object getProperty(int propertyIndex)
    	{
    		// Indexes outside 0..2 return null. code is returned boxed as an Integer.
    		switch (propertyIndex)
    		{
    		case 0:
    			return this.message;
        
    		case 1:
    			return this.code;
        
    		case 2:
    			return this.data;
        
    	    }
    	    return null;
    	}
    	
    	@Override
    	public int getPropertyCount() 
    	{
    		// Must equal the number of cases handled by getProperty and getPropertyInfo.
    		return 3;
    	}
    
    	@SuppressWarnings("rawtypes")
	@Override
    	public void getPropertyInfo(int propertyIndex,Hashtable arg1, i_2 propertyInfo) 
    	{
    		// Indexes outside 0..2 leave propertyInfo unchanged.
    		switch(propertyIndex)
    		{
    		case 0:
    			propertyInfo.f = i_2.j;
    			propertyInfo.b = "Message";
    			break;
    		case 1:
    			propertyInfo.f = i_2.k;
    			propertyInfo.b = "Code";
    			break;
    		case 2:
    			propertyInfo.f = DiscountVoucherEntity.class;
    			propertyInfo.b = "Data";
    			break;
    	      }
    	}
    
    	@Override
    	public void setProperty(int arg0, Object arg1)
    	{
    	}
    	

    	public ResultSetOfDiscountVoucherEntity()
    	{
    		
    	}
    	
    	public ResultSetOfDiscountVoucherEntity(j input)
    	{
    		// A null input leaves message null, code 0 and data null.
    		if (input == null)
    			return;
    		if (input.v("Message"))
    		{
    			// The value is accepted either as a k, converted with toString, or as a String.
    			// Any other type leaves message null.
    			Object obj = (Object)input.t("Message");
    		    if (obj!=null && obj.getClass().equals(k.class)){
    		         this.message = ((k)obj).toString();
    				}
    		    else if (obj!=null && obj instanceof java.lang.String){
    		         this.message = (java.lang.String) obj;
    				}
    		}
    		if (input.v("Code"))
    		{
    			Object obj = (Object)input.t("Code");
    		    if (obj!=null && obj.getClass().equals(k.class)){
    		    	// Parses base-10 text: for example, "12" gives 12. Non-numeric or out-of-range
    		    	// text throws NumberFormatException out of the constructor.
    		    	this.code = Integer.parseInt(((k)obj).toString());
    				}
    		    else if (obj!=null && obj instanceof java.lang.Number){
    		    	// The cast to Integer throws ClassCastException for other Number types, such
    		    	// as a Long.
    		    	this.code = (java.lang.Integer) obj;
    				}
    		}
    		if (input.v("Data"))
    		{
    			// The Data value is cast to j with no null or type check and passed straight to
    			// the DiscountVoucherEntity constructor.
    			j j_data = (j)input.t("Data") ;
    			this.data = new DiscountVoucherEntity(j_data);
    			
    		}


    	}

}
