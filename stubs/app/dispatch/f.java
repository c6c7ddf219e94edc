// Stand-in for a library's task pairing a request with its host.
package app.dispatch;

public class f {

    public final c0_2 a;
    public final m_2 b;

    public f(c0_2 request, m_2 host) {
        this.a = request;
        this.b = host;
    }
}
