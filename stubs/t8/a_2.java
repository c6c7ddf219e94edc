// Stand-in for a library's provider.
package t8;

public interface a_2 {
    Object get();
}
