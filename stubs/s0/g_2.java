// Stand-in for a library's insets owner: its listeners b and the last insets c and d.
package s0;

import java.util.ArrayList;

public class g_2 {

    public final ArrayList<c_2> b = new ArrayList<>();
    public h0.d_2 c;
    public h0.d_2 d;
}
