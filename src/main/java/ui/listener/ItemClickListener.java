/*
 * Receives a click on an adapter item, with the clicked view and its position.
 */
package ui.listener;

import android.view.View;

import androidx.annotation.NonNull;

import adapter.BaseQuickAdapter;

public interface ItemClickListener {
   void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
