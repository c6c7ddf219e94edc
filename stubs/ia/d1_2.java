// Stand-in for a library's deferred value.
package ia;

public interface d1_2 {

    /** Registers handler to run on completion. */
    Object J(boolean onCancelling, j_2 handler);
}
