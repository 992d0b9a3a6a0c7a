// Stand-in for the Facebook SDK's AttributionIdentifiers: without Play services there is no advertising id, so every context shares one empty set.
package com.facebook.internal;

import android.content.Context;

public final class AttributionIdentifiers {
    private static final AttributionIdentifiers NONE = new AttributionIdentifiers();

    private AttributionIdentifiers() {
    }

    public static AttributionIdentifiers getAttributionIdentifiers(Context context) {
        return NONE;
    }
}
