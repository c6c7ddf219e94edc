// Stand-in for a library's configuration: name x and callback y.
package com.google.android.gms.internal.ads;

public class nr0 {

    public Object x;
    public Object y;
}
