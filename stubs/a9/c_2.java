// Stand-in for a library's user-agent publisher type.
package a9;

public interface c_2 {
}
