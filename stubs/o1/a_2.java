// Stand-in for a library's completion callback that keeps its completer and deferred value.
package o1;

public class a_2 {

    public final int a;
    public final u.i b;
    public final ia.d1_2 c;

    public a_2(int kind, u.i completer, ia.d1_2 deferred) {
        this.a = kind;
        this.b = completer;
        this.c = deferred;
    }
}
