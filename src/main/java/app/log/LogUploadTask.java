/*
 * A Runnable that performs one upload pass for its LogUploader, recording any exception through
 * CrashLogWriter instead of letting it end the thread.
 */
package app.log;

public final class LogUploadTask implements Runnable {
    public final LogUploader owner;

    public LogUploadTask(LogUploader logUploader) {
        this.owner = logUploader;
    }

    @Override
    public final void run() {
        try {
            LogUploader.runUpload(this.owner);
        } catch (Exception exc) {
            CrashLogWriter.logThrowable(exc);
        }
    }
}
