// Stand-in for a library's serial executor, handed in by the caller.
package w1;

public abstract class t_2 {

    /** Schedules the next queued task. */
    public abstract void a();
}
