// Stand-in for a library's start token.
package r2;

public class j_2 {
}
