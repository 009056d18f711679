package com.drasavo.endcycle;

import androidx.lifecycle.LiveData;

/**
 * Exposes LiveData's a and b as public.
 */
public class MutableLiveValue<T> extends LiveData<T> {
    @Override
    public void a(T t) {
        super.a(t);
    }

    @Override
    public void b(T t) {
        super.b(t);
    }
}
