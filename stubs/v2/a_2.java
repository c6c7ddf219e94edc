// Stand-in for a library's constraint listener.
package v2;

public interface a_2 {
    void a(Object state);
}
