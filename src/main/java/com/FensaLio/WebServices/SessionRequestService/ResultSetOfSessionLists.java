/*
 * Holds a reply made of a message, a numeric code and a SessionLists, and exposes them as
 * KvmSerializable properties at indices 0, 1 and 2. The constructor that takes j copies each named
 * property that is present and leaves the rest at null or 0.
 */
package com.FensaLio.WebServices.SessionRequestService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;
import h.b.e.k;

import java.util.Hashtable;

public class ResultSetOfSessionLists implements KvmSerializable {
    public String message;
    public int code;
    public SessionLists data;

    public ResultSetOfSessionLists() {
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
     * Declares SessionLists.class as the type of Data, so the declared type matches the object the
     * j constructor builds.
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
                info.f = SessionLists.class;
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
     * A null argument returns at once, so the result keeps message null, code 0 and data null.
     */
    public ResultSetOfSessionLists(j soap) {
        if (soap == null) {
            return;
        }

        if (soap.v("Message")) {
            Object obj = soap.t("Message");
            if (obj != null) {
                // The string-like value may be a k instance, read through toString, or a plain
                // String.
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
                    // Text that is not an integer makes Integer.parseInt throw
                    // NumberFormatException out of this constructor.
                    this.code = Integer.parseInt(((k) obj).toString());
                } else if (obj != null && obj instanceof Number) {
                    this.code = ((Integer) obj).intValue();
                }
            }
        }

        if (soap.v("Data")) {
            // The cast to j fails with a ClassCastException if Data holds any other type. A null
            // value is passed to SessionLists unchanged.
            j dataObject = (j) soap.t("Data");

            data = new SessionLists(dataObject);
        }
    }
}
