// Stand-in for a library's thread factory settings: priority c and thread policy d.
package p8;

import android.os.StrictMode;

public class a_2 {

    public int c;
    public StrictMode.ThreadPolicy d;
}
