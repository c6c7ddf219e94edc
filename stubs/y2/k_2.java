// Stand-in for a library's work id.
package y2;

public class k_2 {
}
