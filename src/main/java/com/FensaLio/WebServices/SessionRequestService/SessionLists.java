/*
 * Holds two lists of session request entities, upcoming and previous, and exposes them to ksoap2
 * serialization through KvmSerializable's index-based property methods. The SOAP constructor
 * builds each list from the element of the same name, guarded by a check on that name, so an
 * element that is not built stays null. Index 0 means upcoming and index 1 means previous, in both
 * getProperty and getPropertyInfo.
 */
package com.FensaLio.WebServices.SessionRequestService;

import org.ksoap2.serialization.KvmSerializable;
import h.b.e.i_2;
import h.b.e.j;

import java.util.Hashtable;

public class SessionLists implements KvmSerializable {
    public VectorSessionRequestEntity upcomingSessions;
    public VectorSessionRequestEntity previousSessions;

    public SessionLists() { }

    /**
     * A null argument leaves both lists null, as the no-argument constructor does.
     */
    public SessionLists(j soap) {
        if (soap == null)
            return;

        if (soap.v("UpcomingSessions")) {
            j sessionsSoap = (j)soap.t("UpcomingSessions");
            upcomingSessions = new VectorSessionRequestEntity(sessionsSoap);
        }

        if (soap.v("PreviousSessions")) {
            j sessionsSoap = (j)soap.t("PreviousSessions");
            previousSessions = new VectorSessionRequestEntity(sessionsSoap);
        }

    }


    public Object getProperty(int propertyIndex) {
        switch(propertyIndex) {
            case 0:
                return upcomingSessions;

            case 1:
                return previousSessions;

        }
        // Any index other than 0 or 1 returns null.
        return null;
    }

    /**
     * This count must match the indices handled in getProperty and getPropertyInfo.
     */
    public int getPropertyCount() {
        return 2;
    }

    public void setProperty(int index, Object arg1){
    }

    public void getPropertyInfo(int propertyIndex, Hashtable arg1,
                                i_2 info) {


        // Indices other than 0 or 1 leave info unchanged.
        switch(propertyIndex) {
            case 0:
                info.f = i_2.n;
                info.b = "UpcomingSessions";
                break;
            case 1:
                info.f = i_2.n;
                info.b = "PreviousSessions";
                break;
        }
    }

}
