/*
 * Carries a reply of message, code and a CustomerRateEntity, filled by the constructor that takes
 * a j and exposed through ksoap2's KvmSerializable at indexes 0 Message, 1 Code, 2 Data.
 * getProperty and getPropertyInfo share that index order, and getPropertyCount returns 3 to match.
 */
package com.FensaLio.WebServices.RateService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

public class ResultSetOfCustomerRateEntity implements KvmSerializable{

	public CustomerRateEntity data;
	public int code;
	public String message;

	public ResultSetOfCustomerRateEntity(){}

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
			info.f = com.FensaLio.WebServices.RateService.CustomerRateEntity.class;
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
	public ResultSetOfCustomerRateEntity(j soapObject)
	{
		// A null argument leaves all fields at their defaults: null message, code 0 and null data.
		if (soapObject == null)
			return;
		if (soapObject.v("Message"))
		{
			Object obj = soapObject.t("Message");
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
				// A value such as "42" becomes 42; non-numeric text throws NumberFormatException
				// out of this constructor.
				code = Integer.parseInt(j.toString());
			}
			else if (obj!=null && obj instanceof Number){
				code = (Integer) obj;
			}				
		}
		if (soapObject.v("Data"))
		{
			j j2= (j) soapObject.t("Data");
			data = new CustomerRateEntity(j2);
		}
	}
	
}
