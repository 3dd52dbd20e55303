/*
 * Assigns each new scrolling danmaku a lane and returns that lane's y offset, remembering only the
 * last view placed on each lane. A lane is reused when its last item has scrolled far enough and
 * is expected to clear before the new item crosses the screen. Both estimates use a per-item speed
 * of (width + spacing + screen width) / duration. Otherwise a new lane is opened, up to the
 * configured maximum. Sizes are queried from the manager's config and container on every call.
 */
package com.quanetia.xindao.feature.base.widget.danmaku;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

class DanmakuPositionCalculator {

    private static final String TAG = "DanPositionCalculator";

    /**
     * 当前轨道上最后的一个弹幕，用于判断轨道是否空闲
     */
    private final List<DanmakuView> tracks = new ArrayList<>();

    private final DanmakuManager manager;

    private final boolean[] trackBusy;

    private final boolean[] trackReserved;

    /**
     * Both flag arrays get one slot per lane, sized from getMaxScrollLine once here, so a later
     * change to that setting does not resize them.
     */
    DanmakuPositionCalculator(DanmakuManager manager) {
        this.manager = manager;
        int maxTrack = manager.getConfig().getMaxScrollLine();
        trackBusy = new boolean[maxTrack];
        trackReserved = new boolean[maxTrack];
    }

    private int findTrack(DanmakuView view) {
        int index = 0;
        int clearTime;
        int enterTime;
        boolean available;

        // The very first placement goes to lane 0 at y 0 with no timing checks, since no lane has
        // a previous item to compare against.
        if (tracks.size() == 0) {
            tracks.add(view);
            index = 0;
            return index;
        }

        // Example with screen width 1080, spacing 20 and duration 6500. A previous item with width
        // 200 and scrollX 100 has speed 1300/6500 = 0.2, so its clear time is 120/0.2 = 600. A new
        // item with width 300 has speed 1400/6500 ≈ 0.215, so its enter time is ≈ 5014. Because
        // 600 ≤ 5014 and 120 < 1080, that lane is reused.
        for (; index < tracks.size(); index++) {
            DanmakuView track = tracks.get(index);
            clearTime = calcClearTime(track);
            enterTime = calcEnterTime(view);
            available = isTrackAvailable(track);
            if (clearTime <= enterTime && available) {
                tracks.set(index, view);
                return index * getTrackHeight();
            }
        }

        // A maximum of 0 means no limit. Otherwise a new lane is appended only while index is
        // below the maximum, and -1 tells the caller that nothing fits.
        final int maxTrackSize = manager.getConfig().getMaxScrollLine();
        if (maxTrackSize == 0 || index < maxTrackSize) {
            tracks.add(view);
            return index * getTrackHeight();
        }

        return -1;
    }

    /**
     * 计算弹幕离开屏幕的时间
     *
     * @param danmaku 弹幕对象
     */
    private int calcClearTime(DanmakuView danmaku) {
        if (danmaku == null) {
            // 初始值
            return 0;
        }
        float speed = calcSpeed(danmaku);
        int totalWidth = danmaku.getCalWidth();
        // The int result truncates toward zero after the division by speed.
        int leftWidth = totalWidth + manager.getConfig().getSpacing() -
                danmaku.getScrollX();
        return (int) (leftWidth / speed);
    }

    private boolean isTrackAvailable(DanmakuView danmaku) {
        if (danmaku == null) {
            // 初始值可用
            return true;
        }
        int scrollX = danmaku.getScrollX();
        int leftWidth = danmaku.getCalWidth() + manager.getConfig().getSpacing() -
                scrollX;
        return leftWidth < getScreenWidth();
    }

    private int getTrackHeight() {
        return manager.getConfig().getLineHeight();
    }

    /**
     * 计算弹幕进入屏幕的时间
     *
     * @param danmaku 弹幕
     */
    private int calcEnterTime(DanmakuView danmaku) {
        float speed = calcSpeed(danmaku);
        int totalWidth = getScreenWidth();
        return (int) (totalWidth / speed);
    }

    /**
     * 弹幕从屏幕右端移动至左端，直到完全离开屏幕的速度
     *
     * @param danmaku DanView
     */
    private float calcSpeed(DanmakuView danmaku) {
        // The three ints are summed first and then turned into a float by + 0f. Dividing by the
        // long duration stays in float arithmetic, so a zero duration gives infinity instead of an
        // exception, and both times then truncate to 0.
        float totalDistance = danmaku.getCalWidth() + manager.getConfig().getSpacing()
                + getScreenWidth() + 0f;
        long duration = manager.getDuration(danmaku.getDanmaku());
        return totalDistance / duration;
    }

    /**
     * @return 屏幕宽度
     */
    private int getScreenWidth() {
        ViewGroup group = manager.containerRef.get();
        if (group == null || group.getWidth() == 0) {
            // This fixed width is used when the container is gone or has not been laid out yet
            // (width 0).
            return 1080;
        }
        return group.getWidth();
    }

    /**
     * 替换第一条轨道上的弹幕，返回原弹幕剩余的宽度
     */
    int replaceFirst(DanmakuView danmaku) {
        // The caller must ensure at least one lane exists, or this throws
        // IndexOutOfBoundsException. Example: width 200 + spacing 20 - marginBase 10 - scrollX 50
        // gives 160.
        DanmakuView bullet = tracks.get(0);
        tracks.set(0, danmaku);
        int scrollX = bullet.getScrollX();
        return bullet.getCalWidth()
                + manager.getConfig().getSpacing()
                - manager.getConfig().getMarginBase()
                - scrollX;
    }

    /**
     * 计算弹幕所处的轨道y轴位置
     *
     * @param danmaku 弹幕
     * @return y轴值，没有可用轨道时为 -1
     */
    int addToTrack(DanmakuView danmaku) {
        // Besides returning the y value, this records the danmaku as the new last item of its
        // lane, except when -1 is returned.
        return findTrack(danmaku);
    }
}
