/*
 * Receives swipe events for a RecyclerView item: the start, the swipe with its direction, and the
 * release.
 */
package ui.listener;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemSwipeListener {
   void onItemSwipeStarted(RecyclerView.ViewHolder viewHolder, int position);

   void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction);

   void onItemSwipeReleased(RecyclerView.ViewHolder viewHolder, int direction);

   /**
    * Passes a canvas, x and y values and an active flag for drawing the item.
    */
   void onChildDraw(Canvas canvas, RecyclerView.ViewHolder viewHolder, float x, float y, boolean active);
}
