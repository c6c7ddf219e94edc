// Stand-in for a library's pending provider handler.
package a9;

public interface b_2 {
    void a(t8.a_2 provider);
}
