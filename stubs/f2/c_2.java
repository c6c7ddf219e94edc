// Stand-in for a library's database open helper.
package f2;

public interface c_2 {
}
