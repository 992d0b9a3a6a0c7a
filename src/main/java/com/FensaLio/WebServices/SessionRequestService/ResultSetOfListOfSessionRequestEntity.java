/*
 * Holds a reply made of a message, a numeric code and a VectorSessionRequestEntity, and exposes
 * them as KvmSerializable properties at indices 0, 1 and 2. The constructor that takes j fills
 * each field from the property of the same name and leaves absent or null ones at their defaults:
 * null, 0 and null.
 */
package com.FensaLio.WebServices.SessionRequestService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

public class ResultSetOfListOfSessionRequestEntity implements KvmSerializable {
    public String message;
    public int code;
    public VectorSessionRequestEntity data;

    public ResultSetOfListOfSessionRequestEntity() {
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
     * The indices and names here must stay aligned with getProperty and with the names the j
     * constructor reads.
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
    public void setProperty(int arg0, Object arg1) {
    }

    /**
     * A null argument returns at once and leaves every field at its default.
     */
    public ResultSetOfListOfSessionRequestEntity(j soap) {
        if (soap == null) {
            return;
        }

        if (soap.v("Message")) {
            Object obj = soap.t("Message");
            if (obj != null) {
                // A text value may arrive as k or as String; for k, its toString result is stored.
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
                    // Integer.parseInt throws NumberFormatException on text that is not an
                    // integer, such as an empty value, and that exception leaves this constructor.
                    this.code = Integer.parseInt(((k) obj).toString());
                } else if (obj != null && obj instanceof Number) {
                    this.code = ((Integer) obj).intValue();
                }
            }
        }

        if (soap.v("Data")) {
            // The value is cast to j without a type check and handed on even when it is null.
            j dataObject = (j) soap.t("Data");

            data = new VectorSessionRequestEntity(dataObject);
        }
    }
}
