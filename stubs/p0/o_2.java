// Stand-in for a library's window-insets listener.
package p0;

public interface o_2 {
    p1_2 e(android.view.View view, p1_2 insets);
}
