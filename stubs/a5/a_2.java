// Stand-in for a library's database open callback, handed in by the caller.
package a5;

public abstract class a_2 {
}
