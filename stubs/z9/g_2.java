// Stand-in for a library's null checks.
package z9;

public final class g_2 {

    /** Throws when value is null, naming the parameter. */
    public static void e(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
