/*
 * Receives drag events for a RecyclerView item: the start, each move from one holder and position
 * to a target, and the release.
 */
package ui.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemDragListener {
   void onItemDragStarted(RecyclerView.ViewHolder viewHolder, int position);

   void onItemMoved(RecyclerView.ViewHolder viewHolder, int from, RecyclerView.ViewHolder to, int target);

   void onItemDragReleased(RecyclerView.ViewHolder viewHolder, int position);
}
