// Stand-in for a library's host, a kind of m_2.
package h;

public class i extends app.dispatch.m_2 {
}
