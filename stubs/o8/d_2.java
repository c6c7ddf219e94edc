// Stand-in for a library's component factory callback.
package o8;

public interface d_2 {
    Object f(m4.a_2 container);
}
