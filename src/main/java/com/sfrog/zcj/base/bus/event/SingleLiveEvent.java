/*
 * Delivers each value set through setValue to observers only once. setValue raises a shared
 * pending flag, and the first observer wrapper to run clears it before forwarding the value. A
 * re-registered observer therefore gets the replayed last value dropped. With several observers,
 * only one of them sees each value.
 */
package com.sfrog.zcj.base.bus.event;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 每次 setValue 只分发一次的 LiveData(页面重建后不会重复收到旧事件)
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        mPending.set(true);
        super.setValue(t);
    }

    @MainThread
    public void call() {
        // Emits a null value, for events that carry no data.
        setValue(null);
    }
}
