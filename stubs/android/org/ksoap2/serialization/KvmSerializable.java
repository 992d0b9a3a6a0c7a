// Stand-in for ksoap2's KvmSerializable, written from its callers.
package org.ksoap2.serialization;

import h.b.e.i_2;

import java.util.Hashtable;

/** An object the envelope writes as an element with one child per property index. */
public interface KvmSerializable {
    Object getProperty(int index);

    int getPropertyCount();

    void setProperty(int index, Object value);

    void getPropertyInfo(int index, Hashtable properties, i_2 info);
}
