// Stand-in for the Facebook SDK's Utility, the helpers the app events classes call.
package com.facebook.internal;

public final class Utility {
    private Utility() {
    }

    public static boolean areObjectsEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
