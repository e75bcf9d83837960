/*
 * Collects a Google Mobile Ads query signal for a Unity ad format. collectFormatSignal gets the ad
 * unit id for the format from the base class and hands off to collectSignal. collectSignal builds
 * an ad request, wraps the SCAR ad and result holder in a SignalResultForwarder inside a
 * QueryInfoCallback, and starts QueryInfo.generate. The result arrives later through that
 * callback.
 */
package app.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

import app.ads.request.AdRequestFactory;
import app.ads.signals.BaseSignalCollector;
import app.ads.signals.SignalCollector;
import app.ads.signals.SignalResultForwarder;
import app.ads.signals.SignalResultHolder;

public class UnityQueryInfoGenerator extends BaseSignalCollector implements SignalCollector {

    public UnityQueryInfoGenerator(AdRequestFactory requestBuilderProvider) {
        super();
        this.requestBuilderProvider = requestBuilderProvider;
    }

    private AdRequestFactory requestBuilderProvider;

    @Override
    public void collectSignal(final Context context, final String adUnitId, UnityAdFormat format, final com.unity3d.scar.adapter.common.a_2 scarAd, final SignalResultHolder listener) {
        final AdRequest request = requestBuilderProvider.buildAdRequest();
        QueryInfoCallback callback = new QueryInfoCallback(adUnitId, new SignalResultForwarder(scarAd, listener));
        AdFormat query = toAdFormat(format);
        // Returns at once; the listener is reached through the callback only when generation
        // succeeds or fails.
        QueryInfo.generate(context, query, request, callback);
    }

    @Override
    public void collectFormatSignal(final Context context, UnityAdFormat format, final com.unity3d.scar.adapter.common.a_2 scarAd, final SignalResultHolder adLoadCallback) {
        String adUnitId = getAdUnitId(format);
        collectSignal(context, adUnitId, format, scarAd, adLoadCallback);
    }


    public AdFormat toAdFormat(UnityAdFormat format) {
        switch (format) {
            case BANNER: return AdFormat.BANNER;
            case REWARDED: return AdFormat.REWARDED;
            // Every format other than BANNER and REWARDED maps to AdFormat.INTERSTITIAL.
            default: return AdFormat.INTERSTITIAL;
        }
    };

}
