/*
 * Keeps download breakpoint info in SQLite, with a delay before the rows of a reset task are
 * rewritten. Writes for an id go straight to sqliteStore unless remitDelayer reports a remit
 * pending for that id; in that case they go to compositeStore. Most lookups go to compositeStore.
 * resetRecord starts the delay, and onTaskEnded either drops it on completion or remits at once.
 * syncBreakpoint and syncBreakpoints rewrite rows from sqliteStore's current info. The delay lives
 * in remitDelayer and is changed for the whole process through setRemitDelay.
 */
package com.liulishuo.okdownload.core.breakpoint;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;

import java.io.IOException;
import java.util.List;

import cause.EndCause;

/**
 * A store with managing delay remit and synchronize downloading information between SQLite and
 * memory cache.
 */
public class BreakpointStoreOnSQLite implements RemitHandler.RemitHandlerListener, BreakpointStore {
    private static final String TAG = "RemitStoreOnSQLite";
    @NonNull private final BreakpointStore sqliteStore;
    @NonNull private final CompositeBreakpointStore compositeStore;

    // for remitting
    @NonNull private final RemitDelayScheduler remitDelayer;
    @NonNull private final BreakpointSqliteHelper sqliteHelper;

    /**
     * Works only when OkDownload was built with this store; otherwise it throws
     * IllegalStateException. Negative values clamp to 0, so -200 means remit without delay. The
     * value is read by later scheduleRemit calls, not by remits already scheduled.
     */
    public static void setRemitDelay(int delayMillis) {
        final BaseBreakpointStore store = OkDownload.with().breakpointStore();
        if (!(store instanceof BreakpointStoreOnSQLite)) {
            throw new IllegalStateException(
                    "The current store is " + store + " not RemitStoreOnSQLite!");
        }
        final BreakpointStoreOnSQLite sqlite = (BreakpointStoreOnSQLite) store;
        delayMillis = Math.max(0, delayMillis);
        sqlite.remitDelayer.delayMillis = delayMillis;
    }

    /**
     * The scheduler gets this store as its listener, and sqliteStore and sqliteHelper are the
     * composite's own fields, so both write paths share one helper.
     */
    BreakpointStoreOnSQLite(@NonNull CompositeBreakpointStore compositeStore) {
        this.remitDelayer = new RemitDelayScheduler(this);
        this.compositeStore = compositeStore;
        this.sqliteStore = compositeStore.sqliteStore;
        this.sqliteHelper = compositeStore.sqliteHelper;
    }

    @Nullable
    @Override
    public BreakpointInfo findBreakpoint(int id) {
        return null;
    }

    /**
     * Delete from database immediately.
     */
    @Override public void deleteFromDatabase(int id) {
        sqliteHelper.delete(id);
    }

    /**
     * Delete first, then reinsert only complete info: an id whose info is null, has no filename or
     * has total length 0 ends with no row at all.
     */
    @Override public void syncBreakpoint(int id) throws IOException {
        sqliteHelper.delete(id);
        final BreakpointInfo info = sqliteStore.get(id);
        if (info != null && info.getFilename() != null && info.getTotalLength() > 0) {
            sqliteHelper.insert(info);
        }
    }

    @Override public boolean supportsRecovery() {
        return false;
    }

    @Override
    public boolean isRecordInMemory(int id) {
        return compositeStore.isRecordInMemory(id);
    }

    @NonNull @Override
    public BreakpointInfo findOrCreateInfo(@NonNull DownloadTask task) throws IOException {
        // no remit pending for this task: use sqliteStore directly.
        if (remitDelayer.canRemit(task.getId())) {
            return sqliteStore.findOrCreateInfo(task);
        }

        // otherwise, we use compositeStore to find or create the info.
        return compositeStore.findOrCreateInfo(task);
    }

    /**
     * All ids share one transaction. If syncBreakpoint throws, setTransactionSuccessful is skipped
     * and endTransaction rolls back every delete and insert done so far. An empty list commits an
     * empty transaction.
     */
    @Override
    public void syncBreakpoints(List<Integer> dirtyIdList) throws IOException {
        final SQLiteDatabase database = sqliteHelper.getWritableDatabase();
        database.beginTransaction();
        try {
            for (Integer id : dirtyIdList) {
                syncBreakpoint(id);
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * sqliteStore is told first. A COMPLETED task has its pending remit dropped, while any other
     * cause tries to remit the id now through remitIfNeeded instead of waiting out the delay.
     */
    @Override
    public void onTaskEnded(int id, @NonNull EndCause cause, @Nullable Exception realCause) {
        sqliteStore.onTaskEnded(id, cause, realCause);

        if (cause == EndCause.COMPLETED) {
            remitDelayer.cancelPending(id);
        } else {
            remitDelayer.remitIfNeeded(id);
        }
    }

    @Override public boolean isTaskDirty(int id) {
        return compositeStore.isTaskDirty(id);
    }

    @Nullable
    @Override
    public BreakpointInfo get(int id) {
        return compositeStore.get(id);
    }

    @Nullable
    @Override
    public String findFileName(String url) {
        return compositeStore.findFileName(url);
    }

    @Override
    public void updateBlockInfo(@NonNull BreakpointInfo info, int blockIndex, long contentLength)
            throws IOException {
        // Same routing as findOrCreateInfo: SQLite directly unless a remit is pending for the id.
        if (remitDelayer.canRemit(info.getId())) {
            sqliteStore.updateBlockInfo(info, blockIndex, contentLength);
        } else {
            compositeStore.updateBlockInfo(info, blockIndex, contentLength);
        }
    }

    @Override public int getIdForTask(@NonNull DownloadTask task) {
        return compositeStore.getIdForTask(task);
    }


    @Override
    public boolean insertInfo(@NonNull BreakpointInfo info) throws IOException {
        if (remitDelayer.canRemit(info.getId())) {
            return sqliteStore.insertInfo(info);
        } else {
            return compositeStore.insertInfo(info);
        }
    }

    @Nullable
    @Override
    public BreakpointInfo createInfo(@NonNull DownloadTask task,
            @NonNull BreakpointInfo whenCreateTaskInfo) {
        return compositeStore.createInfo(task, whenCreateTaskInfo);
    }

    /**
     * Cancelling afterwards drops any delayed remit scheduled for this id along with the record.
     */
    @Override
    public void remove(int id) {
        sqliteStore.remove(id);
        remitDelayer.cancelPending(id);
    }

    @Override
    public boolean hasBreakpoint(int id) {
        return compositeStore.hasBreakpoint(id);
    }

    /**
     * Reset in the composite, then restart the delay. While that remit is pending, canRemit is
     * false for this id, so findOrCreateInfo, updateBlockInfo and insertInfo go to compositeStore.
     */
    @Override public void resetRecord(int id) {
        compositeStore.resetRecord(id);
        remitDelayer.scheduleRemit(id);
    }

    /**
     * Takes each collaborator as given rather than reading sqliteStore and sqliteHelper from the
     * composite.
     */
    BreakpointStoreOnSQLite(@NonNull RemitDelayScheduler remitDelayer,
            @NonNull CompositeBreakpointStore compositeStore,
            @NonNull BreakpointStore sqliteStore,
            @NonNull BreakpointSqliteHelper sqliteHelper) {
        this.remitDelayer = remitDelayer;
        this.compositeStore = compositeStore;
        this.sqliteStore = sqliteStore;
        this.sqliteHelper = sqliteHelper;
    }
}
