/*
 * Callback holding a single no-argument action to run.
 */
package ui.listener;

public interface ActionCallback {
   void execute();
}
