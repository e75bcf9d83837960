/*
 * Builds AdMob ad requests that carry the request agent and network extras bundle read from the
 * shared AdConfig; both build methods start from newBuilder, which callers can also extend
 * themselves.
 */
package app.ads2;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import app.ads.AdConfig;

public class AdRequestFactory {
    private AdConfig provider;
    public AdRequestFactory(AdConfig provider) { this.provider = provider; }
    public AdRequest build() { return newBuilder().build(); }
    public AdRequest buildWithAdString(String ad) { return newBuilder().setAdString(ad).build(); }
    public AdRequest.Builder newBuilder() { return new AdRequest.Builder().setRequestAgent(provider.getRequestAgent()).addNetworkExtrasBundle(AdMobAdapter.class, provider.getNetworkExtras()); }
}
