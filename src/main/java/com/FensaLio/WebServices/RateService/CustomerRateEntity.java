/*
 * Carries one customer rating and exposes it to ksoap2 through KvmSerializable. getProperty and
 * getPropertyInfo use the same index order 0 to 6, bounded by getPropertyCount, so a field that is
 * added or moved must change all three together. The constructor fills fields by element name from
 * a reply object, accepting either a value whose text is parsed or an already typed Number or
 * String. setProperty is empty, so ksoap2 writing into an instance through it changes nothing.
 */
package com.FensaLio.WebServices.RateService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

public class CustomerRateEntity implements KvmSerializable
{
	public int score;
	public int customerId;
	public int professionalId;
	public int sessionRequestId;
	public String comment;
	public String performedDate;
	public int id;
	
	@Override
	public Object getProperty(int propertyIndex) 
    {
		// Indices outside 0 to 6 return null; int fields come back boxed as Integer.
		switch(propertyIndex)
    	{
    		case 0:
    			return score;
    		case 1:
    			return customerId;
    		case 2:
    			return professionalId;
    		case 3:
    			return sessionRequestId;
    		case 4:
    			return comment;
    		case 5:
    			return performedDate;
    		case 6:
    			return id;
    	}
    	return null;
    }

    @Override 
    public int getPropertyCount() 
    {
    	// Must equal the number of cases in getProperty and getPropertyInfo.
    	return 7;
    }
	
	 /**
	  * Ignores every write, so fields are set only by the constructor or by direct assignment.
	  */
	 @Override
     public void setProperty(int index, Object value) 
     {
     }
    
    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, i_2 info) 
    {
    	// The name given for each index must match the element name the constructor reads and keep
    	// getProperty's order; an index outside 0 to 6 leaves info as it was.
    	switch(propertyIndex)
    	{
	    	case 0:
	    		info.f = i_2.k;
	    		info.b = "Score";
	    		break;
	    	case 1:
	    		info.f = i_2.k;
	    		info.b = "CustomerId";
	    		break;
	    	case 2:
	    		info.f = i_2.k;
	    		info.b = "ProfessionalId";
	    		break;
	    	case 3:
	    		info.f = i_2.k;
	    		info.b = "SessionRequestId";
	    		break;
	    	case 4:
	    		info.f = i_2.j;
	    		info.b = "Comment";
	    		break;
	    	case 5:
	    		info.f = i_2.j;
	    		info.b = "PerformedDate";
	    		break;
	    	case 6:
	    		info.f = i_2.k;
	    		info.b = "Id";
	    		break;
    	}
    }
    
    public CustomerRateEntity() {}
    
    /**
     * Fields whose element is absent keep their defaults, 0 or null, and a null argument yields an
     * all-default entity. For example, a Score element whose text is 4 sets score to 4.
     */
    public CustomerRateEntity(j soapObject)
    {
    	if (soapObject == null)
    		return;
    	if (soapObject.v("Score"))
        {
            Object obj = soapObject.t("Score");
            // Compares the exact class, not instanceof. Text that is not an integer makes
            // Integer.parseInt throw NumberFormatException out of the constructor.
            if (obj!= null && obj.getClass().equals(k.class)){
                k primitive = (k)obj;
            	this.score = Integer.parseInt(primitive.toString());
            }
            else if (obj!= null && obj instanceof Number){
                this.score = (Integer)obj;
            }
        }
    	if (soapObject.v("CustomerId"))
        {
            Object obj = soapObject.t("CustomerId");
            if (obj!= null && obj.getClass().equals(k.class)){
                k primitive = (k)obj;
            	this.customerId = Integer.parseInt(primitive.toString());
            }
            else if (obj!= null && obj instanceof Number){
                this.customerId = (Integer)obj;
            }
        }
    	if (soapObject.v("ProfessionalId"))
        {
            Object obj = soapObject.t("ProfessionalId");
            if (obj!= null && obj.getClass().equals(k.class)){
                k primitive = (k)obj;
            	this.professionalId = Integer.parseInt(primitive.toString());
            }
            else if (obj!= null && obj instanceof Number){
                this.professionalId = (Integer)obj;
            }
        }
    	if (soapObject.v("SessionRequestId"))
        {
            Object obj = soapObject.t("SessionRequestId");
            if (obj!= null && obj.getClass().equals(k.class)){
                k primitive = (k)obj;
            	this.sessionRequestId = Integer.parseInt(primitive.toString());
            }
            else if (obj!= null && obj instanceof Number){
                this.sessionRequestId = (Integer)obj;
            }
        }
    	if (soapObject.v("Comment"))
        {
            // Text fields take the string as it is, with no parsing, so they cannot throw here.
            Object obj = soapObject.t("Comment");
            if (obj!= null && obj.getClass().equals(k.class)){
                k primitive = (k)obj;
            	this.comment = primitive.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.comment = (String)obj;
            }
        }
    	if (soapObject.v("PerformedDate"))
        {
            Object obj = soapObject.t("PerformedDate");
            if (obj!= null && obj.getClass().equals(k.class)){
                k primitive = (k)obj;
            	this.performedDate = primitive.toString();
            }
            else if (obj!= null && obj instanceof String){
                this.performedDate = (String)obj;
            }
        }
    	if (soapObject.v("Id"))
        {
            Object obj = soapObject.t("Id");
            if (obj!= null && obj.getClass().equals(k.class)){
                k primitive = (k)obj;
            	this.id = Integer.parseInt(primitive.toString());
            }
            else if (obj!= null && obj instanceof Number){
                this.id = (Integer)obj;
            }
        }
    }
}
