// Stand-in for a library's work launcher.
package k4;

public interface i {
    void D(r2.j_2 token, int reason);
}
