// Stand-in for a library's serial executor.
package w1;

public interface t_2 {
    /** Schedules the next queued task. */
    void a();
}
