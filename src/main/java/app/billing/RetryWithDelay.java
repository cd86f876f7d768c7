package app.billing;

import d.a.c_2;
import d.a.f_2;
import d.a.m.d_2;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements d_2<c_2<Throwable>, f_2<?>> {

	private int maxRetries;
	private int retryCount;

	public RetryWithDelay(int maxRetries) {
		this.maxRetries = maxRetries;
	}

	@Override
	public f_2<?> a(c_2<Throwable> errors) {
		return errors.a((d_2<Throwable, f_2<?>>) throwable -> {
			if (++retryCount <= maxRetries) {
				return c_2.a(1L, TimeUnit.SECONDS);
			}
			return c_2.b(throwable);
		});
	}
}
