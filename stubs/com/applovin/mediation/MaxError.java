// Stand-in for the AppLovin MAX SDK's error, reported for every load: there is no ad network here.
package com.applovin.mediation;

public final class MaxError {
    public final String message;

    public MaxError(String message) {
        this.message = message;
    }
}
