// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): no network; a load
// reports loaded one second later on the main looper, a show reports shown, then dismissed.
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
