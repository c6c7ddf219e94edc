// Stand-in for a library's lazy set: providers wait in a until the set b exists.
package o8;

import java.util.HashSet;
import java.util.Set;

public class n_2 {

    public final Set<t8.a_2> a = new HashSet<>();
    public Set<Object> b;
}
