package com.quanetia.moodtalker.bratatro.cardview;

import java.util.List;

/**
 * Returns the list item at the index, wrapping around the list size.
 */
public final class CyclicListHelper {
    /**
     * With size 3, index 7 returns item 1. An empty list throws ArithmeticException, and a
     * negative index can leave a negative remainder and fail.
     */
    public static <T> T getCyclicItem(List<T> list, int index) {
        return list.get(index % list.size());
    }
}
