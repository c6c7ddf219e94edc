// Stand-in for a library's app instance.
package j8;

public interface g_2 {
    /** The key its data is kept under. */
    String c();
}
