// Stand-in for Google Play services' TaskCompletionSource: creates a Task and completes it
// (used by the other stand-ins to hand out their tasks).
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TaskCompletionSource<TResult> {

    private final TaskImpl<TResult> task = new TaskImpl<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    /**
     * A null exception is accepted and leaves the task successful with a null result; Play
     * services rejects it.
     */
    public void setException(Exception e) {
        task.complete(null, e);
    }

    private static final class TaskImpl<T> extends Task<T> {
        private static final Handler MAIN = new Handler(Looper.getMainLooper());

        private final Object lock = new Object();
        private final List<Runnable> pending = new ArrayList<>();
        private boolean complete;
        private T result;
        private Exception exception;

        void complete(T value, Exception e) {
            List<Runnable> toRun;
            synchronized (lock) {
                if (complete) {
                    // Play services throws DuplicateTaskCompletionException here, a subclass of
                    // IllegalStateException.
                    throw new IllegalStateException("Task is already complete");
                }
                complete = true;
                result = value;
                exception = e;
                toRun = new ArrayList<>(pending);
                pending.clear();
            }
            for (Runnable r : toRun) {
                MAIN.post(r);
            }
        }

        /** Runs the action on the main looper once the task is complete. */
        private void whenComplete(Runnable action) {
            synchronized (lock) {
                if (!complete) {
                    pending.add(action);
                    return;
                }
            }
            MAIN.post(action);
        }

        @Override
        public boolean isSuccessful() {
            synchronized (lock) {
                return complete && exception == null;
            }
        }

        @Override
        public T getResult() {
            synchronized (lock) {
                if (!complete) {
                    throw new IllegalStateException("Task is not yet complete");
                }
                if (exception != null) {
                    throw new RuntimeExecutionException(exception);
                }
                return result;
            }
        }

        @Override
        public Exception getException() {
            synchronized (lock) {
                return exception;
            }
        }

        @Override
        public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
            whenComplete(() -> listener.onComplete(this));
            return this;
        }

        @Override
        public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
            // The listener is dropped only if the activity is finishing when it runs; Play
            // services instead removes Activity-scoped listeners once the activity stops.
            whenComplete(() -> {
                if (!activity.isFinishing()) {
                    listener.onComplete(this);
                }
            });
            return this;
        }

        @Override
        public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
            whenComplete(() -> {
                if (isSuccessful()) {
                    listener.onSuccess(result);
                }
            });
            return this;
        }

        @Override
        public Task<T> addOnFailureListener(OnFailureListener listener) {
            whenComplete(() -> {
                Exception e = getException();
                if (e != null) {
                    listener.onFailure(e);
                }
            });
            return this;
        }
    }
}
