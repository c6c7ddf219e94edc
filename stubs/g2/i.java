// Stand-in for a library's database open helper that keeps what it was given.
package g2;

import android.content.Context;

public class i implements f2.c_2 {

    public final Context a;
    public final String b;
    public final a5.a_2 c;
    public final boolean d;
    public final boolean e;

    public i(Context context, String name, a5.a_2 callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        this.a = context;
        this.b = name;
        this.c = callback;
        this.d = useNoBackupDirectory;
        this.e = allowDataLossOnRecovery;
    }
}
