/*
 * Holds the GetConfiguration reply as a message, a code and a nested SystemConfigEntity. The
 * constructor taking j fills the three fields by name. getProperty, getPropertyInfo and
 * getPropertyCount describe the same fields by index 0 to 2, so those three methods must keep the
 * same order and count. setProperty ignores its arguments, so the j constructor is the only method
 * that sets values.
 */
package com.FensaLio.WebServices.ConfigService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

public class ResultSetOfSystemConfigEntity implements KvmSerializable { 


   public String message;
   public int code;
   public SystemConfigEntity data;

   public ResultSetOfSystemConfigEntity()
   {
   }

@Override
   public Object getProperty(int propertyIndex) {
       switch(propertyIndex){ 
           case 0: 
                return message;
           case 1: 
                return code;
           case 2: 
                return data;
        default:
            break;
        }
        return null;
    }

@Override
	public int getPropertyCount() 
    {
        return 3;
    }

@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable arg1, i_2 info) {
        switch(index){ 
        case 0: 
            info.f = i_2.j;
            info.b = "Message";
            break;
        case 1: 
            info.f = i_2.k;
            info.b = "Code";
            break;
        case 2: 
            info.f = SystemConfigEntity.class;
            info.b = "Data";
            break;
        default:
            break;
    }
  }

@Override
	public void setProperty(int arg0, Object arg1) { 
    }    
    

    //Constructor for the result type
    public ResultSetOfSystemConfigEntity(j soapObject)
    {
         if (soapObject == null)
           return;
         // When v returns false for a name, that field keeps its default: null for message, 0 for
         // code, null for data.
         if (soapObject.v("Message"))
         {
            Object obj = (Object)soapObject.t("Message");
            
            if (obj!= null && obj.getClass().equals(k.class)){
         
                 this.message = ((k)obj).toString();
        
            } else if (obj!= null && obj instanceof String){
          
                 this.message = (String)obj;
             
         }

         
         } 
         if (soapObject.v("Code"))
         {
            Object obj = (Object)soapObject.t("Code");
            
            if (obj!= null && obj.getClass().equals(k.class)){
         
                 // Text is parsed, so "42" gives 42, and non-numeric text throws
                 // NumberFormatException out of the constructor. A Number is read through an
                 // Integer cast.
                 this.code= Integer.parseInt(((k)obj).toString());
        
            } else if (obj!= null && obj instanceof Number){
          
                 this.code= ((Integer)obj).intValue();
             
         }

         
         } 
     if (soapObject.v("Data"))
     {
        // A null value passes the cast, and the nested constructor then returns early, so data
        // becomes an entity with every field at its default.
        j dataObject = (j)soapObject.t("Data");
        this.data = new SystemConfigEntity(dataObject);
     } 
   }

}
