/*
 * Lets a caller set, or clear with null, the item drag and swipe listeners.
 */
package ui.listener;

import androidx.annotation.Nullable;

public interface ItemTouchListeners {
   void setItemDragListener(@Nullable ItemDragListener dragListener);

   void setItemSwipeListener(@Nullable ItemSwipeListener swipeListener);
}
