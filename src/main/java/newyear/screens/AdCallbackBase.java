package newyear.screens;

/**
 * The type that the app-open ad's listener is kept as. The listener is a ScreenCallback, and its
 * onShowAdComplete() is called once the ad is over or there is none.
 */
public abstract class AdCallbackBase {
}
