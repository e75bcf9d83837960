/*
 * Bridges app analytics to a connector that may only become available later. Construction installs
 * a PendingListenerHandle and a no-op sink, then asks the ConnectorRegistry to call back with a
 * provider. getEventSink and getListenerHandle return lambdas that read the volatile fields on
 * every call, so callers holding them keep working after the fields change. When the connector
 * arrives, a message listener is registered, the listeners collected so far are copied into a
 * SinkDispatcher, and both fields are replaced under the object's lock.
 */
package analytics;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import connector.AnalyticsConnection;

import process.Logger;

import inject.ConnectorProvider;
import inject.ConnectorRegistry;

import events.AnalyticsSink;
import events.FirebaseSinkAdapter;
import events.NoOpAnalyticsSink;
import events.SinkDispatcher;
import events.TimedSink;

import listener.AnalyticsListener;
import listener.ListenerHandle;
import listener.PendingListenerHandle;

public class AnalyticsBridge {

    private final ConnectorRegistry connector;
    /**
     * Listeners added while the handle is still pending; onConnectorAvailable reads this list once
     * and copies it into the dispatcher.
     */
    private final List pendingListeners;
    /**
     * Volatile so lambdas from getListenerHandle see the dispatcher as soon as it is assigned.
     */
    private volatile ListenerHandle listener;
    /**
     * Starts as the no-op sink and becomes the TimedSink only if listener registration succeeds.
     */
    private volatile AnalyticsSink analyticsSink;

    public AnalyticsBridge(ConnectorRegistry connector) {
        this(connector, new PendingListenerHandle(), new NoOpAnalyticsSink());
    }

    private void registerWhenAvailable() {
        this.connector.whenAvailable(provider -> onConnectorAvailable(provider));
    }

    private void forwardEvent(String name, Bundle params) {
        this.analyticsSink.logEvent(name, params);
    }

    /**
     * Shares the object lock with the swap in onConnectorAvailable. A listener is therefore either
     * recorded as pending before the copy, or registered on the dispatcher after the swap, and is
     * never lost between the two.
     */
    private void addListener(AnalyticsListener newListener) {
        synchronized (this) {
            // Remember listeners added before the connector is ready so they can be moved over later
            if (this.listener instanceof PendingListenerHandle) {
                this.pendingListeners.add(newListener);
            }

            // In both phases the listener is also passed to whatever handle is current.
            this.listener.register(newListener);
        }
    }

    private void onConnectorAvailable(ConnectorProvider provider) {
        Logger.getLogger().debug("AnalyticsConnector now available.");
        AnalyticsConnection connection = (AnalyticsConnection) provider.get();
        FirebaseSinkAdapter firebaseSink = new FirebaseSinkAdapter(connection);
        AnalyticsMessageListener messageListener = new AnalyticsMessageListener();
        // If both origins refuse the listener, the pending handle and the no-op sink stay in place
        // for good.
        if (registerCrashlyticsListener(connection, messageListener) != null) {
            Logger.getLogger().debug("Registered Firebase Analytics listener.");
            SinkDispatcher dispatcher = new SinkDispatcher();
            TimedSink timedSink = new TimedSink(firebaseSink, 500, TimeUnit.MILLISECONDS);
            // Copying the pending list and assigning both fields happen in one critical section,
            // so addListener cannot run between them.
            synchronized (this) {
                Iterator iterator = this.pendingListeners.iterator();

                while (iterator.hasNext()) {
                    AnalyticsListener pending = (AnalyticsListener) iterator.next();
                    dispatcher.register(pending);
                }

                messageListener.setDefaultSink(dispatcher);
                messageListener.setCrashlyticsSink(timedSink);
                this.listener = dispatcher;
                this.analyticsSink = timedSink;
            }
        } else {
            Logger.getLogger().warn("Could not register Firebase Analytics listener; a listener is already registered.");
        }

    }

    /**
     * Tries the "clx" origin first and falls back to "crash"; returns null only when both
     * registrations return null.
     */
    private static AnalyticsConnection.Handle registerCrashlyticsListener(AnalyticsConnection connection,
            AnalyticsMessageListener messageListener) {
        AnalyticsConnection.Handle handle = connection.registerListener("clx", messageListener);
        if (handle == null) {
            Logger.getLogger().debug("Could not register AnalyticsConnectorListener with Crashlytics origin.");
            handle = connection.registerListener("crash", messageListener);
            if (handle != null) {
                Logger.getLogger().warn("A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.");
            }
        }

        return handle;
    }

    /**
     * The sink is read at call time, not when the lambda is created, so a sink obtained early
     * forwards to the TimedSink after the swap.
     */
    public AnalyticsSink getEventSink() {
        return (name, params) -> forwardEvent(name, params);
    }

    public ListenerHandle getListenerHandle() {
        return newListener -> addListener(newListener);
    }

    public AnalyticsBridge(ConnectorRegistry connector, ListenerHandle listener, AnalyticsSink analyticsSink) {
        this.connector = connector;
        this.listener = listener;
        this.pendingListeners = new ArrayList();
        this.analyticsSink = analyticsSink;
        // Called after every field is set, so if the registry calls back at once,
        // onConnectorAvailable sees an initialised object.
        this.registerWhenAvailable();
    }
}
