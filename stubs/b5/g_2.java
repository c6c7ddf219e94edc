// Stand-in for the ads SDK's ad request builder.
package b5;

public class g_2 {

    public final int a;

    public g_2(int flags) {
        this.a = flags;
    }
}
