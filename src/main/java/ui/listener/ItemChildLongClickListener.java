/*
 * Receives a long click on a child view inside an adapter item; returns a boolean.
 */
package ui.listener;

import android.view.View;

import androidx.annotation.NonNull;

import adapter.BaseQuickAdapter;

public interface ItemChildLongClickListener {
   boolean onItemChildLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
