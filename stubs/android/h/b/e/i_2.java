// Stand-in for ksoap2's PropertyInfo, written from its callers.
package h.b.e;

import java.util.Vector;

/** Name (b) and type (f) of one property of a KvmSerializable, filled in by its getPropertyInfo. */
public class i_2 {
    public static final Class<?> j = String.class;
    public static final Class<?> k = Integer.class;
    public static final Class<?> m = Boolean.class;
    public static final Class<?> n = Vector.class;

    public String b;
    public Object f;
}
