package mirilor.android.util.live;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import com.google.android.exoplayer2.source.ads.AdsLoader;

/**
 * Ads loader for the live player. The live stream has no ad tag to request, so no ads are loaded
 * and the content plays on its own.
 */
public class ImaAdsLoader implements AdsLoader {

    private final Context context;
    private final Uri adTagUri;

    public ImaAdsLoader(Context context, Uri adTagUri) {
        this.context = context;
        this.adTagUri = adTagUri;
    }

    @Override
    public void start(ViewGroup adUiViewGroup) {
    }

    @Override
    public void stop() {
    }

    @Override
    public void release() {
    }
}
