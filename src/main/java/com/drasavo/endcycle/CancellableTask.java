package com.drasavo.endcycle;

/**
 * A task being ran, with the function of cancelling it
 */
public interface CancellableTask<TResult> {

    /**
     * Attach a {@link CompletionListener2}
     *
     * @param completionListener The completion listener
     */
    void addCompletionListener(CompletionListener2<TResult> completionListener);

    /**
     * Cancel the task being performed
     */
    void cancel();
}
