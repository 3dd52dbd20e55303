/*
 * Event stream: each posted value is copied into a slot for every registered observer and
 * delivered from that slot once, so an observer is not handed the same event again. Posts are
 * scheduled through AppConstants.postDelayed with the inherited version as the delay. The
 * scheduled task fills every slot and then dispatches to all wrappers. Sticky posts also park the
 * value in pendingValue, which the first sticky-flagged active observer to be dispatched takes and
 * clears, even one that subscribes later. While a PendingRunnable is outstanding, dispatchObserver
 * delivers nothing and the slots keep their values.
 */
package com.quanetia.cookielib.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import org.jetbrains.annotations.NotNull;

import com.quanetia.cookielib.AppConstants;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 事件 LiveData 的实现
 *
 * 改成必需在 delay top 一定时间后,才让它发送成功，
 * 所以在两者之间的触发都会被拦截过滤
 */
public class LiveEventImp<T> extends LiveDataBase<T> implements RemovableLiveObservable<T> {

    /**
     * Per-wrapper slot holding the value still owed to that observer, or NOT_SET after delivery or
     * when nothing has arrived since it subscribed.
     */
    private final ConcurrentHashMap<ObserverWrapper, Object> observerValues = new ConcurrentHashMap<>();
    // observers flagged true also take the sticky pending value
    private final ConcurrentHashMap<ObserverWrapper, Boolean> observerFlags = new ConcurrentHashMap<>();
    /**
     * Maps the caller's observer to its wrapper; the observe methods use it to reject
     * re-registration and removeObserver uses it to find the wrapper.
     */
    protected ConcurrentHashMap<Observer<? super T>, ObserverWrapper> observers =
            new ConcurrentHashMap<>();

    /**
     * Guards pendingValue, which the scheduled task writes and dispatchObserver takes and clears.
     */
    private final Object lock = new Object();
    private T pendingValue;

    /**
     * Non-null while a PendingRunnable is waiting to run; dispatchObserver holds back every
     * delivery during that time.
     */
    private Runnable pendingRunnable;

    private void dispatchValue(@Nullable final T value, final boolean pending) {
        // The caller's stack is captured here, before the hop, and stored in stackTrace when the
        // task runs.
        final StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Only sticky posts replace pendingValue; a sticky value not yet taken is
                // overwritten by a newer one.
                if (pending) {
                    synchronized (lock) {
                        pendingValue = value;
                    }
                }
                // Filling every slot makes each current observer owe one delivery of this value; a
                // newer post that runs before delivery overwrites it.
                for (ObserverWrapper wrapper : observerValues.keySet()) {
                    observerValues.put(wrapper, value);
                }
                stackTrace = trace;
                dispatch(null);
            }
        };
        // Null is dropped here: no task is scheduled, so neither the slots nor pendingValue
        // change.
        if (value != null)
            AppConstants.postDelayed(runnable, version);
    }

    public void setValueNow(@Nullable final T value) {
        dispatchValue(value, false);
    }

    public void setValueSticky(@Nullable final T value) {
        dispatchValue(value, true);
    }

    /**
     * Delivers at once on the calling (main) thread, where postValue waits for the handler.
     */
    @MainThread
    public void setValue(@Nullable T value) {
        // Unlike the posted path, nothing is scheduled and pendingValue is untouched; the slots
        // are filled and dispatched on the caller's thread straight away.
        if (value == null) {
            return;
        }
        for (ObserverWrapper wrapper : observerValues.keySet()) {
            observerValues.put(wrapper, value);
        }
        dispatch(null);
    }

    public void postEvent(@Nullable T value) {
        setValueNow(value);
    }

    /**
     * The value also reaches the next sticky observer that subscribes later.
     */
    public void postStickyEvent(@Nullable T value) {
        setValueSticky(value);
    }

    /**
     * Delivers the stored value to the given observer, or to every observer when it is null.
     *
     * @param wrapper The observer's wrap to notify.
     */
    @Override
    protected void dispatch(@Nullable ObserverWrapper wrapper) {
        // A non-null wrapper comes from ObserverWrapper.setActive when that one observer turns
        // active.
        if (wrapper != null) {
            dispatchObserver(wrapper);
        } else {
            for (ObserverWrapper observerWrapper : observers.values()) {
                dispatchObserver(observerWrapper);
            }
        }
    }

    /**
     * Opens a window of the given delay during which dispatchObserver delivers nothing; values
     * that arrive meanwhile stay in their slots for the next dispatch after the window ends.
     */
    public void postPendingRunnable(int delay) {
        AppConstants.postDelayed(new PendingRunnable(), delay);
    }

    private static void checkMainThread(String methodName) {
        if (!AppConstants.isMainThread()) {
            throw new IllegalStateException("Cannot invoke " + methodName + " on a background thread");
        }
    }

    @MainThread
    private void observeAlwaysInternal(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer, boolean sticky) {
        checkMainThread("observe");

        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            // ignore
            return;
        }
        // Counts as active in every lifecycle state but is still removed when the owner is
        // destroyed.
        LifecycleBoundObserver wrapper = new AlwaysActiveObserver(owner, observer);
        // Registering the same observer again with the same owner is a no-op; with another owner,
        // or when it is already registered forever (whose isOwner is false), it throws.
        ObserverWrapper existing = observers.putIfAbsent(observer, wrapper);
        if (existing != null && !existing.isOwner(owner)) {
            throw new IllegalArgumentException("Cannot add the same observer" +
                    " with different lifecycles");
        }
        if (existing != null) {
            return;
        }
        // A new slot starts at NOT_SET, so events posted before subscribing are not replayed; only
        // the sticky flag can pick up pendingValue.
        observerValues.put(wrapper, NOT_SET);
        observerFlags.put(wrapper, sticky);
        // Adding to the lifecycle replays the events up to the current state into onStateChanged,
        // which activates the wrapper through setActive.
        owner.getLifecycle().addObserver(wrapper);
    }

    @MainThread
    private void observeForeverInternal(@NonNull Observer<? super T> observer, boolean sticky) {
        checkMainThread("observeForever");
        ObserverWrapper wrapper = new ForeverObserver(observer);
        ObserverWrapper existing = observers.putIfAbsent(observer, wrapper);
        // An observer already bound to a lifecycle cannot also be registered forever; an existing
        // forever registration makes this a no-op.
        if (existing != null && LifecycleBoundObserver.class.isInstance(existing)) {
            throw new IllegalArgumentException("Cannot add the same observer"
                    + " with different lifecycles");
        }
        if (existing != null) {
            return;
        }
        observerValues.put(wrapper, NOT_SET);
        observerFlags.put(wrapper, sticky);
        // Forever wrappers turn active at once; the resulting dispatch finds an empty slot, so
        // only a sticky pendingValue can be delivered right away.
        wrapper.setActive(true);
    }

    @MainThread
    private void observeLifecycleInternal(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer, boolean sticky) {
        checkMainThread("observe");
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            // ignore
            return;
        }
        LifecycleBoundObserver wrapper = new LifecycleBoundObserver(owner, observer);
        ObserverWrapper existing = observers.putIfAbsent(observer, wrapper);
        if (existing != null && !existing.isOwner(owner)) {
            throw new IllegalArgumentException("Cannot add the same observer"
                    + " with different lifecycles");
        }
        if (existing != null) {
            return;
        }
        observerValues.put(wrapper, NOT_SET);
        observerFlags.put(wrapper, sticky);
        owner.getLifecycle().addObserver(wrapper);
    }

    @Override
    @MainThread
    public void observeSafely(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // Always-active lifecycle registration with the sticky flag set.
        observeAlwaysInternal(owner, observer, true);
    }

    @Override
    @MainThread
    public void observeAlways(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        observeAlwaysInternal(owner, observer, false);
    }

    @Override
    @MainThread
    public void observeForever(@NonNull Observer<? super T> observer) {
        observeForeverInternal(observer, false);
    }

    /**
     * Observes with the owner's lifecycle; the observer also takes the sticky pending value.
     */
    @Override
    @MainThread
    public void observeLifecycle(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        observeLifecycleInternal(owner, observer, true);
    }

    @Override
    @MainThread
    public void observeLifecycle2(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // Non-sticky lifecycle registration; the base class's observe lands here.
        observeLifecycleInternal(owner, observer, false);
    }

    @Override
    public void postValue(T value) {
        // Same path as postEvent: scheduled, non-sticky, and null is ignored.
        setValueNow(value);
    }

    @Override
    @MainThread
    public void removeObserver(@NonNull final Observer<? super T> observer) {
        checkMainThread("removeObserver");
        ObserverWrapper removed = observers.remove(observer);
        if (removed == null) {
            return;
        }
        // detach frees a lifecycle wrapper's slot, flag and lifecycle registration but does
        // nothing for a forever wrapper, so the removals below cover that case; setActive(false)
        // may bring activeCount to 0 and fire onInactive.
        removed.detach();
        removed.setActive(false);
        observerFlags.remove(removed);
        observerValues.remove(removed);
    }

    @Override
    @MainThread
    public void removeObserverSafely(@NonNull final Observer<? super T> observer) {
        observeForeverInternal(observer, true);
    }

    public void clearObservers() {
        checkMainThread("clearObservers");
        // Each wrapper is detached and deactivated before the three maps are emptied, so lifecycle
        // registrations and activeCount are unwound too.
        for (Iterator<Observer<? super T>> iterator = observers.keySet().iterator(); iterator.hasNext(); ) {
            Observer<? super T> observer = iterator.next();
            ObserverWrapper removed = observers.get(observer);
            if (removed == null) {
                return;
            }
            removed.detach();
            removed.setActive(false);
        }
        observerFlags.clear();
        observers.clear();
        observerValues.clear();
    }

    public boolean hasObservers() {
        return observers.size() > 0;
    }

    private StackTraceElement[] stackTrace;

    private void dispatchObserver(ObserverWrapper observerWrapper) {
        // The stored active flag is the entry point: a wrapper whose activation event has not
        // arrived yet is not notified, even if its owner has already started.
        if (!observerWrapper.active) return;

        // Re-check the current state before delivering.
        if (!observerWrapper.isActive()) {
            // The owner dropped below the active state before the event reached this wrapper;
            // deactivating here keeps activeCount in step.
            observerWrapper.setActive(false);
            return;
        }

        Object value = observerValues.get(observerWrapper);

        // The slot was only read, not cleared, so a value held back here is still delivered by a
        // later dispatch.
        if (pendingRunnable != null) {
            return;
        }

        // Example: postStickyEvent(v) with no sticky observer leaves pendingValue set to v. A
        // later observeLifecycle observer turns active; its dispatch finds its slot NOT_SET, takes
        // v, clears pendingValue and delivers v. A second sticky observer after that gets nothing.
        Boolean flag = observerFlags.get(observerWrapper);
        if (flag != null && flag) {
            synchronized (lock) {
                if (pendingValue != null) {
                    value = pendingValue;
                    pendingValue = null;
                }
            }
        }

        // Nothing to deliver; a delivered stored value is consumed.
        if (value == NOT_SET || value == null) {
            return;
        } else if (value == observerValues.get(observerWrapper)) {
            // Only a value that came from the slot clears it; a different value taken from
            // pendingValue leaves the slot's value for the next dispatch.
            observerValues.put(observerWrapper, NOT_SET);
        }

        //noinspection unchecked
        observerWrapper.observer.onChanged((T) value);
    }

    /**
     * Registers itself on construction. run clears the field only if no newer instance has replaced
     * this one.
     */
    private class PendingRunnable implements Runnable {
        /**
         * Registering in the constructor starts the hold-back window as soon as the object exists,
         * before it is posted.
         */
        public PendingRunnable() {
            pendingRunnable = this;
        }

        @Override
        public void run() {
            // The identity check keeps an older runnable from ending a window that a newer
            // instance opened later.
            if (pendingRunnable == this) {
                pendingRunnable = null;
            }
        }

    }

    /**
     * Not tied to any lifecycle; stays active until removeObserver or clearObservers.
     */
    private class ForeverObserver extends ObserverWrapper {
        ForeverObserver(Observer<? super T> observer) {
            super(observer);
        }

        @Override
        boolean isActive() {
            return true;
        }
    }

    /**
     * Active from STARTED upward; on DESTROYED it removes its own observer, which also takes it
     * off the owner's lifecycle.
     */
    private class LifecycleBoundObserver extends ObserverWrapper implements LifecycleEventObserver {
        @NonNull
        final LifecycleOwner owner;

        LifecycleBoundObserver(@NonNull LifecycleOwner owner, Observer<? super T> observer) {
            super(observer);
            this.owner = owner;
        }

        @Override
        public void onStateChanged(@NotNull LifecycleOwner source, @NotNull Lifecycle.Event event) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
                return;
            }
            setActive(isActive());
        }

        @Override
        boolean isActive() {
            return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @Override
        boolean isOwner(LifecycleOwner owner) {
            return this.owner == owner;
        }

        @Override
        void detach() {
            // Frees the slot, the flag and the lifecycle registration together; the map removals
            // that removeObserver repeats afterwards find nothing left.
            observerValues.remove(this);
            observerFlags.remove(this);
            owner.getLifecycle().removeObserver(this);
        }
    }

    /**
     * Still bound to the owner for removal on DESTROYED, but isActive ignores the state, so it
     * also receives events while the owner is stopped.
     */
    private class AlwaysActiveObserver extends LifecycleBoundObserver {

        AlwaysActiveObserver(@NonNull LifecycleOwner owner, Observer<? super T> observer) {
            super(owner, observer);
        }

        @Override
        boolean isActive() {
            return true;
        }
    }

}
