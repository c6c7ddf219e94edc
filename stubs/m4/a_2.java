// Stand-in for a library's component container.
package m4;

public interface a_2 {

    Object a(Class<?> type);

    t8.a_2 b(o8.q_2 key);

    t8.a_2 f(Class<?> type);

    Object e(o8.q_2 key);
}
