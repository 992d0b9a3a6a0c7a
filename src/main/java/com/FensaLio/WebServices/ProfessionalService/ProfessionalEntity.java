/*
 * Holds a professional's profile for ksoap2 serialization: 28 properties, addressed by index 0..27
 * in both getProperty and getPropertyInfo. The profile covers contact and identity text, flags,
 * rating numbers, an image, and two service lists. The j-taking constructor reads each element
 * name from soapObject and converts it by field type. Strings take a k through toString() or a
 * String. Ints and the double are parsed from a k's text or taken from a Number. Booleans use
 * Boolean.parseBoolean on a k's text or take a Boolean. Image and the two service lists are
 * wrapped in VectorByte and VectorServiceEntity, which getProperty later hands back.
 */
package com.FensaLio.WebServices.ProfessionalService;

import com.FensaLio.WebServices.VectorByte;
import com.FensaLio.WebServices.VectorServiceEntity;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

public class ProfessionalEntity implements KvmSerializable
{
    
    /**
     * Most of the text fields below hold the received text unchanged; none is parsed or checked
     * here.
     */
    public String name;
    
    public String email;
    
    public String document;
    
    public String gender;
    
    public String phones;
    
    public String offeredServices;
    
    public String transportation;
    
    public boolean hasStretcher;
    
    public String formation;
    
    /**
     * Built only from the k found under "Image"; getProperty turns it into a String for index 9.
     */
    public VectorByte image;
    
    /**
     * Dates such as creationDate, lastUpdate, birthdate and markedAsFavoriteAt are kept as raw
     * text, not as date objects.
     */
    public String creationDate;
    
    public String lastUpdate;
    
    public String code;
    
    public String currentLatitude;
    
    public String currentLongitude;
    
    /**
     * Built from the nested j under "ProvidedServices"; suggestedServices is built the same way
     * from "SuggestedServices".
     */
    public VectorServiceEntity providedServices;
    
    public String birthdate;
    
    public String address;
    
    public String bank;
    
    public String agency;
    
    public String account;
    
    /**
     * Stays 0.0 when "RateScore" is missing, and rateCount stays 0 likewise, so an unrated profile
     * and a missing value cannot be told apart.
     */
    public double rateScore;
    
    public int rateCount;
    
    public boolean isFavorite;
    
    public String markedAsFavoriteAt;
    
    public boolean hasMassageChair;
    
    public VectorServiceEntity suggestedServices;
    
    public int id;
    
    /**
     * Every String and vector field starts null, numbers at 0 and flags at false.
     */
    public ProfessionalEntity()
    {
    }
    
    @Override
    public Object getProperty(int propertyIndex)
    {
        // The boolean, int and double fields are returned boxed. The two VectorServiceEntity
        // fields are returned as the objects themselves.
        if(propertyIndex==0)
        {
        	return name;
        }
        if(propertyIndex==1)
        {
        	return email;
        }
        if(propertyIndex==2)
        {
        	return document;
        }
        if(propertyIndex==3)
        {
        	return gender;
        }
        if(propertyIndex==4)
        {
        	return phones;
        }
        if(propertyIndex==5)
        {
        	return offeredServices;
        }
        if(propertyIndex==6)
        {
        	return transportation;
        }
        if(propertyIndex==7)
        {
        	return hasStretcher;
        }
        if(propertyIndex==8)
        {
        	return formation;
        }
        if(propertyIndex==9)
        {
        	// Unlike the other indexes, this returns a String built from the field rather than the
        	// field itself, or null when image is null.
        	return image == null ? null : image.toString();
        }
        if(propertyIndex==10)
        {
        	return creationDate;
        }
        if(propertyIndex==11)
        {
        	return lastUpdate;
        }
        if(propertyIndex==12)
        {
        	return code;
        }
        if(propertyIndex==13)
        {
        	return currentLatitude;
        }
        if(propertyIndex==14)
        {
        	return currentLongitude;
        }
        if(propertyIndex==15)
        {
        	return providedServices;
        }
        if(propertyIndex==16)
        {
        	return birthdate;
        }
        if(propertyIndex==17)
        {
        	return address;
        }
        if(propertyIndex==18)
        {
        	return bank;
        }
        if(propertyIndex==19)
        {
        	return agency;
        }
        if(propertyIndex==20)
        {
        	return account;
        }
        if(propertyIndex==21)
        {
        	return rateScore;
        }
        if(propertyIndex==22)
        {
        	return rateCount;
        }
        if(propertyIndex==23)
        {
        	return isFavorite;
        }
        if(propertyIndex==24)
        {
        	return markedAsFavoriteAt;
        }
        if(propertyIndex==25)
        {
        	return hasMassageChair;
        }
        if(propertyIndex==26)
        {
        	return suggestedServices;
        }
        if(propertyIndex==27)
        {
        	return id;
        }
        // Indexes outside 0..27 return null.
        return null;
    }
    
    @Override
    public int getPropertyCount()
    {
        // Must match the highest index handled in getProperty and getPropertyInfo plus one: 27 + 1
        // = 28. Adding a property means extending all three methods and the constructor together.
        return 28;
    }
    
    @Override
    public void getPropertyInfo(int propertyIndex, @SuppressWarnings("rawtypes") Hashtable properties, i_2 info)
    {
    	// Each index pairs a type constant with the key the constructor reads. Text uses i_2.j,
    	// the three flags (7, 23, 25) use i_2.m, and the ints (22, 27) use i_2.k. The two service
    	// lists (15, 26) use i_2.n, and RateScore at 21 is given Double.class directly. An index
    	// outside 0..27 leaves info untouched.
    	if(propertyIndex==0)
    	{
    		info.f = i_2.j;
    		info.b = "Name";
    	}
    	if(propertyIndex==1)
    	{
    		info.f = i_2.j;
    		info.b = "Email";
    	}
    	if(propertyIndex==2)
    	{
    		info.f = i_2.j;
    		info.b = "Document";
    	}
    	if(propertyIndex==3)
    	{
    		info.f = i_2.j;
    		info.b = "Gender";
    	}
    	if(propertyIndex==4)
    	{
    		info.f = i_2.j;
    		info.b = "Phones";
    	}
    	if(propertyIndex==5)
    	{
    		info.f = i_2.j;
    		info.b = "OfferedServices";
    	}
    	if(propertyIndex==6)
    	{
    		info.f = i_2.j;
    		info.b = "Transportation";
    	}
    	if(propertyIndex==7)
    	{
    		info.f = i_2.m;
    		info.b = "HasStretcher";
    	}
    	if(propertyIndex==8)
    	{
    		info.f = i_2.j;
    		info.b = "Formation";
    	}
    	// Image is described with i_2.j, the same constant as the plain text properties.
    	if(propertyIndex==9)
    	{
    		info.f = i_2.j;
    		info.b = "Image";
    	}
    	if(propertyIndex==10)
    	{
    		info.f = i_2.j;
    		info.b = "CreationDate";
    	}
    	if(propertyIndex==11)
    	{
    		info.f = i_2.j;
    		info.b = "LastUpdate";
    	}
    	if(propertyIndex==12)
    	{
    		info.f = i_2.j;
    		info.b = "Code";
    	}
    	if(propertyIndex==13)
    	{
    		info.f = i_2.j;
    		info.b = "CurrentLatitude";
    	}
    	if(propertyIndex==14)
    	{
    		info.f = i_2.j;
    		info.b = "CurrentLongitude";
    	}
    	if(propertyIndex==15)
    	{
    		info.f = i_2.n;
    		info.b = "ProvidedServices";
    	}
    	if(propertyIndex==16)
    	{
    		info.f = i_2.j;
    		info.b = "Birthdate";
    	}
    	if(propertyIndex==17)
    	{
    		info.f = i_2.j;
    		info.b = "Address";
    	}
    	if(propertyIndex==18)
    	{
    		info.f = i_2.j;
    		info.b = "Bank";
    	}
    	if(propertyIndex==19)
    	{
    		info.f = i_2.j;
    		info.b = "Agency";
    	}
    	if(propertyIndex==20)
    	{
    		info.f = i_2.j;
    		info.b = "Account";
    	}
    	if(propertyIndex==21)
    	{
    		// Only this property uses a platform class in place of an i_2 constant.
    		info.f = Double.class;
    		info.b = "RateScore";
    	}
    	if(propertyIndex==22)
    	{
    		info.f = i_2.k;
    		info.b = "RateCount";
    	}
    	if(propertyIndex==23)
    	{
    		info.f = i_2.m;
    		info.b = "IsFavorite";
    	}
    	if(propertyIndex==24)
    	{
    		info.f = i_2.j;
    		info.b = "MarkedAsFavoriteAt";
    	}
    	if(propertyIndex==25)
    	{
    		info.f = i_2.m;
    		info.b = "HasMassageChair";
    	}
    	if(propertyIndex==26)
    	{
    		info.f = i_2.n;
    		info.b = "SuggestedServices";
    	}
    	if(propertyIndex==27)
    	{
    		info.f = i_2.k;
    		info.b = "Id";
    	}
    }
    
    @Override
    public void setProperty(int propertyIndex, Object value)
    {
    }
    
    public ProfessionalEntity(j soapObject)
    {
        // A null soapObject leaves every field at its default without throwing.
        if (soapObject == null)
            return;
        // A key that is absent, or whose value is null or of another type, leaves the field
        // unchanged.
        if (soapObject.v("Name"))
        {
            Object obj = soapObject.t("Name");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.name = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.name = (String)obj;
            }
        }
        if (soapObject.v("Email"))
        {
            Object obj = soapObject.t("Email");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.email = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.email = (String)obj;
            }
        }
        if (soapObject.v("Document"))
        {
            Object obj = soapObject.t("Document");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.document = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.document = (String)obj;
            }
        }
        if (soapObject.v("Gender"))
        {
            Object obj = soapObject.t("Gender");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.gender = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.gender = (String)obj;
            }
        }
        if (soapObject.v("Phones"))
        {
            Object obj = soapObject.t("Phones");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.phones = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.phones = (String)obj;
            }
        }
        if (soapObject.v("OfferedServices"))
        {
            Object obj = soapObject.t("OfferedServices");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.offeredServices = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.offeredServices = (String)obj;
            }
        }
        if (soapObject.v("Transportation"))
        {
            Object obj = soapObject.t("Transportation");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.transportation = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.transportation = (String)obj;
            }
        }
        // Boolean.parseBoolean gives true only for "true" in any letter case. For example "TRUE"
        // gives true, while "1", "yes" or "" give false. IsFavorite and HasMassageChair below
        // follow the same rule.
        if (soapObject.v("HasStretcher"))
        {
            Object obj = soapObject.t("HasStretcher");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.hasStretcher = Boolean.parseBoolean(primitive.toString());
            }else if (obj!= null && obj instanceof Boolean){
                this.hasStretcher = (Boolean)obj;
            }
        }
        if (soapObject.v("Formation"))
        {
            Object obj = soapObject.t("Formation");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.formation = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.formation = (String)obj;
            }
        }
        // The value is cast to k and passed whole to VectorByte, so the field is set whenever the
        // key exists, with no separate null or type branch.
        if (soapObject.v("Image"))
        {
            k imageData = (k)soapObject.t("Image");
            this.image = new VectorByte(imageData);
        }
        if (soapObject.v("CreationDate"))
        {
            Object obj = soapObject.t("CreationDate");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.creationDate = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.creationDate = (String)obj;
            }
        }
        if (soapObject.v("LastUpdate"))
        {
            Object obj = soapObject.t("LastUpdate");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.lastUpdate = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.lastUpdate = (String)obj;
            }
        }
        if (soapObject.v("Code"))
        {
            Object obj = soapObject.t("Code");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.code = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.code = (String)obj;
            }
        }
        if (soapObject.v("CurrentLatitude"))
        {
            Object obj = soapObject.t("CurrentLatitude");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.currentLatitude = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.currentLatitude = (String)obj;
            }
        }
        if (soapObject.v("CurrentLongitude"))
        {
            Object obj = soapObject.t("CurrentLongitude");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.currentLongitude = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.currentLongitude = (String)obj;
            }
        }
        // The nested value is cast to j and converted as a whole by VectorServiceEntity;
        // SuggestedServices below works the same way.
        if (soapObject.v("ProvidedServices"))
        {
            j servicesObject = (j)soapObject.t("ProvidedServices");
            this.providedServices = new VectorServiceEntity(servicesObject);
        }
        if (soapObject.v("Birthdate"))
        {
            Object obj = soapObject.t("Birthdate");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.birthdate = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.birthdate = (String)obj;
            }
        }
        if (soapObject.v("Address"))
        {
            Object obj = soapObject.t("Address");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.address = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.address = (String)obj;
            }
        }
        // Bank, Agency and Account arrive as plain text here, not as a nested Bank object.
        if (soapObject.v("Bank"))
        {
            Object obj = soapObject.t("Bank");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.bank = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.bank = (String)obj;
            }
        }
        if (soapObject.v("Agency"))
        {
            Object obj = soapObject.t("Agency");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.agency = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.agency = (String)obj;
            }
        }
        if (soapObject.v("Account"))
        {
            Object obj = soapObject.t("Account");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.account = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.account = (String)obj;
            }
        }
        // A k with text "4.5" gives 4.5. Text that is not a number makes Double.parseDouble throw
        // NumberFormatException out of the constructor.
        if (soapObject.v("RateScore"))
        {
            Object obj = soapObject.t("RateScore");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.rateScore = Double.parseDouble(primitive.toString());
            }else if (obj!= null && obj instanceof Number){
                this.rateScore = (Double)obj;
            }
        }
        // For a k with text "12", rateCount becomes 12. Text such as "" throws
        // NumberFormatException.
        if (soapObject.v("RateCount"))
        {
            Object obj = soapObject.t("RateCount");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.rateCount = Integer.parseInt(primitive.toString());
            }else if (obj!= null && obj instanceof Number){
                this.rateCount = (Integer)obj;
            }
        }
        if (soapObject.v("IsFavorite"))
        {
            Object obj = soapObject.t("IsFavorite");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.isFavorite = Boolean.parseBoolean(primitive.toString());
            }else if (obj!= null && obj instanceof Boolean){
                this.isFavorite = (Boolean)obj;
            }
        }
        if (soapObject.v("MarkedAsFavoriteAt"))
        {
            Object obj = soapObject.t("MarkedAsFavoriteAt");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.markedAsFavoriteAt = primitive.toString();
            }else if (obj!= null && obj instanceof String){
                this.markedAsFavoriteAt = (String)obj;
            }
        }
        if (soapObject.v("HasMassageChair"))
        {
            Object obj = soapObject.t("HasMassageChair");
            if (obj != null && obj.getClass().equals(k.class)){
                k primitive = (k) obj;
                this.hasMassageChair = Boolean.parseBoolean(primitive.toString());
            }else if (obj!= null && obj instanceof Boolean){
                this.hasMassageChair = (Boolean)obj;
            }
        }
        if (soapObject.v("SuggestedServices"))
        {
            j servicesObject = (j)soapObject.t("SuggestedServices");
            this.suggestedServices = new VectorServiceEntity(servicesObject);
        }
        // Id is read last, but the order does not matter since each key sets only its own field.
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
