package c.b.a.f;

import h.b.e.j;
import h.b.e.l;

/**
 * Puts the SoapHeaderContent header, with the API token, on each service envelope. It runs
 * outside the services' try blocks, so it must not throw.
 */
public class b_2 {
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String API_TOKEN = "YOUR_API_TOKEN";
    private static final b_2 INSTANCE = new b_2();

    public static b_2 a() {
        return INSTANCE;
    }

    public void b(l envelope) {
        j header = new j(NAMESPACE, "SoapHeaderContent");
        header.n("Token", API_TOKEN);
        envelope.headerOut.add(header);
    }
}
