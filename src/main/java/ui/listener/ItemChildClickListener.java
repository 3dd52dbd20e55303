/*
 * Receives a click on a child view inside an adapter item, with its position.
 */
package ui.listener;

import android.view.View;

import androidx.annotation.NonNull;

import adapter.BaseQuickAdapter;

public interface ItemChildClickListener {
   void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
