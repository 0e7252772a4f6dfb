package newyear.screens;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Google Mobile Ads SDK initialization listener that does nothing. */
public final class AdInitListener implements OnInitializationCompleteListener {
    /**
     * Initialization results are ignored, so nothing waits on this callback.
     */
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // no-op
    }
}
