// Stand-in for a library's deferred value, handed in by the caller.
package ia;

public abstract class a0_2 implements d1_2 {
}
