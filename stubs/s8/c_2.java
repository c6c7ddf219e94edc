// Stand-in for a library's heartbeat controller that keeps what it was given.
package s8;

import android.content.Context;

import java.util.concurrent.Executor;

public class c_2 {

    public final Context a;
    public final String b;
    public final t8.a_2 c;
    public final t8.a_2 d;
    public final Executor e;

    public c_2(Context context, String persistenceKey, t8.a_2 storage, t8.a_2 userAgent, Executor executor) {
        this.a = context;
        this.b = persistenceKey;
        this.c = storage;
        this.d = userAgent;
        this.e = executor;
    }
}
