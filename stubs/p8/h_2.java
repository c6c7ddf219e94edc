// Stand-in for a library's settable future.
package p8;

public class h_2 extends u.h_2 {
}
