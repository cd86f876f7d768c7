/*
 * retryWhen handler. For the first maxRetries errors it resubscribes after a one-second timer;
 * after that it passes the error on.
 */
package app.billing;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

	private int maxRetries;
	/**
	 * Counts every error this instance has seen; each repository chain creates a fresh instance,
	 * so the count starts at zero per call.
	 */
	private int retryCount;

	public RetryWithDelay(int maxRetries) {
		this.maxRetries = maxRetries;
	}

	@Override
	public ObservableSource<?> apply(Observable<Throwable> errors) {
		return errors.flatMap(throwable -> {
			if (++retryCount <= maxRetries) {
				return Observable.timer(1L, TimeUnit.SECONDS);
			}
			return Observable.error(throwable);
		});
	}
}
