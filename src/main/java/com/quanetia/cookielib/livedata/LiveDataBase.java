/*
 * Shared base for the two live-data stores below. It counts active observer wrappers and fires
 * onActive and onInactive when that count moves between 0 and 1. It routes observe and observeOnce
 * to the subclass's observeLifecycle2, and lets other observables feed values in through
 * addSource. Subclasses own the observer maps and the delivery logic; ObserverWrapper.setActive is
 * the shared step that calls dispatch(this) whenever a wrapper turns active.
 */
package com.quanetia.cookielib.livedata;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import org.jetbrains.annotations.NotNull;

import com.quanetia.cookielib.LogUtils;

/**
 * Base class of the live data implementations.
 *
 * @param <T> value type
 */
public abstract class LiveDataBase<T> implements MutableLiveSource<T> {

    /**
     * Initial lastVersion of every wrapper, one below the first write version, so in StoreImpl the
     * first post (-1 to 0) is newer than any fresh observer.
     */
    static final int START_VERSION = -1;
    /**
     * Sentinel for "no value stored", compared by identity so that an empty slot is told apart
     * from a stored null.
     */
    @SuppressWarnings("WeakerAccess")
    protected static final Object NOT_SET = new Object();

    /**
     * Number of wrappers whose active flag is set; changed only by ObserverWrapper.setActive.
     */
    private int activeCount = 0;
    /**
     * Both subclasses pass this as the delay to AppConstants.postDelayed when scheduling delivery;
     * it stays 0 until setVersion is called.
     */
    protected int version = 0;

    /**
     * Each source observable mapped to the converter that turns its values into T; addSource uses
     * it to reject conflicting converters and direct cycles.
     */
    protected IterableMap<LiveObservable<?>, Converter<?, T>> sources = new IterableMap<>();

    @CallSuper
    protected void onActive() {
    }

    @CallSuper
    protected void onInactive() {
    }

    /**
     * Observes while the owner is at least STARTED; the observer is removed when it is destroyed.
     */
    @MainThread
    public abstract void observeLifecycle2(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer);

    /**
     * Observes in every state of the owner until it is destroyed.
     */
    @MainThread
    public abstract void observeAlways(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer);

    @Override
    @MainThread
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        observeLifecycle2(owner, observer);
    }

    /**
     * Like observe, but the observer is removed after its first value.
     */
    @Override
    @MainThread
    public void observeOnce(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // The anonymous wrapper is the registered observer, so it removes itself before forwarding
        // and the caller's observer sees only the first value; removing by the caller's own
        // observer does not match this registration.
        observeLifecycle2(owner, new Observer<T>() {
            @Override
            public void onChanged(T value) {
                removeObserver(this);
                observer.onChanged(value);
            }
        });
    }

    public boolean hasActiveObservers() {
        return activeCount > 0;
    }

    /**
     * Delivers the current value to the given observer, or to every observer when it is null.
     */
    protected abstract void dispatch(LiveDataBase<T>.ObserverWrapper wrapper);

    /**
     * {@inheritDoc }
     */
    @Override
    @MainThread
    public <R> void addSource(@NotNull LiveObservable<R> source,
                              @NotNull Converter<R, T> nativeSource) {
        LogUtils.debugCaller("LivePosterImpl.from(live,transform)");

        // Re-adding the same source with the same converter returns early below as a no-op; a
        // different converter for an already added source throws.
        Converter<?, T> existing = sources.putIfAbsent(source, nativeSource);
        if (existing != null && existing != nativeSource) {
            throw new DuplicateSourceException();
        }
        if (existing != null) {
            return;
        }

        // 添加源头是此实现，则反向查看检查下此源头是否存在
        if (source instanceof LiveDataBase) {
            // Only a direct back-edge is checked: if the source already takes this object as one
            // of its sources, the two would keep posting into each other.
            if (((LiveDataBase<?>) source).sources.get(this) != null) {
                throw new RecursiveSourceException();
            }
        }

        // Each source value is converted and posted; a converter that throws UnsetValueException
        // skips that value without posting anything.
        Observer<R> justObserver = new Observer<R>() {
            @Override
            public void onChanged(R value) {
                try {
                    postValue(nativeSource.convert(value));
                } catch (UnsetValueException e) {
                    // do nothing
                }
            }
        };
        // Registered forever, so the source keeps feeding this store independent of any lifecycle.
        source.observeForever(justObserver);
    }

    /**
     * Sets the delay passed along when values are posted to observers.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * The base carries no write counter; StoreImpl overrides this to return its writeVersion.
     */
    int getVersion() {
        return START_VERSION;
    }

    /**
     * Pairs one observer with its active flag and the last version it received; subclasses decide
     * isActive from the owner's lifecycle state or return true always.
     */
    protected abstract class ObserverWrapper {
        final Observer<? super T> observer;

        boolean active;
        int lastVersion = START_VERSION;

        ObserverWrapper(Observer<? super T> observer) {
            this.observer = observer;
        }

        abstract boolean isActive();

        boolean isOwner(LifecycleOwner owner) {
            return false;
        }

        void detach() {
        }

        /**
         * Example: with two active wrappers activeCount is 2; deactivating one makes it 1 and
         * fires nothing, deactivating the other makes it 0 and fires onInactive. Activating while
         * the count is 0 fires onActive. Each activation ends with dispatch(this), so the newly
         * active observer can get the stored value. A call with an unchanged flag returns at once,
         * which keeps the count exact.
         */
        void setActive(boolean newActive) {
            if (newActive == active) {
                return;
            }
            active = newActive;
            boolean wasInactive = LiveDataBase.this.activeCount == 0;
            LiveDataBase.this.activeCount += active ? 1 : -1;
            if (wasInactive && active) {
                onActive();
            }
            if (LiveDataBase.this.activeCount == 0 && !active) {
                onInactive();
            }
            if (active) {
                dispatch(this);
            }
        }
    }

    static class RecursiveSourceException extends IllegalStateException {

        RecursiveSourceException() {
            super("cannot add recursive source!");
        }

    }

    static class DuplicateSourceException extends IllegalStateException {
        DuplicateSourceException() {
            super("cannot add duplicate source with different transform!");
        }
    }

}
