/*
 * Stand-in for androidx.lifecycle.LiveData (lifecycle-livedata-core), as the library copy MutableLiveValue calls it:
 * a holds a value; a(value) posts it to the main thread, b(value) sets it at once.
 */
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

public abstract class LiveData<T> {
	public volatile T value;

	public T getValue() {
		return value;
	}

	/** Posts the value to the main thread. */
	public void a(T t) {
		new Handler(Looper.getMainLooper()).post(() -> b(t));
	}

	/** Sets the value now. */
	public void b(T t) {
		// Notifies no observers, unlike LiveData.setValue.
		value = t;
	}
}
