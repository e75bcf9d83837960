// Stand-in for Google Play services' RuntimeExecutionException: thrown by Task.getResult() on a
// failed task, with the task's exception as cause.
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
