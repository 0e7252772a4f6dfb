// Stand-in for the AppLovin MAX SDK's loaded ad; none is ever loaded here.
package com.applovin.mediation;

public interface MaxAd {
}
