/*
 * Tests TaskRunnable, which is built from a kind number and two objects and does its work in
 * run(). Each test covers one or a few kinds, wires small collaborators with lambdas or hand-set
 * fields, and calls run() on the test thread. It then checks what the collaborators received,
 * mostly through seen in call order. One test covers an unlisted kind, which falls to a default
 * path.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.graphics.Typeface;
import android.os.Process;
import android.os.StrictMode;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {

    final List<Object> seen = new ArrayList<>();

    @Test
    public void kinds0And1And8And9AndOthersHandTheirValuesOn() {
        h.i host = new h.i();
        // Records field a of each task that host.u is handed, so kind 0 must pass request through
        // as a.
        host.u = task -> seen.add(task.a);
        c0_2 request = new c0_2();
        new TaskRunnable(0, host, request).run();
        new TaskRunnable(1, new ResourcesCompat.FontCallback() {
            public void onFontRetrieved(Typeface typeface) { seen.add(typeface); }
            public void onFontRetrievalFailed(int reason) {}
        }, Typeface.MONOSPACE).run();
        r2.d_2 processor = new r2.d_2();
        // The listener records the reschedule flag, which kind 8 must pass as false.
        processor.j.add((id, reschedule) -> seen.add(reschedule));
        new TaskRunnable(8, processor, new y2.k_2()).run();
        com.google.android.gms.internal.ads.iq holder = new com.google.android.gms.internal.ads.iq();
        // holder.c records the reason, which kind 9 with an r2.j_2 must report as 3.
        holder.c = (k4.i) (token, reason) -> seen.add(reason);
        new TaskRunnable(9, holder, new r2.j_2()).run();
        w2.e_2 tracker = new w2.e_2();
        tracker.e = "state";
        // Kind 99 must hand tracker.e, here state, to each v2.a_2 in the list.
        new TaskRunnable(99, List.of((v2.a_2) seen::add), tracker).run();
        // Each kind adds one value, in run order.
        assertEquals(List.of(request, Typeface.MONOSPACE, false, 3, "state"), seen);
    }

    @Test
    public void kinds2And17ScheduleTheNextTaskEvenWhenOneFails() {
        w1.t_2 executor = () -> seen.add("next");
        Runnable failing = () -> {
            seen.add("ran");
            throw new IllegalStateException();
        };
        // The exception still escapes run(), yet next is recorded after ran, so the follow-up is
        // scheduled even though the task failed.
        assertThrows(IllegalStateException.class, () -> new TaskRunnable(2, executor, failing).run());
        // Kind 17 takes the same two objects in the opposite order.
        assertThrows(IllegalStateException.class, () -> new TaskRunnable(17, failing, executor).run());
        assertEquals(List.of("ran", "next", "ran", "next"), seen);
    }

    @Test
    public void kind3ChecksItsValuesThenRunsTheTask() {
        Runnable task = () -> seen.add("ran");
        // A null first value must fail with a message ending in this$0 before the task runs, so
        // seen stays empty until the next call.
        assertTrue(assertThrows(NullPointerException.class, () -> new TaskRunnable(3, null, task).run())
                .getMessage().endsWith("this$0"));
        new TaskRunnable(3, new m4.k_2(), task).run();
        assertEquals(List.of("ran"), seen);
    }

    @Test
    public void kind4ProvidesOnlyOnce() {
        o8.o_2 optional = new o8.o_2();
        List<t8.a_2> handled = new ArrayList<>();
        optional.a = handled::add;
        t8.a_2 provider = () -> "value";
        // The first run stores the provider in b, gives it to the handler in a, and then clears a.
        new TaskRunnable(4, optional, provider).run();
        assertSame(provider, optional.b);
        assertEquals(List.of(provider), handled);
        assertNull(optional.a);
        // A second run finds b already set and must throw IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new TaskRunnable(4, optional, provider).run());
    }

    @Test
    public void kind5QueuesProvidersUntilTheSetExists() {
        o8.n_2 lazySet = new o8.n_2();
        // While b is null, the provider is queued in a.
        new TaskRunnable(5, lazySet, (t8.a_2) () -> "first").run();
        assertEquals(1, lazySet.a.size());
        lazySet.b = new HashSet<>();
        new TaskRunnable(5, lazySet, (t8.a_2) () -> "second").run();
        // Once b exists, the value goes straight into it, and the queued first is not moved over
        // by this call.
        assertEquals(Set.of("second"), lazySet.b);
    }

    @Test
    public void kind6RunsWithTheFactorysPriorityAndPolicy() {
        p8.a_2 factory = new p8.a_2();
        factory.c = Process.THREAD_PRIORITY_BACKGROUND;
        factory.d = StrictMode.ThreadPolicy.LAX;
        // run() executes on this thread, so the runnable reads the priority that kind 6 set on the
        // test thread itself.
        new TaskRunnable(6, factory, (Runnable) () -> seen.add(Process.getThreadPriority(Process.myTid()))).run();
        assertEquals(List.of(Process.THREAD_PRIORITY_BACKGROUND), seen);
        // Compared by their text form rather than by object identity. The policy is still in force
        // after run returns.
        assertEquals(StrictMode.ThreadPolicy.LAX.toString(), StrictMode.getThreadPolicy().toString());
    }

    @Test
    public void kind7CompletesWithTheValueOrTheException() {
        k4.o_2 task = new k4.o_2();
        task.v = new p8.h_2();
        // A Callable that returns normally must leave its result in value of task.v.
        new TaskRunnable(7, (Callable<String>) () -> "done", task).run();
        assertEquals("done", ((p8.h_2) task.v).value);
        // A fresh p8.h_2 keeps the first case's value out of the second check.
        task.v = new p8.h_2();
        Exception failure = new Exception();
        new TaskRunnable(7, (Callable<String>) () -> {
            throw failure;
        }, task).run();
        // The thrown exception must land in error as the very same object.
        assertSame(failure, ((p8.h_2) task.v).error);
    }
}
