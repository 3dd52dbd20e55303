/*
 * Callback invoked with no arguments to signal that something finished.
 */
package ui.listener;

public interface FinishCallback {
   void onFinished();
}
