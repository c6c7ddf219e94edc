// Stand-in for a library's pending provider handler.
package a9;

public interface b_2 {
}
