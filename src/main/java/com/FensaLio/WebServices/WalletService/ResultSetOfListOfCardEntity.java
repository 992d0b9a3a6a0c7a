/*
 * Wraps a list of cards together with a message and a numeric code. It is built from a j object
 * and exposed to ksoap2 as three indexed properties, Message, Code and Data. The Data child goes
 * to the VectorCardEntity constructor, which builds one CardEntity for each qualifying child.
 */
package com.FensaLio.WebServices.WalletService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

@SuppressWarnings("unused")
public class ResultSetOfListOfCardEntity implements KvmSerializable {

    public String message;
    public int code;
    public VectorCardEntity data;
    public ResultSetOfListOfCardEntity()
    {
    }
    public Object getProperty(int propertyIndex) {
        switch(propertyIndex){
            case 0:
                return message;
            case 1:
                return code;
            case 2:
                return data;
        }
        return null;
    }

    public int getPropertyCount() {
        return 3;
    }

    public void setProperty(int arg0, Object arg1) {
    }

    /**
     * Data is described with the constant i_2.n, unlike ResultSetOfCardEntity, which gives a class
     * for its Data property.
     */
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, i_2 info) {
        switch(propertyIndex){
            case 0:
                info.f= i_2.j;
                info.b = "Message";
                break;
            case 1:
                info.f= i_2.k;
                info.b = "Code";
                break;
            case 2:
                info.f= i_2.n;
                info.b = "Data";
                break;
        }
    }

    public ResultSetOfListOfCardEntity(j soapObject)
{
  if (soapObject == null)
      return;


  if (soapObject.v("Message"))
  {
        Object obj = soapObject.t("Message");
    if (obj != null && obj.getClass().equals(k.class)){
        k value =(k) obj;
        this.message = value.toString();
    }else if (obj!= null && obj instanceof String){
        this.message = (String) obj;
    }
      }
  if (soapObject.v("Code"))
  {
        Object obj = soapObject.t("Code");
    // Text that is not an integer makes parseInt throw, which ends this constructor.
    if (obj != null && obj.getClass().equals(k.class)){
        k value =(k) obj;
        this.code = Integer.parseInt(value.toString());
    }else if (obj!= null && obj instanceof Number){
        this.code = ((Integer) obj).intValue();
    }
      }
  // Without a Data key, data stays null, so callers must check for null before reading entries.
  if (soapObject.v("Data"))
  {
        j dataObject = (j)soapObject.t("Data");
    // If t returns null, data is an empty VectorCardEntity rather than null, because that
    // constructor returns before adding anything.
    this.data = new VectorCardEntity(dataObject);
      }
}
}
