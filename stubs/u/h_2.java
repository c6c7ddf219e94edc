// Stand-in for a library's settable future: it completes once, with a value or an exception.
package u;

public class h_2 {

    public boolean done;
    public Object value;
    public Throwable error;

    public synchronized boolean j(Object result) {
        if (done) return false;
        value = result;
        // No listeners run, unlike a real future.
        return done = true;
    }

    public synchronized boolean k(Throwable failure) {
        if (done) return false;
        error = failure;
        return done = true;
    }
}
