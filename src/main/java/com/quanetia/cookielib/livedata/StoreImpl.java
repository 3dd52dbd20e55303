/*
 * Holds one current value with a write counter. postValue stores the value under lock, bumps
 * writeVersion and schedules at most one dispatch task at a time, so a burst of posts before the
 * task runs reaches observers as the latest value only. Dispatch walks every active wrapper and
 * calls onChanged where its lastVersion is behind writeVersion, so each observer sees each write
 * at most once and a newly active observer gets the current value. A post or dispatch made while a
 * dispatch loop is running sets redispatch, which restarts the walk. Lifecycle observers count as
 * active from the state set by setCurrentState, STARTED by default.
 */
package com.quanetia.cookielib.livedata;

import android.annotation.SuppressLint;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import org.jetbrains.annotations.NotNull;

import com.quanetia.cookielib.AppConstants;
import com.quanetia.cookielib.async.ValueCallback;

import java.util.Iterator;
import java.util.Map;

/**
 * 持久事件 LiveData 的实现
 *
 * @param <T> Value
 */
public abstract class StoreImpl<T> extends LiveDataBase<T> implements ValueObservable<T> {

    /**
     * Guards dirty, data, stackTrace and writeVersion, which postValue updates as one step.
     */
    private final Object lock = new Object();
    // 有待分发的值时为 true，分发任务执行时重置为 false
    private boolean dirty;

    /**
     * Maps the caller's observer to its wrapper; the same observer with a different owner or kind
     * is rejected by the observe methods below.
     */
    protected IterableMap<Observer<? super T>, ObserverWrapper> observers =
            new IterableMap<>();

    /**
     * Current value, or NOT_SET before the first write; volatile so that getValue on another
     * thread reads the latest store.
     */
    private volatile Object data = NOT_SET;

    /**
     * Incremented once per notifying post; it starts at START_VERSION, so the first post makes it
     * 0.
     */
    private volatile int writeVersion = START_VERSION;

    /**
     * True while dispatch runs its loop; redispatch below tells that loop to start over because
     * something newer has arrived.
     */
    private volatile boolean dispatching;
    private volatile boolean redispatch;

    // 生命周期观察者被视为活跃所需的最低状态
    private Lifecycle.State state = Lifecycle.State.STARTED;

    public StoreImpl() {
    }

    public StoreImpl(T value) {
        // Field initializers have already run here, so lock and dispatchRunnable exist; the value
        // reaches observers later through the scheduled task.
        postValue(value);
    }

    @CallSuper
    @Override
    protected void onActive() {
        super.onActive();
    }

    @CallSuper
    @Override
    protected void onInactive() {
        super.onInactive();
    }

    private final Runnable dispatchRunnable = new Runnable() {
        @Override
        public void run() {
            // dirty is cleared before dispatching, so a post made during or after this dispatch
            // schedules a fresh task instead of being skipped.
            synchronized (lock) {
                dirty = false;
            }
            dispatch(null);
        }
    };

    private StackTraceElement[] stackTrace;

    @Override
    public void postValue(T value) {
        boolean notifyTask;
        synchronized (lock) {
            // Example: postValue(a) finds dirty false and schedules the task; postValue(b) before
            // that task runs finds dirty true, only replaces data and bumps writeVersion from 0 to
            // 1, and observers are then told b once.
            notifyTask = !dirty;
            dirty = true;
            data = value;
            stackTrace = Thread.currentThread().getStackTrace();
            writeVersion++;
        }

        // A post during an onChanged call makes the running loop restart, so observers get the
        // newest value without waiting for the scheduled task.
        if (dispatching) {
            redispatch = true;
        }

        if (!notifyTask) {
            return;
        }
        // The inherited version field is the delay here.
        AppConstants.postDelayed(dispatchRunnable, version);
    }

    /**
     * With notify false the value is only kept (read by getValue and by later posts' dispatch):
     * no observer is told of it.
     */
    public void postValue(T value, boolean notify) {
        if (notify) {
            postValue(value);
            return;
        }
        // writeVersion stays unchanged, so observers already at the current version are not told;
        // an observer that turns active later with an older lastVersion still receives data, which
        // may be this value.
        synchronized (lock) {
            data = value;
        }
    }

    @Override
    @MainThread
    public void observeLifecycle2(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        AppConstants.assertMainThread("observe");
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
        // Adding to the lifecycle replays the catch-up events into onStateChanged, which activates
        // the wrapper and dispatches to it once the owner reaches the threshold state.
        owner.getLifecycle().addObserver(wrapper);

    }

    @Override
    @MainThread
    public void observeAlways(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        AppConstants.assertMainThread("observe");
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            // ignore
            return;
        }
        // Bound to the owner only for removal on DESTROYED; its isActive always returns true.
        LifecycleBoundObserver wrapper = new AlwaysActiveObserver(owner, observer);
        ObserverWrapper existing = observers.putIfAbsent(observer, wrapper);
        if (existing != null && !existing.isOwner(owner)) {
            throw new IllegalArgumentException("Cannot add the same observer"
                    + " with different lifecycles");
        }
        if (existing != null) {
            return;
        }
        owner.getLifecycle().addObserver(wrapper);

    }

    @Override
    @MainThread
    public void observeForever(@NonNull Observer<? super T> observer) {
        AppConstants.assertMainThread("observeForever");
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
        // Activation calls dispatch(this) synchronously, so a forever observer gets the current
        // value at once if anything has been posted.
        wrapper.setActive(true);
    }

    @Override
    @MainThread
    public void removeObserver(@NonNull Observer<? super T> observer) {
        AppConstants.assertMainThread("removeObserver");
        ObserverWrapper removed = observers.remove(observer);
        if (removed == null) {
            return;
        }
        // detach takes a bound wrapper off its lifecycle; setActive(false) may bring activeCount
        // to 0 and fire onInactive.
        removed.detach();
        removed.setActive(false);
    }

    @MainThread
    public void removeObservers(@NonNull LifecycleOwner owner) {
        AppConstants.assertMainThread("removeObservers");
        for (Map.Entry<Observer<? super T>, ObserverWrapper> entry : observers) {
            // isOwner compares owners by identity; forever wrappers always answer false and are
            // kept.
            if (entry.getValue().isOwner(owner)) {
                removeObserver(entry.getKey());
            }
        }
    }

    @Override
    protected void dispatch(@Nullable ObserverWrapper wrapper) {
        // Re-entrant call, for example from inside onChanged: the running loop picks the work up
        // again instead of nesting a second loop.
        if (dispatching) {
            redispatch = true;
            return;
        }
        dispatching = true;
        do {
            redispatch = false;
            if (wrapper == null) {
                // The walk stops at the first observer after which redispatch was set and the
                // do-while starts again from the top; observers already at the current version are
                // skipped by considerNotify.
                Iterator<Map.Entry<Observer<? super T>, ObserverWrapper>> iterator = observers.iteratorWithAdditions();
                while (iterator.hasNext()) {
                    ObserverWrapper observer = iterator.next().getValue();
                    considerNotify(observer);
                    if (redispatch) {
                        break;
                    }
                }
            } else {
                considerNotify(wrapper);
                // Clearing wrapper makes a restart caused by redispatch walk all observers, not
                // just this one.
                wrapper = null;
            }
        } while (redispatch);
        dispatching = false;
    }

    public void getValueInto(@NonNull ValueCallback<T> callback) {
        T value = getValue();
        // The value is posted again after the callback, which bumps writeVersion, so observers are
        // notified even if the callback changed the same object in place.
        callback.accept(value);
        postValue(value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getValue() {
        Object data = this.data;
        // A stored null and an unset value both read as null.
        if (data != NOT_SET) {
            return (T) data;
        }
        return null;
    }

    public void setCurrentState(Lifecycle.State state) {
        // DESTROYED is the only state below INITIALIZED, so it is the one value rejected; bound
        // wrappers apply the new threshold at their next lifecycle event or delivery check.
        if (state.isAtLeast(Lifecycle.State.INITIALIZED))
            this.state = state;
    }

    public boolean hasObservers() {
        return observers.size() > 0;
    }

    public void repostValue() {
        // Counts as a new write of the same value: writeVersion goes up, so every active observer
        // is notified again.
        postValue(getValue());
    }

    private void considerNotify(ObserverWrapper observer) {
        if (!observer.active) {
            return;
        }
        // Check latest state b4 dispatch. Maybe it changed state but we didn't get the event yet.
        //
        // we still first check observer.active to keep it as the entrance for events. So even if
        // the observer moved to an active state, if we've not received that event, we better not
        // notify for a more predictable notification order.
        if (!observer.isActive()) {
            observer.setActive(false);
            return;
        }
        // Example: an observer with lastVersion 3 while writeVersion is 3 is skipped; after one
        // more post writeVersion is 4, so it receives data and records 4.
        if (observer.lastVersion >= writeVersion) {
            return;
        }
        observer.lastVersion = writeVersion;
        // noinspection unchecked
        observer.observer.onChanged((T) data);
    }

    /**
     * Active while the owner's state is at least the store's state field, read on every check, so
     * setCurrentState applies to all bound wrappers.
     */
    @SuppressLint("RestrictedApi")
    private class LifecycleBoundObserver extends ObserverWrapper implements LifecycleEventObserver {
        @NonNull
        final LifecycleOwner owner;

        LifecycleBoundObserver(@NonNull LifecycleOwner owner, Observer<? super T> observer) {
            super(observer);
            this.owner = owner;
        }

        @Override
        boolean isOwner(LifecycleOwner owner) {
            return this.owner == owner;
        }

        @Override
        void detach() {
            owner.getLifecycle().removeObserver(this);
        }

        @Override
        public void onStateChanged(@NotNull LifecycleOwner source, @NotNull Lifecycle.Event event) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                // Removal on DESTROYED goes through removeObserver, which also takes this wrapper
                // off the lifecycle.
                removeObserver(observer);
                return;
            }
            setActive(isActive());
        }

        @Override
        boolean isActive() {
            return owner.getLifecycle().getCurrentState().isAtLeast(state);
        }
    }

    @Override
    int getVersion() {
        // Gives the live write counter in place of the base class's constant START_VERSION.
        return writeVersion;
    }

    ////////////////////////////////////////
    // 变体区
    ///////////////////////////////////////

    private class ForeverObserver extends ObserverWrapper {
        /**
         * Not bound to a lifecycle; stays active until removeObserver is called for its observer.
         */
        ForeverObserver(Observer<? super T> observer) {
            super(observer);
        }

        @Override
        boolean isActive() {
            return true;
        }
    }

    /**
     * Receives values in every owner state, including stopped, and is removed once the owner is
     * destroyed.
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
