/*
 * Holds a three-field service result (a message, a numeric code and a VectorRegionEntity list) and
 * moves it between ksoap2 and Java fields. The constructor that takes a j reads each named field
 * out of a response. getProperty, getPropertyCount and getPropertyInfo expose the same three
 * fields by index 0 to 2, so the index order in these methods must match.
 */
package com.FensaLio.WebServices.RegionService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

public class ResultSetOfListOfRegionEntity  implements KvmSerializable
{

public String message;
public int code;
public VectorRegionEntity data;
public ResultSetOfListOfRegionEntity() {}
/**
 * Any index outside 0 to 2, such as 3 or -1, returns null rather than throwing.
 */
public Object getProperty(int propertyIndex) 
		{
			if((propertyIndex==0))
			{
				return message;
			}
			if((propertyIndex==1))
			{
				return code;
			}
			if((propertyIndex==2))
			{
				return data;
			}
			return null;
		
		}


public int getPropertyCount()
		{
			return 3;
		}

		public void setProperty(int arg0, Object arg1)
		{
		}
public void getPropertyInfo(int propertyIndex, Hashtable arg1, i_2 info) 
		{
			if(propertyIndex==0)
			{
				info.f = i_2.j;
				info.b = "Message";
			}
			if(propertyIndex==1)
			{
				info.f = i_2.k;
				info.b = "Code";
			}
		
			if((propertyIndex==2))
			{
				info.f = i_2.n;
				info.b = "Data";
			}
		
		}

public ResultSetOfListOfRegionEntity(j soapObject)
{
  
		// A null input leaves message null, code 0 and data null. Each field below is read only
		// when v is true for its name, so absent fields keep the same defaults.
		if (soapObject == null)
			return;
		if (soapObject.v("Message"))
		{
			Object obj = (Object)soapObject.t("Message");
			if (obj != null && obj.getClass().equals(k.class))
			{
				k primitive =(k) obj;
				message = primitive.toString();
			}
			else if (obj!= null && obj instanceof String){
				 message = (String)obj;
			}
			
		}
		if (soapObject.v("Code"))
		{
			Object obj = (Object)soapObject.t("Code");
			if (obj != null && obj.getClass().equals(k.class))
			{
				k primitive =(k) obj;
				// Text such as "42" becomes 42. Non-numeric text makes parseInt throw out of the
				// constructor.
				code = Integer.parseInt(primitive.toString());
			}
			else if (obj!= null && obj instanceof Number){
				 code = (Integer)obj;
			}
			
		}
		if (soapObject.v("Data"))
		{
			j dataObject =(j)soapObject.t("Data");
			data = new VectorRegionEntity(dataObject);
		}
}
}
