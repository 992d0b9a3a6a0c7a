/*
 * Carries nineteen configuration values and maps them both ways. The constructor taking j copies
 * each value in by its wire name. getProperty, getPropertyInfo and getPropertyCount expose the
 * same values by index 0 to 18. Both switches list the fields in the same order, so adding or
 * moving a field means changing both switches and the count together. setProperty ignores its
 * arguments, so values arrive only through the j constructor or by direct assignment to the public
 * fields.
 */
package com.FensaLio.WebServices.ConfigService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

public class SystemConfigEntity implements KvmSerializable { 


   /**
    * Each wire name is the field name with its first letter in upper case, in both the constructor
    * and getPropertyInfo. A value absent from the reply leaves the field at 0, false, 0.0 or null.
    */
   public int minimumSessionRequestTime;
   public int searchRange;
   public String usageTerms;
   public int maxCancelTime;
   public int retriesLimit;
   public int searchNearbyTimeLimit;
   public String sourceZipCode;
   public String iosCustomerAppVersion;
   public String androidCustomerAppVersion;
   public String iosProfessionalAppVersion;
   public String androidProfessionalAppVersion;
   public String discountRule;
   public String campaign;
   public int validity;
   public int discountType;
   public boolean isPercentage;
   public boolean isCumulative;
   public double discountValue;
   public int id;

   public SystemConfigEntity()
   {
   }

/**
 * Returns the field for an index as an object, so int, boolean and double values come back boxed;
 * index 15, for example, gives a Boolean. Any index outside 0 to 18 reaches the default branch and
 * yields null.
 */
@Override
   public Object getProperty(int propertyIndex) {
       switch(propertyIndex){ 
           case 0: 
                return minimumSessionRequestTime;
           case 1: 
                return searchRange;
           case 2: 
                return usageTerms;
           case 3: 
                return maxCancelTime;
           case 4: 
                return retriesLimit;
           case 5: 
                return searchNearbyTimeLimit;
           case 6: 
                return sourceZipCode;
           case 7: 
                return iosCustomerAppVersion;
           case 8: 
                return androidCustomerAppVersion;
           case 9: 
                return iosProfessionalAppVersion;
           case 10: 
                return androidProfessionalAppVersion;
           case 11: 
                return discountRule;
           case 12: 
                return campaign;
           case 13: 
                return validity;
           case 14: 
                return discountType;
           case 15: 
                return isPercentage;
           case 16: 
                return isCumulative;
           case 17: 
                return discountValue;
           case 18: 
                return id;
        default:
            break;
        }
        return null;
    }

@Override
	public int getPropertyCount() 
    {
        // Must equal the number of cases in getProperty and getPropertyInfo. A larger count would
        // make callers ask for indexes that return null and leave info untouched.
        return 19;
    }

@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, i_2 info) {
        // For each index this sets info.b to the wire name and info.f according to the Java type.
        // int fields get i_2.k, String fields i_2.j, boolean fields i_2.m, and the single double
        // field gets Double.class. A new field should copy the entry of an existing field of the
        // same type.
        switch(index){ 
        case 0: 
            // Index 0 here must describe the same field that index 0 returns in getProperty,
            // minimumSessionRequestTime.
            info.f = i_2.k;
            info.b = "MinimumSessionRequestTime";
            break;
        case 1: 
            info.f = i_2.k;
            info.b = "SearchRange";
            break;
        case 2: 
            info.f = i_2.j;
            info.b = "UsageTerms";
            break;
        case 3: 
            info.f = i_2.k;
            info.b = "MaxCancelTime";
            break;
        case 4: 
            info.f = i_2.k;
            info.b = "RetriesLimit";
            break;
        case 5: 
            info.f = i_2.k;
            info.b = "SearchNearbyTimeLimit";
            break;
        case 6: 
            info.f = i_2.j;
            info.b = "SourceZipCode";
            break;
        case 7: 
            info.f = i_2.j;
            info.b = "IosCustomerAppVersion";
            break;
        case 8: 
            info.f = i_2.j;
            info.b = "AndroidCustomerAppVersion";
            break;
        case 9: 
            info.f = i_2.j;
            info.b = "IosProfessionalAppVersion";
            break;
        case 10: 
            info.f = i_2.j;
            info.b = "AndroidProfessionalAppVersion";
            break;
        case 11: 
            info.f = i_2.j;
            info.b = "DiscountRule";
            break;
        case 12: 
            info.f = i_2.j;
            info.b = "Campaign";
            break;
        case 13: 
            info.f = i_2.k;
            info.b = "Validity";
            break;
        case 14: 
            info.f = i_2.k;
            info.b = "DiscountType";
            break;
        case 15: 
            info.f = i_2.m;
            info.b = "IsPercentage";
            break;
        case 16: 
            info.f = i_2.m;
            info.b = "IsCumulative";
            break;
        case 17: 
            info.f = Double.class;
            info.b = "DiscountValue";
            break;
        case 18: 
            info.f = i_2.k;
            info.b = "Id";
            break;
        default:
            break;
    }
  }

/**
 * Ignores both arguments, so any attempt to fill this object by index leaves every field
 * unchanged.
 */
@Override
	public void setProperty(int arg0, Object arg1) { 
    }    
    

    //Constructor for the result type
    public SystemConfigEntity(j soapObject)
    {
         // With a null source every field keeps its default and the object is still usable.
         // ResultSetOfSystemConfigEntity reaches this when its Data value is null.
         if (soapObject == null)
           return;
         // Every block below has one shape. The value is fetched with t only when v returns true
         // for the wire name, and its runtime class decides how it is converted. A value of any
         // other class, or null, leaves the field at its default without an error.
         if (soapObject.v("MinimumSessionRequestTime"))
         {
            Object obj = (Object)soapObject.t("MinimumSessionRequestTime");
            
            if (obj!= null && obj.getClass().equals(k.class)){
         
                 // A value whose class is exactly k is converted from its text, so "30" becomes
                 // 30. Text such as "30.5" or an empty string throws NumberFormatException, which
                 // leaves the constructor and aborts the whole object.
                 this.minimumSessionRequestTime= Integer.parseInt(((k)obj).toString());
        
            } else if (obj!= null && obj instanceof Number){
          
                 // A Number is taken through an Integer cast. This k-or-Number pair of branches
                 // repeats for each int field below, down to Id.
                 this.minimumSessionRequestTime= ((Integer)obj).intValue();
             
         }

         
         } 
         if (soapObject.v("SearchRange"))
         {
            Object obj = (Object)soapObject.t("SearchRange");
            
            if (obj!= null && obj.getClass().equals(k.class)){
         
                 this.searchRange= Integer.parseInt(((k)obj).toString());
        
            } else if (obj!= null && obj instanceof Number){
          
                 this.searchRange= ((Integer)obj).intValue();
             
         }

         
         } 
         // A String field accepts a k through its toString, or a String as it is. Any other class
         // leaves the field null.
         if (soapObject.v("UsageTerms"))
         {
            Object obj = (Object)soapObject.t("UsageTerms");
            
            if (obj!= null && obj.getClass().equals(k.class)){
         
                 this.usageTerms = ((k)obj).toString();
        
            } else if (obj!= null && obj instanceof String){
          
                 this.usageTerms = (String)obj;
             
         }

         
         } 
         if (soapObject.v("MaxCancelTime"))
         {
            Object obj = (Object)soapObject.t("MaxCancelTime");
            
            if (obj!= null && obj.getClass().equals(k.class)){
         
                 this.maxCancelTime= Integer.parseInt(((k)obj).toString());
        
            } else if (obj!= null && obj instanceof Number){
          
                 this.maxCancelTime= ((Integer)obj).intValue();
             
         }

         
         } 
         if (soapObject.v("RetriesLimit"))
         {
            Object obj = (Object)soapObject.t("RetriesLimit");
            
            if (obj!= null && obj.getClass().equals(k.class)){
         
                 this.retriesLimit= Integer.parseInt(((k)obj).toString());
        
            } else if (obj!= null && obj instanceof Number){
          
                 this.retriesLimit= ((Integer)obj).intValue();
             
         }

         
         } 
         if (soapObject.v("SearchNearbyTimeLimit"))
         {
            Object obj = (Object)soapObject.t("SearchNearbyTimeLimit");
            
            if (obj!= null && obj.getClass().equals(k.class)){
         
                 this.searchNearbyTimeLimit= Integer.parseInt(((k)obj).toString());
        
            } else if (obj!= null && obj instanceof Number){
          
                 this.searchNearbyTimeLimit= ((Integer)obj).intValue();
             
         }

         
         } 
         // The value stays text, so leading zeros survive and "01234" is kept as "01234".
         if (soapObject.v("SourceZipCode"))
         {
            Object obj = (Object)soapObject.t("SourceZipCode");
            
            if (obj!= null && obj.getClass().equals(k.class)){
         
                 this.sourceZipCode = ((k)obj).toString();
        
            } else if (obj!= null && obj instanceof String){
          
                 this.sourceZipCode = (String)obj;
             
         }

         
         } 
         if (soapObject.v("IosCustomerAppVersion"))
         {
            Object obj = (Object)soapObject.t("IosCustomerAppVersion");
            
            if (obj!= null && obj.getClass().equals(k.class)){
         
                 this.iosCustomerAppVersion = ((k)obj).toString();
        
            } else if (obj!= null && obj instanceof String){
          
                 this.iosCustomerAppVersion = (String)obj;
             
         }

         
         } 
         if (soapObject.v("AndroidCustomerAppVersion"))
         {
            Object obj = (Object)soapObject.t("AndroidCustomerAppVersion");
            
            if (obj!= null && obj.getClass().equals(k.class)){
         
                 this.androidCustomerAppVersion = ((k)obj).toString();
        
            } else if (obj!= null && obj instanceof String){
          
                 this.androidCustomerAppVersion = (String)obj;
             
         }

         
         } 
         if (soapObject.v("IosProfessionalAppVersion"))
         {
            Object obj = (Object)soapObject.t("IosProfessionalAppVersion");
            
            if (obj!= null && obj.getClass().equals(k.class)){
         
                 this.iosProfessionalAppVersion = ((k)obj).toString();
        
            } else if (obj!= null && obj instanceof String){
          
                 this.iosProfessionalAppVersion = (String)obj;
             
         }

         
         } 
         if (soapObject.v("AndroidProfessionalAppVersion"))
         {
            Object obj = (Object)soapObject.t("AndroidProfessionalAppVersion");
            
            if (obj!= null && obj.getClass().equals(k.class)){
         
                 this.androidProfessionalAppVersion = ((k)obj).toString();
        
            } else if (obj!= null && obj instanceof String){
          
                 this.androidProfessionalAppVersion = (String)obj;
             
         }

         
         } 
         if (soapObject.v("DiscountRule"))
         {
            Object obj = (Object)soapObject.t("DiscountRule");
            
            if (obj!= null && obj.getClass().equals(k.class)){
         
                 this.discountRule = ((k)obj).toString();
        
            } else if (obj!= null && obj instanceof String){
          
                 this.discountRule = (String)obj;
             
         }

         
         } 
         if (soapObject.v("Campaign"))
         {
            Object obj = (Object)soapObject.t("Campaign");
            
            if (obj!= null && obj.getClass().equals(k.class)){
         
                 this.campaign = ((k)obj).toString();
        
            } else if (obj!= null && obj instanceof String){
          
                 this.campaign = (String)obj;
             
         }

         
         } 
         if (soapObject.v("Validity"))
         {
            Object obj = (Object)soapObject.t("Validity");
            
            if (obj!= null && obj.getClass().equals(k.class)){
         
                 this.validity= Integer.parseInt(((k)obj).toString());
        
            } else if (obj!= null && obj instanceof Number){
          
                 this.validity= ((Integer)obj).intValue();
             
         }

         
         } 
         if (soapObject.v("DiscountType"))
         {
            Object obj = (Object)soapObject.t("DiscountType");
            
            if (obj!= null && obj.getClass().equals(k.class)){
         
                 this.discountType= Integer.parseInt(((k)obj).toString());
        
            } else if (obj!= null && obj instanceof Number){
          
                 this.discountType= ((Integer)obj).intValue();
             
         }

         
         } 
         if (soapObject.v("IsPercentage"))
         {
            Object obj = (Object)soapObject.t("IsPercentage");
            
            if (obj!= null && obj.getClass().equals(k.class)){
         
                 // Boolean.parseBoolean gives true only for "true" in any letter case, so "1",
                 // "yes" or "" all become false instead of failing.
                 this.isPercentage= Boolean.parseBoolean(((k)obj).toString());
        
            } else if (obj!= null && obj instanceof Boolean){
          
                 this.isPercentage= ((Boolean)obj).booleanValue();
             
         }

         
         } 
         if (soapObject.v("IsCumulative"))
         {
            Object obj = (Object)soapObject.t("IsCumulative");
            
            if (obj!= null && obj.getClass().equals(k.class)){
         
                 this.isCumulative= Boolean.parseBoolean(((k)obj).toString());
        
            } else if (obj!= null && obj instanceof Boolean){
          
                 this.isCumulative= ((Boolean)obj).booleanValue();
             
         }

         
         } 
         if (soapObject.v("DiscountValue"))
         {
            Object obj = (Object)soapObject.t("DiscountValue");
            
            if (obj!= null && obj.getClass().equals(k.class)){
         
                 // The only double field parses text with Double.parseDouble, so "12.5" gives 12.5
                 // and non-numeric text throws NumberFormatException.
                 this.discountValue= Double.parseDouble(((k)obj).toString());
        
            } else if (obj!= null && obj instanceof Number){
          
                 // Unlike the int fields, this Number branch uses doubleValue, so an Integer, a
                 // Long or a Double is accepted alike; 5 becomes 5.0.
                 this.discountValue= ((Number)obj).doubleValue();
             
         }

         
         } 
         // Id is the last index, 18, in getProperty and getPropertyInfo. Each block reads only its
         // own name, so the order of these blocks does not change the result.
         if (soapObject.v("Id"))
         {
            Object obj = (Object)soapObject.t("Id");
            
            if (obj!= null && obj.getClass().equals(k.class)){
         
                 this.id= Integer.parseInt(((k)obj).toString());
        
            } else if (obj!= null && obj instanceof Number){
          
                 this.id= ((Integer)obj).intValue();
             
         }

         
         } 
   }

}
