// Stand-in for a library's window insets, backed by its implementation a.
package p0;

public class p1_2 {

    public final m1_2 a;

    public p1_2(m1_2 impl) {
        this.a = impl;
    }
}
