/*
 * Carries one rating with its three scores (punctuality, technical quality, ethic) and a double
 * generalRate, and exposes it to ksoap2 through KvmSerializable. getProperty and getPropertyInfo
 * share the index order 0 to 9 that getPropertyCount bounds, so the three must change together.
 * The constructor copies each field from a reply object by element name, parsing text values and
 * taking typed Number or String values directly; absent elements leave the defaults 0 or null.
 * setProperty ignores writes.
 */
package com.FensaLio.WebServices.RateService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

public class RateEntity implements KvmSerializable
{
	/**
	 * Each score is stored as it was sent, with no range check in this class.
	 */
	public int punctuality;
	public int technicalQuality;
	public int ethic;
	public int customerId;
	public int professionalId;
	public String comment;
	public String performedDate;
	/**
	 * The only floating-point field; it sits at index 7 in both property methods.
	 */
	public double generalRate;
	public int sessionRequestId;
	public int id;
	
	@Override
	public Object getProperty(int propertyIndex) 
    {
		// Out-of-range indices return null; numbers come back boxed, with generalRate as a Double.
		switch(propertyIndex)
    	{
    		case 0:
    			return punctuality;
    		case 1:
    			return technicalQuality;
    		case 2:
    			return ethic;
    		case 3:
    			return customerId;
    		case 4:
    			return professionalId;
    		case 5:
    			return comment;
    		case 6:
    			return performedDate;
    		case 7:
    			return generalRate;
    		case 8:
    			return sessionRequestId;
    		case 9:
    			return id;
    	}
    	return null;
    }

    @Override 
    public int getPropertyCount() 
    {
    	// Equals the ten cases handled by getProperty and getPropertyInfo.
    	return 10;
    }
	
	 /**
	  * Empty, so writes through KvmSerializable leave every field unchanged.
	  */
	 @Override
     public void setProperty(int index, Object value) 
     {
     }
    
    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, i_2 info) 
    {
    	// Each name must equal the element name the constructor reads for the same field, in
    	// getProperty's order; indices outside 0 to 9 leave info untouched.
    	switch(propertyIndex)
    	{
	    	case 0:
	    		info.f = i_2.k;
	    		info.b = "Punctuality";
	    		break;
	    	case 1:
	    		info.f = i_2.k;
	    		info.b = "TechnicalQuality";
	    		break;
	    	case 2:
	    		info.f = i_2.k;
	    		info.b = "Ethic";
	    		break;
	    	case 3:
	    		info.f = i_2.k;
	    		info.b = "CustomerId";
	    		break;
	    	case 4:
	    		info.f = i_2.k;
	    		info.b = "ProfessionalId";
	    		break;
	    	case 5:
	    		info.f = i_2.j;
	    		info.b = "Comment";
	    		break;
	    	case 6:
	    		info.f = i_2.j;
	    		info.b = "PerformedDate";
	    		break;
	    	case 7:
	    		// The double field is described with Double.class instead of the constant that the
	    		// integer and string cases use.
	    		info.f = Double.class;
	    		info.b = "GeneralRate";
	    		break;
	    	case 8:
	    		info.f = i_2.k;
	    		info.b = "SessionRequestId";
	    		break;
	    	case 9:
	    		info.f = i_2.k;
	    		info.b = "Id";
	    		break;
    	}
    }
    
    public RateEntity() {}
    
    /**
     * A null argument or an absent element leaves the field at 0 or null, so a partial reply
     * yields a partly filled entity. For example, Punctuality text 5 and GeneralRate text 4.5 give
     * punctuality 5 and generalRate 4.5.
     */
    public RateEntity(j soapObject)
    {
    	if (soapObject == null)
    		return;
    	if (soapObject.v("Punctuality"))
        {
            Object obj = soapObject.t("Punctuality");
            // Compares the exact class rather than using instanceof; text that is not an integer
            // throws NumberFormatException from the constructor.
            if (obj!= null && obj.getClass().equals(k.class)){
                k primitive = (k)obj;
            	this.punctuality = Integer.parseInt(primitive.toString());
            }
            else if (obj!= null && obj instanceof Number){
                this.punctuality = (Integer)obj;
            }
        }
    	if (soapObject.v("TechnicalQuality"))
        {
            Object obj = soapObject.t("TechnicalQuality");
            if (obj!= null && obj.getClass().equals(k.class)){
                k primitive = (k)obj;
            	this.technicalQuality = Integer.parseInt(primitive.toString());
            }
            else if (obj!= null && obj instanceof Number){
                this.technicalQuality = (Integer)obj;
            }
        }
    	if (soapObject.v("Ethic"))
        {
            Object obj = soapObject.t("Ethic");
            if (obj!= null && obj.getClass().equals(k.class)){
                k primitive = (k)obj;
            	this.ethic = Integer.parseInt(primitive.toString());
            }
            else if (obj!= null && obj instanceof Number){
                this.ethic = (Integer)obj;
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
    	// String elements are copied as text with no parsing.
    	if (soapObject.v("Comment"))
        {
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
    	if (soapObject.v("GeneralRate"))
        {
            Object obj = soapObject.t("GeneralRate");
            if (obj!= null && obj.getClass().equals(k.class)){
                k primitive = (k)obj;
            	// Parsed with Double.parseDouble, so text such as 3.75 keeps its fraction;
            	// malformed text throws NumberFormatException.
            	this.generalRate = Double.parseDouble(primitive.toString());
            }
            else if (obj!= null && obj instanceof Number){
                this.generalRate = (Double)obj;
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
    	// Each block reads only its own element, so the order of these blocks does not change the
    	// result.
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
