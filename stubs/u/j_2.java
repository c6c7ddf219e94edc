// Stand-in for a library's future-resolver callback.
package u;

public interface j_2 {
    Object q(i completer);
}
