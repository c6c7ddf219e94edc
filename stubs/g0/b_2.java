// Stand-in for a library's font callback, handed in by the caller.
package g0;

import android.graphics.Typeface;

public abstract class b_2 {

    public abstract void h(Typeface typeface);
}
