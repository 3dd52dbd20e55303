/*
 * Thin layer over a RemitHandler that tracks, per download id, whether a remit is pending and
 * after what delay. BreakpointStoreOnSQLite asks canRemit to pick a write path, starts a pending
 * remit with scheduleRemit and ends it with remitIfNeeded or cancelPending.
 */
package com.liulishuo.okdownload.core.breakpoint;

import androidx.annotation.NonNull;

/**
 * Schedules delayed remits through a {@link RemitHandler}.
 */
class RemitDelayScheduler {
    private final RemitHandler remitHandler;
    long delayMillis;

    RemitDelayScheduler(@NonNull RemitHandler.RemitHandlerListener listener) {
        this(new RemitHandler(listener));
    }

    boolean canRemit(int id) {
        return !remitHandler.isPending(id);
    }

    void flushAll() {
        remitHandler.flush();
    }

    void scheduleRemit(int id) {
        remitHandler.cancel(id);
        remitHandler.schedule(id, delayMillis);
    }

    /**
     * finish runs in the finally block, so it follows every call here, including the early return.
     */
    void remitIfNeeded(int id) {
        remitHandler.cancel(id);
        try {
            // skip while a remit is still pending.
            if (remitHandler.isPending(id)) return;

            remitHandler.remit(id);
        } finally {
            remitHandler.finish(id);
        }
    }

    void cancelPending(int id) {
        remitHandler.cancel(id);
        remitHandler.remove(id);
    }

    RemitDelayScheduler(@NonNull RemitHandler remitHandler) {
        this.remitHandler = remitHandler;
        // default to 1500ms
        this.delayMillis = 1500;
    }
}
