/*
 * Holds a reply made of a message, a numeric code and one SessionRequestEntity, exposed as
 * KvmSerializable properties at indices 0, 1 and 2. The constructor that takes j reads Message,
 * Code and Data by name; a missing or null property keeps the field's default, and a null argument
 * keeps all defaults.
 */
package com.FensaLio.WebServices.SessionRequestService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

public class ResultSetOfSessionRequestEntity implements KvmSerializable {
    public String message;
    public int code;
    public SessionRequestEntity data;

    public ResultSetOfSessionRequestEntity() {
    }

    @Override
    public Object getProperty(int propertyIndex) {
        switch (propertyIndex) {
            case 0:
                return message;
            case 1:
                return code;
            case 2:
                return data;
        }
        return null;
    }

    /**
     * Declares SessionRequestEntity.class for Data. The names Message, Code and Data here are the
     * same keys the j constructor looks up.
     */
    @Override
    public void getPropertyInfo(int propertyIndex, Hashtable arg1, i_2 info) {
        switch (propertyIndex) {
            case 0:
                info.f = i_2.j;
                info.b = "Message";
                break;
            case 1:
                info.f = i_2.k;
                info.b = "Code";
                break;
            case 2:
                info.f = SessionRequestEntity.class;
                info.b = "Data";
                break;
        }
    }

    @Override
    public int getPropertyCount() {
        return 3;
    }

    @Override
    public void setProperty(int arg0, Object arg1) {
    }

    /**
     * The three properties are read independently, so a reply carrying only some of them fills
     * only those fields.
     */
    public ResultSetOfSessionRequestEntity(j soap) {
        if (soap == null) {
            return;
        }

        if (soap.v("Message")) {
            Object obj = soap.t("Message");
            if (obj != null) {
                // The field is taken from k through toString, or directly from a String. Any other
                // type leaves message null.
                if (obj.getClass().equals(k.class)) {
                    this.message = ((k) obj).toString();
                } else if (obj != null && obj instanceof String) {
                    this.message = (String) obj;
                }
            }
        }

        if (soap.v("Code")) {
            Object obj = soap.t("Code");
            if (obj != null) {
                if (obj.getClass().equals(k.class)) {
                    // A k value is parsed as decimal text, so a value such as "42" gives code 42,
                    // while non-numeric text throws NumberFormatException.
                    this.code = Integer.parseInt(((k) obj).toString());
                } else if (obj != null && obj instanceof Number) {
                    this.code = ((Integer) obj).intValue();
                }
            }
        }

        if (soap.v("Data")) {
            // Data must be a j or null. Any other type makes this cast throw, and a null value is
            // passed to SessionRequestEntity as it is.
            j dataObject = (j) soap.t("Data");

            data = new SessionRequestEntity(dataObject);
        }
    }
}
