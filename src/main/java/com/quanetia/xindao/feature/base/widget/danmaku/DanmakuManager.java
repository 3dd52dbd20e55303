/*
 * Queues and shows scrolling danmaku views in one container per lifecycle owner. getInstance hands
 * out the owner's manager and calls unInit when the owner is destroyed; init gives it the context,
 * container and owner by weak reference. send tries show at once, which takes a pooled view, asks
 * the track calculator for a y offset and starts the scroll; items that fail wait in order. Each
 * view's exit releases it to the pool and retries the waiting list, so waiting items move on only
 * as views leave.
 */
package com.quanetia.xindao.feature.base.widget.danmaku;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quanetia.util.CommonExtKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows danmaku in a container, one manager per lifecycle owner: {@link #send} takes a view from
 * the pool, styles it, puts it on a free track ({@link DanmakuPositionCalculator}) and scrolls it
 * across; an item that finds no free track waits until a shown one leaves.
 */
public class DanmakuManager {

    /** Scroll and layout settings, read by the views and the track calculator. */
    public static class Config {
        /**
         * Scroll time of each item in ms, passed to the view's show; the other sizes are in
         * pixels.
         */
        private int durationScroll = 8000;
        private int maxScrollLine = 0;
        private int lineHeight = CommonExtKt.dp2px(40);
        /**
         * Width of the device display, read once when the Config is made, not the container's
         * width.
         */
        private int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        private int horPadding = -1;
        private int maxWidth = 0;
        private int spacing = CommonExtKt.dp2px(20);
        private int marginBase = 0;

        public int getDurationScroll() { return durationScroll; }

        public void setDurationScroll(int durationScroll) { this.durationScroll = durationScroll; }

        /** Most tracks at once; 0 is no limit. */
        public int getMaxScrollLine() { return maxScrollLine; }

        public void setMaxScrollLine(int maxScrollLine) { this.maxScrollLine = maxScrollLine; }

        public int getLineHeight() { return lineHeight; }

        public void setLineHeight(int lineHeight) { this.lineHeight = lineHeight; }

        public int getScreenWidth() { return screenWidth; }

        public void setScreenWidth(int screenWidth) { this.screenWidth = screenWidth; }

        /** Text padding on both sides; -1 is the view's default. */
        public int getHorPadding() { return horPadding; }

        public void setHorPadding(int horPadding) { this.horPadding = horPadding; }

        /** Widest text before it wraps; 0 keeps it on one line. */
        public int getMaxWidth() { return maxWidth; }

        public void setMaxWidth(int maxWidth) { this.maxWidth = maxWidth; }

        /** Gap kept behind an item before the next one on its track. */
        public int getSpacing() { return spacing; }

        public void setSpacing(int spacing) { this.spacing = spacing; }

        public int getMarginBase() { return marginBase; }

        public void setMarginBase(int marginBase) { this.marginBase = marginBase; }
    }

    /**
     * Weak keys, so a manager does not keep its owner alive; entries also go when the owner
     * reaches onDestroy.
     */
    private static final Map<LifecycleOwner, DanmakuManager> INSTANCES = new WeakHashMap<>();

    public static synchronized DanmakuManager getInstance(@NonNull LifecycleOwner owner) {
        DanmakuManager manager = INSTANCES.get(owner);
        if (manager == null) {
            manager = new DanmakuManager();
            INSTANCES.put(owner, manager);
            owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner source) {
                    source.getLifecycle().removeObserver(this);
                    DanmakuManager removed;
                    // The map is changed under the class lock, as in getInstance, but unInit runs
                    // outside it.
                    synchronized (DanmakuManager.class) {
                        removed = INSTANCES.remove(source);
                    }
                    if (removed != null) {
                        removed.unInit();
                    }
                }
            });
        }
        return manager;
    }

    private final Config config = new Config();
    WeakReference<ViewGroup> containerRef = new WeakReference<>(null);
    private WeakReference<Context> contextRef = new WeakReference<>(null);
    private WeakReference<LifecycleOwner> ownerRef = new WeakReference<>(null);
    private DanmakuPositionCalculator calculator;
    private int maxDanmakuSize = 0;
    private final ViewPool pool = new ViewPool();
    private final LinkedList<Danmaku> waiting = new LinkedList<>();

    /**
     * A view leaving frees a pool slot, so the waiting list is tried again right after the
     * release.
     */
    private final DanmakuView.OnExitListener exitListener = (view, left) -> {
        pool.release(view);
        sendWaiting();
    };

    public Config getConfig() {
        return config;
    }

    public ViewGroup getContainer() {
        return containerRef.get();
    }

    /** Most danmaku shown or waiting at once; 0 is no limit. */
    public int getMaxDanmakuSize() {
        return maxDanmakuSize;
    }

    public void setMaxDanmakuSize(int size) {
        // The same number caps the views in use and, separately, the waiting list in send; e.g. 5
        // allows five on screen and five more waiting.
        maxDanmakuSize = size;
        pool.setCapacity(size);
    }

    public void init(Context context, ViewGroup container, LifecycleOwner owner) {
        contextRef = new WeakReference<>(context);
        containerRef = new WeakReference<>(container);
        ownerRef = new WeakReference<>(owner);
        // Dropping the calculator makes show build a new one, bound to this manager, for the next
        // item.
        calculator = null;
    }

    /** The scroll time of one item, in ms. */
    public long getDuration(Danmaku danmaku) {
        return config.getDurationScroll();
    }

    public void send(Danmaku danmaku) {
        if (danmaku == null || containerRef.get() == null) {
            return;
        }
        // An item that can't be shown now is queued unless the queue is full; e.g. with a limit of
        // 3 and 3 already waiting, it is dropped.
        if (!show(danmaku) && (maxDanmakuSize == 0 || waiting.size() < maxDanmakuSize)) {
            waiting.add(danmaku);
        }
    }

    public void unInit() {
        waiting.clear();
        pool.clear();
        calculator = null;
        containerRef = new WeakReference<>(null);
        contextRef = new WeakReference<>(null);
        ownerRef = new WeakReference<>(null);
    }

    private void sendWaiting() {
        // Stops at the first item that still can't be shown, so later items never overtake it.
        while (!waiting.isEmpty() && show(waiting.peek())) {
            waiting.poll();
        }
    }

    /** False when no view or no track is free now. */
    private boolean show(Danmaku danmaku) {
        ViewGroup container = containerRef.get();
        if (container == null) {
            // True with no container, so neither send nor sendWaiting keeps the item: it is
            // dropped and the queue drains.
            return true;
        }
        // realAdd true puts the view in the busy list, where it counts against the pool's
        // capacity.
        DanmakuView view = pool.acquire(true);
        if (view == null) {
            return false;
        }
        view.setDanmaku(danmaku);
        if (!TextUtils.isEmpty(danmaku.color)) {
            // Color.parseColor throws IllegalArgumentException for a string it can't parse, e.g. a
            // colour name it doesn't know.
            view.setTextColor(Color.parseColor(danmaku.color));
        }
        if (danmaku.size > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, danmaku.size);
        }
        view.setTextBackground(danmaku.backgroundRes);
        if (calculator == null) {
            calculator = new DanmakuPositionCalculator(this);
        }
        int y = calculator.addToTrack(view);
        // A negative y means no track has room; the view goes back to the pool so it doesn't hold
        // a busy slot.
        if (y < 0) {
            pool.release(view);
            return false;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = y;
        view.setLayoutParams(params);
        // Added on every show; release clears the view's exit listeners, so a reused view carries
        // only one.
        view.addOnExitListener(exitListener);
        view.show(container, (int) getDuration(danmaku));
        return true;
    }

    /** The views in use and the idle ones kept for reuse, at most capacity in use (0: no limit). */
    private class ViewPool implements DanmakuPool<DanmakuView> {
        private final List<DanmakuView> busy = new ArrayList<>();
        private final LinkedList<DanmakuView> idle = new LinkedList<>();
        private int capacity;
        /**
         * False unless setRecycle(true) is called; until then released views are not kept in idle,
         * so acquire mostly builds new ones.
         */
        private boolean recycle = false;

        @Override
        public int count() {
            return busy.size();
        }

        /** With realAdd false only tells whether a view could be had (null when not). */
        @Override
        public DanmakuView acquire(boolean realAdd) {
            if (capacity > 0 && busy.size() >= capacity) {
                return null;
            }
            Context context = contextRef.get();
            LifecycleOwner owner = ownerRef.get();
            ViewGroup container = containerRef.get();
            DanmakuView view = idle.poll();
            if (view == null) {
                // A new view needs all three references; if any has been cleared, no view is
                // returned.
                if (context == null || owner == null || container == null) {
                    return null;
                }
                view = DanmakuViewFactory.createDanmakuView(context, container, owner);
            }
            if (realAdd) {
                busy.add(view);
            } else {
                // A probe puts the view at the head of idle, so the next acquire takes that same
                // view back.
                idle.addFirst(view);
            }
            return view;
        }

        @Override
        public void setRecycle(boolean recycle) {
            this.recycle = recycle;
        }

        @Override
        public void setCapacity(int max) {
            capacity = max;
        }

        void release(DanmakuView view) {
            busy.remove(view);
            view.clearOnExitListeners();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.pause();
            view.restore();
            // The check keeps a view from being queued twice in idle if it is released twice.
            if (recycle && !idle.contains(view)) {
                idle.add(view);
            }
        }

        void clear() {
            // Loops over a copy because release removes each view from busy.
            for (DanmakuView view : new ArrayList<>(busy)) {
                release(view);
            }
            idle.clear();
        }
    }
}
