/*
 * Receives messages from the analytics connection and takes an event name and a parameter bundle
 * from each. It routes each event by its "_o" value to one of two sinks, which are set after
 * construction.
 */
package analytics;

import android.os.Bundle;

import java.util.Locale;

import connector.AnalyticsConnection;

import process.Logger;

import events.EventSink;

class AnalyticsMessageListener implements AnalyticsConnection.Listener {
    private EventSink crashlyticsSink;
    private EventSink defaultSink;

    /**
     * Both sinks are null until their setters run, so events that arrive earlier are silently
     * dropped here.
     */
    private static void dispatch(EventSink sink, String name, Bundle params) {
        if (sink != null) {
            sink.onEvent(name, params);
        }
    }

    // Events from the Crashlytics origin go to their own sink
    private void route(String name, Bundle params) {
        // A missing "_o" gives null, which fails the comparison and sends the event to the default
        // sink.
        String origin = params.getString("_o");
        Object sink;
        if ("clx".equals(origin)) {
            sink = this.crashlyticsSink;
        } else {
            sink = this.defaultSink;
        }

        dispatch((EventSink) sink, name, params);
    }

    @Override
    public void onMessage(int id, Bundle extras) {
        Logger.getLogger().info(String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", id, extras));
        if (extras != null) {
            String name = extras.getString("name");
            // Messages without extras or without a name are ignored. A missing params bundle
            // becomes an empty one, so route can read "_o" without a null check.
            if (name != null) {
                Bundle params = extras.getBundle("params");
                if (params == null) {
                    params = new Bundle();
                }

                this.route(name, params);
            }
        }
    }

    public void setDefaultSink(EventSink sink) {
        this.defaultSink = sink;
    }

    public void setCrashlyticsSink(EventSink sink) {
        this.crashlyticsSink = sink;
    }
}
