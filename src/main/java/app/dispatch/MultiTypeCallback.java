/*
 * Routes calls from several listener interfaces through one object, and each method casts target
 * to the type its interface needs. Consent results reach a() on a wrapper whose target is a second
 * instance holding the activity. d() builds a database helper from a configuration, and e()
 * forwards changed window insets to listeners. f() yields a component chosen by kind, and q()
 * links a deferred to a completer.
 */
package app.dispatch;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.android.gms.internal.ads.nr0;
import com.google.android.gms.internal.consent_sdk.a3_2;

import ia.d1_2;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import p0.m1_2;
import p0.p1_2;

import vr.development.wallpapers.hd.backgrounds.MainActivity;

/**
 * Callback shared by several listener interfaces; {@code kind} selects the variant
 * used where one method serves more than one purpose.
 */
public final class MultiTypeCallback implements u.j_2, o8.d_2, f2.b_2, p0.o_2, f8.c_2 {

    /**
     * Only f() reads kind: 3 returns target unchanged, and any other value builds a new component
     * from the container.
     */
    public final int kind;
    public final Object target;

    public MultiTypeCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Delegates to the wrapped instance, so target here must be another MultiTypeCallback whose
     * own target is a MainActivity.
     */
    @Override
    public void a(f8.e_2 error) {
        ((MultiTypeCallback) this.target).handleConsentUpdate(error);
    }

    public void handleConsentUpdate(f8.e_2 error) {
        MainActivity activity = (MainActivity) this.target;
        
        // A non-null error is only logged and does not stop the method; the consent state is still
        // checked afterwards.
        if (error != null) {
            Log.w("MyActivity", error.b + ": " + error.a);
        }
        
        if (((a3_2) activity.consentManager.consentInformation).a()) {
            activity.initializeAds();
        }

        // Ads start when a() reports true, and the options menu is rebuilt separately when b()
        // returns 3; both can happen in one call.
        if (((a3_2) activity.consentManager.consentInformation).b() == 3) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public f2.c_2 d(nr0 configuration) {
        Context context = (Context) this.target;
        String name = (String) configuration.x;
        a5.a_2 callback = (a5.a_2) configuration.y;
        Intrinsics.checkNotNullParameter(callback, "callback");
        // An empty name is rejected the same way as null, before any helper is created.
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        return new g2.i(context, name, callback, true, true);
    }

    @Override
    public p1_2 e(View view, p1_2 windowInsets) {
        s0.g_2 owner = (s0.g_2) this.target;
        ArrayList listeners = owner.b;
        m1_2 impl = windowInsets.a;
        h0.d_2 visibleInsets = h0.d_2.b(impl.f(519), impl.f(64));
        h0.d_2 stableInsets = h0.d_2.b(impl.g(519), impl.g(64));
        
        // Only notify the listeners when the insets actually changed.
        if (!visibleInsets.equals(owner.c) || !stableInsets.equals(owner.d)) {
            owner.c = visibleInsets;
            owner.d = stableInsets;
            // Listeners are visited from last to first, so with three listeners the indices run 2,
            // 1, 0. Each gets both inset values before its c() runs, and the incoming insets are
            // returned unchanged either way.
            int size = listeners.size();
            while (true) {
                size--;
                if (size < 0) {
                    break;
                }
                s0.c_2 listener = (s0.c_2) listeners.get(size);
                listener.c = visibleInsets;
                listener.d = stableInsets;
                listener.c();
            }
        }
        return windowInsets;
    }

    @Override
    public Object f(m4.a_2 container) {
        switch (this.kind) {
            case 3:
                return this.target;
            default:
                o8.q_2 executorKey = (o8.q_2) this.target;
                return new s8.c_2((Context) container.a(Context.class), ((j8.g_2) container.a(j8.g_2.class)).c(), container.b(o8.q_2.a(s8.d_2.class)), container.f(a9.c_2.class), (Executor) container.e(executorKey));
        }
    }

    @Override
    public Object q(u.i completer) {
        // The completer receives its outcome through the callback registered on the deferred; the
        // returned string is only a fixed label, not the result.
        d1_2 deferred = (ia.a0_2) this.target;
        o1.a_2 callback = new o1.a_2(0, completer, deferred);
        deferred.J(true, new ia.j_2(2, callback));
        return "Deferred.asListenableFuture";
    }
}
