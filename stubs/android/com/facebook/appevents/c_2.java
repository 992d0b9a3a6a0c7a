// Stand-in for the Facebook SDK's app event, as the app event collection holds it.
package com.facebook.appevents;

import java.io.Serializable;

public class c_2 implements Serializable {
    private static final long serialVersionUID = 1L;
}
