// Stand-in for a library's database open callback.
package a5;

public interface a_2 {
}
