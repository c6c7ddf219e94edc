// Stand-in for a library's work processor: listeners j under lock k.
package r2;

import java.util.ArrayList;

public class d_2 {

    public final ArrayList<b_2> j = new ArrayList<>();
    public final Object k = new Object();
}
