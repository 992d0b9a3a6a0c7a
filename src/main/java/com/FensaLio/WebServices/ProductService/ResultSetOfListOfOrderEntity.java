/*
 * Holds a message, a numeric code and a list of orders parsed from a SOAP reply, and exposes the
 * same three fields by index for ksoap2 serialization. ProductService builds it from the first
 * property of a GetOrderHistory reply.
 */
package com.FensaLio.WebServices.ProductService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

public class ResultSetOfListOfOrderEntity implements KvmSerializable
{
	public String message;
	public int code;
	public VectorOrderEntity data;
	
	public ResultSetOfListOfOrderEntity()
	{
		
	}
	
	@Override
	public Object getProperty(int index) 
	{
		// Indices 0 to 2 follow the order used by getPropertyInfo and getPropertyCount; any other
		// index yields null.
		switch(index)
	    {
	        case 0:
	            return message;
	        case 1:
	            return code;
	        case 2:
	            return data;
	    }
	    return null;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable h, i_2 info) 
	{
		switch(index)
	    {
	        case 0:
	            info.f = i_2.j;
	            info.b = "Message";            
	            break;
	        case 1:
	            info.f = i_2.k;
	            info.b = "Code";            
	            break;
	        case 2:
	            info.f = i_2.n;
	            info.b = "Data"; 
	            break;            
	    }	
	}

	@Override
	public int getPropertyCount() {
		return 3;
	}

	@Override
	public void setProperty(int index, Object value) 
	{
		
	}

    public ResultSetOfListOfOrderEntity(j soapObject)
{
	// With a null input, message and data stay null and code stays zero.
	if (soapObject == null)
		return;
	if (soapObject.v("Message"))
	{
		Object obj = soapObject.t("Message");
		if (obj!=null && obj.getClass().equals(k.class)){
			k primitive =(k) obj;
			message = primitive.toString();
		}else if (obj!= null && obj instanceof String){
			message = (String) obj;
	}
	}
	if (soapObject.v("Code"))
	{
		Object obj = soapObject.t("Code");
		if (obj!=null && obj.getClass().equals(k.class)){
			k primitive =(k) obj;
			// Integer.parseInt throws on non-numeric text, and the exception leaves this
			// constructor; ProductService catches and reports it.
			code = Integer.parseInt(primitive.toString());
		}else if (obj!= null && obj instanceof Number){
			code = (Integer) obj;
	}
	}
	if (soapObject.v("Data"))
	{
		j dataObject = (j)soapObject.t("Data");
		data = (VectorOrderEntity)new VectorOrderEntity(dataObject);
				
	}
	}

}
