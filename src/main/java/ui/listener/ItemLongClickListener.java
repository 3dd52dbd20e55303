/*
 * Receives a long click on an adapter item, with view and position; returns a boolean.
 */
package ui.listener;

import android.view.View;

import androidx.annotation.NonNull;

import adapter.BaseQuickAdapter;

public interface ItemLongClickListener {
   boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
