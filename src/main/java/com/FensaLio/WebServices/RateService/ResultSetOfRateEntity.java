/*
 * Carries a reply of message, code and a RateEntity, filled by the constructor that takes a j and
 * exposed through ksoap2's KvmSerializable. Each of the three indexes means the same slot in
 * getProperty and getPropertyInfo: 0 Message, 1 Code, 2 Data.
 */
package com.FensaLio.WebServices.RateService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

public class ResultSetOfRateEntity implements KvmSerializable{

	public RateEntity data;
	public int code;
	public String message;

	public ResultSetOfRateEntity(){}

	public Object getProperty(int arg0) {
		switch(arg0){
			case 0:
				return this.message;
			case 1:
				return this.code;
			case 2:
				return this.data;
			default:break;
		}		
		// Any index outside 0 to 2 gives null.
		return null;
	}

	public int getPropertyCount() {return 3;}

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
			info.f = com.FensaLio.WebServices.RateService.RateEntity.class;
			info.b = "Data";
			break;
		default:break;
		}
	}

	public void setProperty(int index, Object arg1) {
		switch(index){
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		default:
			break;
		}
		
	}
	public ResultSetOfRateEntity(j soapObject)
	{
		// With null, the object stays at its defaults: message null, code 0, data null.
		if (soapObject == null)
			return;
		if (soapObject.v("Message"))
		{
			Object obj = soapObject.t("Message");
			// Only an object whose class is exactly k goes through toString. A String is kept as
			// is, and other types leave message null.
			if (obj != null && obj.getClass().equals(k.class)){
				k j =(k) obj;				
				message = j.toString();
			}
			else if (obj!= null && obj instanceof String){
				message = (String) obj;
			}				
		}
		if (soapObject.v("Code"))
		{
			Object obj = soapObject.t("Code");
			if (obj != null && obj.getClass().equals(k.class)){
				k j =(k) obj;				
				code = Integer.parseInt(j.toString());
			}
			else if (obj!=null && obj instanceof Number){
				code = (Integer) obj;
			}				
		}
		if (soapObject.v("Data"))
		{
			j j2= (j) soapObject.t("Data");
			data = new RateEntity(j2);
		}
	}
	
}
