/*
 * Holds one reply's message, integer code and list of purchases as a VectorPackagePurchaseEntity,
 * filled by the j constructor and exposed to ksoap2 as three indexed properties. getProperty and
 * getPropertyInfo share one order, 0 Message, 1 Code, 2 Data, and getPropertyCount reports 3 to
 * match.
 */
package com.FensaLio.WebServices.PackageService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

public class ResultSetOfListOfPackagePurchaseEntity implements KvmSerializable
{
    public String message;
    public int code;
    public VectorPackagePurchaseEntity data;

    public ResultSetOfListOfPackagePurchaseEntity(){}

    public Object getProperty(int propertyIndex)
    {
        switch(propertyIndex)
        {
            case 0:
                return message;
            case 1:
                return code;
            case 2:
                return data;
        }
        // Indexes outside 0 to 2 return null, and index 1 returns code boxed as an Integer.
        return null;
    }

    public int getPropertyCount()
    {
        return 3;
    }

    public void setProperty(int arg0, Object arg1)
    {
    }

    @SuppressWarnings("unchecked")
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, i_2 info)
    {
        switch(propertyIndex)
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
    /**
     * Fields are set only when v returns true for their names, so a null soapObject or missing
     * entries leave message null, code 0 and data null.
     */
    public ResultSetOfListOfPackagePurchaseEntity(j soapObject)
    {
        if (soapObject == null)
            return;
        if (soapObject.v("Message"))
        {
            Object obj = soapObject.t("Message");
			if (obj != null && obj.getClass().equals(k.class)){
				k primitive = (k) obj;
				message = primitive.toString();
			}else if (obj!= null && obj instanceof String){
				message = (String) obj;
			}
        }
        if (soapObject.v("Code"))
        {
            Object obj = soapObject.t("Code");
			if (obj != null && obj.getClass().equals(k.class)){
				k primitive = (k) obj;
				// The k text is parsed as a decimal int, so 15 gives 15, and text such as 1.5
				// throws NumberFormatException out of the constructor.
				code = Integer.parseInt(primitive.toString());
			}else if (obj!= null && obj instanceof Number){
				code = (Integer) obj;
			}
        }
        if (soapObject.v("Data"))
        {
            // A Data value of another class makes this cast throw ClassCastException before the
            // list is built.
            j dataObject = (j)soapObject.t("Data");
			data = new VectorPackagePurchaseEntity(dataObject);

        }
    }
}
