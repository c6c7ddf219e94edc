// Stand-in for a library's task that holds its result future v.
package k4;

public class o_2 {

    public Object v;
}
