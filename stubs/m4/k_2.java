// Stand-in for a library's task owner.
package m4;

public class k_2 {
}
