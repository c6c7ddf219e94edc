// Stand-in for a library's optional provider: provided once, sentinel d until then.
package o8;

public class o_2 {

    public static final t8.a_2 d = () -> null;

    public a9.b_2 a;
    public t8.a_2 b = d;
}
