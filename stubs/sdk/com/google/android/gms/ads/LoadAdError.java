// Stand-in for Google's mobile ads SDK (com.google.android.gms.ads), which no registry serves here.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
