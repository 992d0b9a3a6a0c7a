// Stand-in for ksoap2's SoapFault, written from its callers.
package h.b;

import java.io.IOException;

/** A SOAP Fault read from a reply; c is its faultstring. */
public class d_2 extends IOException {
    public String c;

    public d_2(String faultstring) {
        super(faultstring);
        this.c = faultstring;
    }
}
