/*
 * Adapts the Google Mobile Ads query-info callback to a SignalListener: success forwards the
 * stored ad unit id with the generated query string and QueryInfo, and failure forwards the error
 * text.
 */
package app.ads.query;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import app.ads.signals.SignalListener;

public class QueryInfoCallback extends QueryInfoGenerationCallback {

    private String adUnitId;
    private SignalListener listener;

    public QueryInfoCallback(String adUnitId, SignalListener listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        listener.onSuccess(adUnitId, queryInfo.getQuery(), queryInfo);
    }

    @Override
    public void onFailure(String error) {
        listener.onFailure(error);
    }

}
