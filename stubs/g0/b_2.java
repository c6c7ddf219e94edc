// Stand-in for a library's font callback.
package g0;

public interface b_2 {
    void h(android.graphics.Typeface typeface);
}
