// Stand-in for a library's deferred value.
package ia;

public interface a0_2 extends d1_2 {
}
