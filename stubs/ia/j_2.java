// Stand-in for a library's completion handler that wraps a callback.
package ia;

public class j_2 {

    public final int a;
    public final Object b;

    public j_2(int kind, Object callback) {
        this.a = kind;
        this.b = callback;
    }
}
