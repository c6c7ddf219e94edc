// Stand-in for a library's future completer, handed to a resolver.
package u;

public class i {
}
