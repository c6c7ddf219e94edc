/*
 * Tests MultiTypeCallback, built from a kind number and a target object, by calling its one-letter
 * methods with hand-made collaborators. Each test fixes a kind, 0 or 3, and checks what a method
 * returns or what fakes record in seen. The tests expect d to check a configuration's y before its
 * x, e to pass insets to listeners only on change, f to return its target or assemble an s8.c_2,
 * and q to give a completer to a deferred.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.content.Context;

import com.google.android.gms.internal.ads.nr0;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeCallbackTest {

    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Gathers what fake listeners and handlers receive, in call order. JUnit makes a new instance
     * per test, so it starts empty each time.
     */
    final List<Object> seen = new ArrayList<>();

    @Test
    public void dChecksTheCallbackBeforeTheName() {
        MultiTypeCallback factory = new MultiTypeCallback(0, context);
        nr0 configuration = new nr0();
        // With y unset, d must throw a NullPointerException whose message ends in callback, before
        // x is ever examined.
        assertTrue(assertThrows(NullPointerException.class, () -> factory.d(configuration)).getMessage().endsWith("callback"));
        configuration.y = new a5.a_2() {
        };
        configuration.x = "";
        // Once y is present, an empty x is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> factory.d(configuration));
        configuration.x = "wallpapers.db";
        // A valid name comes back in field b of the returned object.
        assertEquals("wallpapers.db", ((g2.i) factory.d(configuration)).b);
    }

    /**
     * Equal sides make each recorded left edge show which inset value was picked.
     */
    static h0.d_2 insets(int side) {
        return new h0.d_2(side, side, side, side);
    }

    @Test
    public void eTellsTheListenersLastFirstOnlyWhenTheInsetsChange() {
        s0.g_2 owner = new s0.g_2();
        for (String name : new String[]{"first", "last"}) {
            owner.b.add(new s0.c_2() {
                @Override
                public void c() {
                    seen.add(name + " " + c.left + " " + d.left);
                }
            });
        }
        p0.p1_2 windowInsets = new p0.p1_2(new p0.m1_2() {
            @Override
            public h0.d_2 f(int typeMask) {
                // f gives 1 for mask 519 and 2 for any other mask, while g below gives 4 for 519
                // and 3 otherwise.
                return insets(typeMask == 519 ? 1 : 2);
            }

            @Override
            public h0.d_2 g(int typeMask) {
                return insets(typeMask == 519 ? 4 : 3);
            }
        });
        MultiTypeCallback callback = new MultiTypeCallback(0, owner);
        assertSame(windowInsets, callback.e(null, windowInsets));
        // The same insets a second time must not notify again, so seen keeps one entry per
        // listener.
        callback.e(null, windowInsets);
        // first was added before last yet is called after it, so listeners run in reverse. The
        // value 2 comes from f with a mask other than 519, and 4 from g with 519.
        assertEquals(List.of("last 2 4", "first 2 4"), seen);
    }

    @Test
    public void fOfKind3GivesItsTargetAndOtherKindsBuildTheController() {
        // Kind 3 returns its target, here the context, whatever the argument.
        assertSame(context, new MultiTypeCallback(3, context).f(null));
        o8.q_2 executorKey = o8.q_2.a(Executor.class);
        Executor executor = Runnable::run;
        t8.a_2 storage = () -> "storage";
        s8.c_2 controller = (s8.c_2) new MultiTypeCallback(0, executorKey).f(new m4.a_2() {
            @Override
            public Object a(Class<?> type) {
                // Context.class gets the context, and any other type gets a j8.g_2 lambda
                // returning key.
                return type == Context.class ? context : (j8.g_2) () -> "key";
            }

            @Override
            public t8.a_2 b(o8.q_2 key) {
                // Only a key whose type is s8.d_2 gets the storage provider.
                return key.type == s8.d_2.class ? storage : null;
            }

            @Override
            public t8.a_2 f(Class<?> type) {
                return null;
            }

            @Override
            public Object e(o8.q_2 key) {
                // Matched with ==, so only this exact key instance yields the executor.
                return key == executorKey ? executor : null;
            }
        });
        // a holds the context, b the lambda's key string, c the storage provider and e the
        // executor.
        assertEquals(List.of(context, "key", storage, executor), List.of(controller.a, controller.b, controller.c, controller.e));
    }

    @Test
    public void qHandsTheCompleterToTheDeferredsHandler() {
        u.i completer = new u.i();
        // The deferred records the handler instead of running it, so the test can inspect it.
        ia.a0_2 deferred = (onCancelling, handler) -> seen.add(handler);
        assertEquals("Deferred.asListenableFuture", new MultiTypeCallback(0, deferred).q(completer));
        // The handler is an ia.j_2 whose b must be an o1.a_2 holding both the completer and the
        // deferred.
        o1.a_2 callback = (o1.a_2) ((ia.j_2) seen.get(0)).b;
        assertSame(completer, callback.b);
        assertSame(deferred, callback.c);
    }
}
