// Stand-in for a library's insets listener.
package s0;

public abstract class c_2 {

    public h0.d_2 c;
    public h0.d_2 d;

    public abstract void c();
}
