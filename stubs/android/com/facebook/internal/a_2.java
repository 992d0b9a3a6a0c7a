// Stand-in for the Facebook SDK's attribution identifiers (h = for a context): without Play services there is no advertising id, so every context shares one empty set.
package com.facebook.internal;

import android.content.Context;

public final class a_2 {
    private static final a_2 NONE = new a_2();

    private a_2() {
    }

    public static a_2 h(Context context) {
        return NONE;
    }
}
