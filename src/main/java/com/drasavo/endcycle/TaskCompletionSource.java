package com.drasavo.endcycle;

public class TaskCompletionSource<TResult> {


    public final TaskSource<TResult> source;

    public TaskCompletionSource() {
        this.source = new TaskSource<TResult>();
    }

    public TaskCompletionSource(Modifier2 modifier) {
        this.source = new TaskSource<TResult>();
        // A listener on the modifier is given this source.
        modifier.withEffect(new NullHandler(this));
    }

    /**
     * Returns the underlying task.
     */
    public CompletionListener2<TResult> getTask() {
        return source;
    }

    public void setException(Exception error) {
        source.setException(error);
    }

    /**
     * @return {@code true} if the operation was successful, otherwise {@code false}.
     */
    public boolean trySetException(Exception error) {
        // Returns false when the task already has an outcome, instead of throwing like
        // setException.
        return source.trySetException(error);
    }

    public void setResult(TResult result) {
        source.setResult(result);
    }

    /**
     * @return {@code true} if the operation was successful, otherwise {@code false}.
     */
    public boolean trySetResult(TResult result) {
        return source.trySetResult(result);
    }

}
