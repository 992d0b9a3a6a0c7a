// Stand-in for ksoap2's SoapObject, written from its callers.
package h.b.e;

import java.util.ArrayList;
import java.util.List;

/** An element with named children in order; each child value is a j, a k, null, or a request value. */
public class j {
    public final String namespace;
    public final String name;
    public final List<String> names = new ArrayList<>();
    public final List<Object> values = new ArrayList<>();

    public j(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    /** addProperty */
    public void n(String name, Object value) {
        names.add(name);
        values.add(value);
    }

    public int getPropertyCount() {
        return values.size();
    }

    public Object getProperty(int index) {
        return values.get(index);
    }

    /** getProperty(name): the first child of that name, or null. */
    public Object t(String name) {
        int index = names.indexOf(name);
        return index < 0 ? null : values.get(index);
    }

    /** hasProperty(name), also true for a nil child. */
    public boolean v(String name) {
        return names.contains(name);
    }
}
