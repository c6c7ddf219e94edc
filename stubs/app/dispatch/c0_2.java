// Stand-in for a library's request.
package app.dispatch;

public class c0_2 {
}
