// Stand-in for a library's work launcher, handed in by the caller.
package k4;

public abstract class i {

    public abstract void D(r2.j_2 token, int reason);
}
