// Stand-in for ksoap2's SoapFault, written from its callers.
package org.ksoap2;

import java.io.IOException;

/** A SOAP Fault read from a reply. */
public class SoapFault extends IOException {
    public String faultstring;

    public SoapFault(String faultstring) {
        super(faultstring);
        this.faultstring = faultstring;
    }
}
