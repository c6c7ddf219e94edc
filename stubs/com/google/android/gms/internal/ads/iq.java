// Stand-in for a library's holder of a launcher c.
package com.google.android.gms.internal.ads;

public class iq {

    public Object c;
}
