// Stand-in for ksoap2's HeaderProperty, written from its callers.
package h.b;

/** An HTTP header for a call; the callers only name the type and always pass no list. */
public class a_2 {
}
