// Stand-in for a library's app instance, handed in by the caller.
package j8;

public abstract class g_2 {

    /** The key its data is kept under. */
    public abstract String c();
}
