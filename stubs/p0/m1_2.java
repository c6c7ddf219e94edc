// Stand-in for a library's window-insets implementation.
package p0;

public abstract class m1_2 {

    /** Insets of the given types. */
    public abstract h0.d_2 f(int typeMask);

    /** Insets of the given types, whether visible or not. */
    public abstract h0.d_2 g(int typeMask);
}
