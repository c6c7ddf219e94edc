// Stand-in for the consent SDK's holder of the consent information.
package com.google.android.gms.internal.consent_sdk;

public class d7_2 {

    private final a3_2 information;

    d7_2(a3_2 information) {
        this.information = information;
    }

    public Object c() {
        return information;
    }
}
