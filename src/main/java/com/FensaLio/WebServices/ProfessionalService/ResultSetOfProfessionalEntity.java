/*
 * Holds a reply with one ProfessionalEntity, a message and an integer code, read from a j and
 * exposed through KvmSerializable. The constructor fills the fields from a reply, and the three
 * accessor methods must keep indexes 0, 1 and 2 tied to Message, Code and Data.
 */
package com.FensaLio.WebServices.ProfessionalService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

public class ResultSetOfProfessionalEntity implements KvmSerializable {
  public String message;
  public int code;
  public ProfessionalEntity data;

  public ResultSetOfProfessionalEntity() {}

  public Object getProperty(int index) {
    switch (index) {
      case 0:
        return this.message;

      case 1:
        return Integer.valueOf(this.code);

      case 2:
        return this.data;
    }
    return null;
  }

  public int getPropertyCount() {
    // A constant that does not depend on which fields are set, so null entries are still counted.
    return 3;
  }

  public void getPropertyInfo(int index, Hashtable properties, i_2 info) {
    switch (index) {
      case 0:
        info.f = i_2.j;
        info.b = "Message";
        break;

      case 1:
        info.f = i_2.k;
        info.b = "Code";
        break;

      case 2:
        info.f = ProfessionalEntity.class;
        info.b = "Data";
        break;
    }
  }

  public void setProperty(int index, Object value) {}

  public ResultSetOfProfessionalEntity(j soapObject) {
    Object property = null;

    // A null reply gives an empty result: message and data null, code 0.
    if (soapObject == null) {
      return;
    }
    if (soapObject.v("Message")) {
      property = soapObject.t("Message");
      if ((property != null) && (property.getClass().equals(k.class))) {
        this.message = ((k)property).toString();
      } else if ((property != null) && ((property instanceof String))) {
        this.message = ((String)property);
      }
    }
    if (soapObject.v("Code")) {
      property = soapObject.t("Code");
      if ((property != null) && (property.getClass().equals(k.class))) {
        this.code = Integer.parseInt(((k)property).toString());
      } else if ((property != null) && ((property instanceof Number))) {
        this.code = ((Integer)property).intValue();
      }
    }
    // Without a Data key, data stays null, so callers have to check it before use.
    if (soapObject.v("Data")) {
      property = (j)soapObject.t("Data");
      this.data = new ProfessionalEntity((j)property);
    }
  }
}
