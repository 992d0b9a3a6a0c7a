// Stand-in for ksoap2's HttpTransportSE, written from its callers.
package org.ksoap2.transport;

import h.b.a_2;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapSerializationEnvelope;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/** Posts an envelope to url and reads the reply into it (HttpsURLConnection for https). */
public class HttpTransportSE {
    private final String url;
    private final int timeout;

    public HttpTransportSE(String url, int timeoutMs) {
        this.url = url;
        this.timeout = timeoutMs;
    }

    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException {
        call(soapAction, envelope, null);
    }

    /**
     * An a_2 carries nothing here, so this posts as the two-argument call does.
     * A non-2xx reply holding a SOAP Fault leaves the SoapFault in envelope.bodyIn; any other one throws.
     */
    public void call(String soapAction, SoapSerializationEnvelope envelope, List<a_2> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
        connection.setRequestProperty("SOAPAction", soapAction);
        try (OutputStream out = connection.getOutputStream()) {
            envelope.write(out);
        }
        int status = connection.getResponseCode();
        boolean ok = status >= 200 && status < 300;
        InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
        if (in == null) {
            throw new IOException("HTTP " + status + " from " + url);
        }
        try (InputStream reply = in) {
            envelope.parse(reply);
        } catch (IOException e) {
            if (ok) {
                throw e;
            }
            throw new IOException("HTTP " + status + " from " + url, e);
        }
        if (!ok && !(envelope.bodyIn instanceof SoapFault)) {
            throw new IOException("HTTP " + status + " from " + url);
        }
    }
}
