// Stand-in for the Facebook SDK's utility helpers as the app events classes call them (b = objects equal, O = null or empty).
package com.facebook.internal;

public final class w {
    private w() {
    }

    public static boolean b(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean O(String s) {
        return s == null || s.isEmpty();
    }
}
