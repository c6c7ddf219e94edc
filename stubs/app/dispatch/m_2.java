// Stand-in for a library's host that hands requests to its dispatcher u.
package app.dispatch;

public class m_2 {

    public interface Dispatcher {
        void a(f task);
    }

    public Dispatcher u;
}
