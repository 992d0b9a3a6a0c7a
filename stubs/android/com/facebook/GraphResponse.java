// Stand-in for the Facebook SDK's GraphResponse: the screens only receive it.
package com.facebook;

public final class GraphResponse {
    GraphResponse() {
    }
}
