// Stand-in for the ads SDK's request configuration.
package b5;

import java.util.List;

public class p_2 {

    public final List<String> a;

    public p_2(List<String> testDeviceIds) {
        this.a = testDeviceIds;
    }
}
