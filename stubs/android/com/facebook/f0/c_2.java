// Stand-in for the Facebook SDK's app event, as f0's event collection holds it.
package com.facebook.f0;

import java.io.Serializable;

public class c_2 implements Serializable {
    private static final long serialVersionUID = 1L;
}
