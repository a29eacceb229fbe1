/*
 * Stand-in for Google Play services' Task (play-services-tasks), which is served only as an AAR
 * whose code needs androidx.fragment at run time. A task completes once, with a result or an
 * exception; listeners run when it completes, at once if it already has.
 */
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<Runnable> waiting = new ArrayList<>();

    void complete(TResult value, Exception error) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
        result = value;
        exception = error;
        for (Runnable listener : new ArrayList<>(waiting)) {
            listener.run();
        }
        waiting.clear();
    }

    /**
     * Runs the listener on the calling thread, inside complete or at once if already complete,
     * where the library posts listeners to the main thread.
     */
    private void whenComplete(Runnable listener) {
        if (complete) {
            listener.run();
        } else {
            waiting.add(listener);
        }
    }

    public boolean isComplete() {
        return complete;
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public TResult getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new RuntimeExecutionException(exception);
        }
        return result;
    }

    public <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        return getResult();
    }

    public Exception getException() {
        return exception;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        whenComplete(() -> listener.onComplete(this));
        return this;
    }

    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        // The activity is ignored, so the listener is never removed, unlike the library, which
        // removes it when the activity stops.
        return addOnCompleteListener(listener);
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        whenComplete(() -> {
            if (exception == null) {
                listener.onSuccess(result);
            }
        });
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        whenComplete(() -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
        return this;
    }

    public <TContinuationResult> Task<TContinuationResult> continueWithTask(
            Continuation<TResult, Task<TContinuationResult>> continuation) {
        TaskCompletionSource<TContinuationResult> next = new TaskCompletionSource<>();
        whenComplete(() -> {
            try {
                continuation.then(this).addOnCompleteListener(
                        task -> next.getTask().complete(task.result, task.exception));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next.getTask();
    }
}
