/*
 * Single-method callback the utilities use to hand a result back to the caller.
 */
package app.billing;

public interface ResultCallback<T> {
    void onResult(T result);
}
