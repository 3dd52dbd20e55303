/*
 * Supplies a span size for a grid position, given the GridLayoutManager, item view type and
 * position.
 */
package app.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

/**
 * GridLayoutManager 的 span size 查找接口
 */
public interface SpanSizeLookup {

    int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int viewType, int position);
}
