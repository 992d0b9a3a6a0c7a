// Stand-in for ksoap2's SoapPrimitive, written from its callers.
package h.b.e;

/** A text element of a reply. */
public class k {
    private final String text;

    public k(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
