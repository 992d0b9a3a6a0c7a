package com.FensaLio.WebServices;

import h.b.e.j;
import org.ksoap2.serialization.SoapSerializationEnvelope;

/**
 * Puts the SoapHeaderContent header, with the API token, on each service envelope. It runs
 * outside the services' try blocks, so it must not throw.
 */
public class HeaderHandler {
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String API_TOKEN = "YOUR_API_TOKEN";
    private static final HeaderHandler INSTANCE = new HeaderHandler();

    public static HeaderHandler getInstance() {
        return INSTANCE;
    }

    public void addHeader(SoapSerializationEnvelope envelope) {
        j header = new j(NAMESPACE, "SoapHeaderContent");
        header.n("Token", API_TOKEN);
        envelope.headerOut.add(header);
    }
}
