// Stand-in for the consent SDK's error: code a, message b.
package f8;

public class e_2 {

    public final int a;
    public final String b;

    public e_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
