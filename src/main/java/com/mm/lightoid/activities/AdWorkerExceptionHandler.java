/*
 * Logs and drops uncaught exceptions from threads whose name starts with "adworker" in any letter
 * case, and passes every other exception to the handler it wraps.
 */
package com.mm.lightoid.activities;

import android.util.Log;

class AdWorkerExceptionHandler implements Thread.UncaughtExceptionHandler {
    final MainMenuActivity activity;
    final Thread.UncaughtExceptionHandler defaultHandler;

    AdWorkerExceptionHandler(MainMenuActivity activity, Thread.UncaughtExceptionHandler defaultHandler) {
        this.activity = activity;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread t, Throwable throwable)
    {
        if (t.getName().toLowerCase().startsWith("adworker")) {
            Log.w("ADMOB", "AdWorker thread thrown an exception.", throwable);
        } else {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, throwable);
            } else {
                // With no wrapped handler, the throwable is thrown again, wrapped in a
                // RuntimeException, from inside this handler.
                throw new RuntimeException("No default uncaught exception handler.", throwable);
            }
        }
    }
}
