// Stand-in for the Facebook SDK's AppEvent, as AppEventCollection holds it.
package com.facebook.appevents;

import java.io.Serializable;

public class AppEvent implements Serializable {
    private static final long serialVersionUID = 1L;
}
