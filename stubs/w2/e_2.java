// Stand-in for a library's constraint tracker: its current state e.
package w2;

public class e_2 {

    public Object e;
}
