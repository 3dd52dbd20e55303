/*
 * A horizontally scrolling comment bubble: a FrameLayout holding a TextView and a small ImageView
 * icon, moved across the screen by animating its own scrollX with a linear Scroller. bindLifecycle
 * must run first, since it creates the child views that setDanmaku, getCalWidth and restore use;
 * setDanmaku then fills them, and show adds the view to a container and starts the scroll. A
 * delayed exitTask hides the view, notifies exit listeners and removes it from its parent. pause
 * cancels both the scroll and that task, and resume restarts the scroll from the current offset.
 */
package com.quanetia.xindao.feature.base.widget.danmaku;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quanetia.util.CommonExtKt;
import com.quanetia.xindao.feature.image.ImageKt;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DanmakuView extends FrameLayout {

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int mDuration;
    /**
     * Created lazily. Copy-on-write lets a listener change the list while exitDanmuku is iterating
     * over it.
     */
    private List<OnExitListener> mOnExitListener;
    public TextView textView;
    public ImageView iconView;
    private Scroller mScroller;
    private Danmaku mDanmaku;
    private LifecycleOwner lifecycleOwner;

    /**
     * Clears the owner on destroy, so getDMConfig falls back to a default Config from then on.
     */
    private final LifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            owner.getLifecycle().removeObserver(this);
            lifecycleOwner = null;
        }
    };

    /**
     * Listeners are notified before removeSelf, so the child count they receive still includes
     * this view.
     */
    private final Runnable exitTask = () -> {
        exitDanmuku();
        removeSelf();
    };

    public interface OnExitListener {
        void onExit(DanmakuView view, int left);
    }

    /**
     * A listener that is already registered is not added a second time.
     */
    public void addOnExitListener(OnExitListener listener) {
        if (mOnExitListener == null) {
            mOnExitListener = new CopyOnWriteArrayList<>();
        }
        if (!mOnExitListener.contains(listener)) {
            mOnExitListener.add(listener);
        }
    }

    /**
     * Creates the child views through initText, so it must run before setDanmaku, getCalWidth,
     * restore or show.
     */
    public void bindLifecycle(@NonNull LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);

        initText(getContext());
    }

    public void clearOnExitListeners() {
        if (mOnExitListener == null) { return; }
        mOnExitListener.clear();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the scroll has finished or been aborted, which
        // ends the redraw loop.
        if (mScroller != null && mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * Estimated content width is the measured text, plus 17dp when there is an icon, plus the text
     * paddings and this view's left padding. For example, 200px of text, no icon and 60px of
     * padding on each side gives 320.
     */
    public int getCalWidth() {
        int iconWidth = mDanmaku != null && !TextUtils.isEmpty(mDanmaku.icon) ? CommonExtKt.dp2px(17) : 0;
        return getTextLength() + iconWidth + textView.getPaddingLeft() + textView.getPaddingRight() + getPaddingLeft();
    }

    public Danmaku getDanmaku() {
        return mDanmaku;
    }

    public int getDuration(){
        return mDuration;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // While the owner is at least STARTED, detaching leaves the animation running. Otherwise
        // the view stops and is reset for reuse.
        if (lifecycleOwner != null && lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        pause();
        restore();
    }

    public void pause(){
        if (mScroller != null) {
            mScroller.abortAnimation();
            removeCallbacks(exitTask);
        }
    }

    /**
     * Returns the view to a reusable state: no text, no listeners, visible again after exit set it
     * to GONE, and scroll offset 0.
     */
    public void restore() {
        textView.setText("");
        clearOnExitListeners();
        setVisibility(View.VISIBLE);
        setScrollX(0);
    }

    /**
     * Acts only when the scroller has stopped, as it does after pause. The full travel runs from
     * -width to max, so the time is scaled by the remaining distance. For example, with width
     * 1080, max 1080 and mDuration 8000, pausing at scrollX 0 leaves 1080*8000/2160 = 4000ms.
     */
    public void resume(){
        if (mScroller.isFinished()) {
            int width = getDMConfig().getScreenWidth();
            int max = Math.max(width, getCalWidth());
            smoothScrollTo(max, (int) ((float) ((max - getScrollX()) * mDuration) / (width + max)));
        }
    }

    public void setDanmaku(Danmaku danmaku) {
        mDanmaku = danmaku;
        textView.setText(danmaku.text);

        // A configured horizontal padding of -1 means the 20dp default. Vertical padding keeps
        // whatever initText set.
        int padding = getDMConfig().getHorPadding();
        if (padding == -1) {
            padding = CommonExtKt.dp2px(20);
        }
        int hPadding = textView.getPaddingTop();
        if (TextUtils.isEmpty(danmaku.icon)) {
            iconView.setImageResource(0);
            textView.setPadding(padding, hPadding, padding, hPadding);
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iconView.getLayoutParams();
            // With an explicit icon size, the text's left padding covers the icon plus a margin on
            // both sides, so the text starts after the icon.
            if (danmaku.iconSize > 0) {
                params.width = danmaku.iconSize;
                params.height = danmaku.iconSize;
                params.leftMargin = danmaku.iconPadding;
                iconView.setLayoutParams(params);
                textView.setPadding(danmaku.iconPadding * 2 + danmaku.iconSize, hPadding, padding, hPadding);
            } else {
                // Without an icon size, the icon is 12dp, its left margin defaults to 12dp, and
                // the text's left padding is the icon size plus the normal padding.
                int iconSize = CommonExtKt.dp2px(12);
                params.width = iconSize;
                params.height = iconSize;
                if (danmaku.iconPadding > 0) {
                    params.leftMargin = danmaku.iconPadding;
                } else {
                    params.leftMargin = CommonExtKt.dp2px(12);
                }
                iconView.setLayoutParams(params);
                textView.setPadding(iconSize + padding, hPadding, padding, hPadding);
            }
            ImageKt.loadHeader(iconView, danmaku.icon, danmaku.iconCircle, false);
        }
        if (mDanmaku != null && mDanmaku.clickListener != null) {
            // The listener reads mDanmaku at click time, so it reports whichever danmaku is bound
            // when the click happens.
            textView.setOnClickListener(view -> {
                if (null != mDanmaku) {
                    if (null != mDanmaku.clickListener) {
                        mDanmaku.clickListener.onDmClick(this, mDanmaku);
                    }
                }
            });
        } else {
            textView.setOnClickListener(null);
            // setOnClickListener leaves the view clickable even with null, so this is needed to
            // let touches pass through.
            textView.setClickable(false);
        }
    }

    public void setTextBackground(int drawableRes) {
        textView.setBackgroundResource(drawableRes);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextSize(int unit, int size) {
        textView.setTextSize(unit, size);
    }

    private void exitDanmuku() {
        if (mScroller != null) {
            mScroller.abortAnimation();
        }
        setVisibility(GONE);
        if (mOnExitListener != null) {
            for (OnExitListener listener : mOnExitListener) {
                // Each listener receives the parent's child count, or -1 when the view is not
                // attached.
                listener.onExit(this, getParent() != null ? ((ViewGroup) getParent()).getChildCount() : -1);
            }
        }
    }

    private DanmakuManager.Config getDMConfig() {
        // With no owner bound, each call returns a new default Config.
        return lifecycleOwner != null ? DanmakuManager.getInstance(lifecycleOwner).getConfig() : new DanmakuManager.Config();
    }

    private int getTextLength() {
        // Measures the text as a single line, even when initText allowed it to wrap.
        return (int) (textView.getPaint().measureText(textView.getText().toString()));
    }

    private void initText(Context context) {
        textView = new TextView(context);

        int maxWidth = getDMConfig().getMaxWidth();
        // A positive maxWidth lets the text wrap within that width. Otherwise the text stays on
        // one line.
        if (maxWidth > 0) {
            textView.setSingleLine(false);
            textView.setMaxWidth(maxWidth);
        } else {
            textView.setSingleLine(true);
        }
        int padding = getDMConfig().getHorPadding();
        if (padding == -1) {
            padding = CommonExtKt.dp2px(20);
        }
        textView.setPadding(padding, CommonExtKt.dp2px(6), padding, CommonExtKt.dp2px(6));

        textView.setMinHeight(CommonExtKt.dp2px(30));
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        FrameLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(textView, params);

        iconView = new ImageView(context);
        int iconSize = CommonExtKt.dp2px(12);
        params = new FrameLayout.LayoutParams(iconSize, iconSize);
        // By default the icon's left margin equals its size.
        params.leftMargin = iconSize;
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(iconView, params);
    }

    private void removeSelf() {
        if (getParent() != null && getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * Starting at scrollX -screenWidth puts the content one screen to the right, just off the
     * right edge. The scroll then runs to max(screenWidth, content width), which carries it off
     * the left edge. Index 0 in addView draws it beneath the container's other children.
     */
    public void show(ViewGroup targetView, int duration) {
        mDuration = duration;
        int screenWidth = getDMConfig().getScreenWidth();
        int caLCulatedWidth = getCalWidth();
        scrollTo(-screenWidth, 0);// 首先移到最左差一个屏幕
        int width = Math.max(screenWidth, caLCulatedWidth);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int maxWidth = getDMConfig().getMaxWidth();
        // Only when maxWidth is 0 and the content is wider than the screen is the view widened to
        // the content. Otherwise it matches its parent.
        if (maxWidth == 0 && caLCulatedWidth > screenWidth) {
            // 当弹幕超过screenWidth 自适应宽度，跑马灯效果
            params.width = caLCulatedWidth;
        } else {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        targetView.addView(this, 0, params);
        smoothScrollTo(width, duration);
    }

    public void smoothScrollTo(int fx, int duration) {
        int dx = fx - getScrollX();
        if (mScroller == null) {
            // A linear interpolator keeps the speed constant, which the time ratio used for the
            // exit delay relies on.
            mScroller = new Scroller(getContext(), new LinearInterpolator());
        }
        int scrollX = getScrollX();
        mScroller.startScroll(scrollX, 0, dx, 0, duration);
        postInvalidate();
        // The exit fires when scrollX reaches the content width, meaning the content has fully
        // left the left edge. For example, with a start of -1080, dx 2160, width 320 and duration
        // 8000, the delay is 8000*1400/2160, about 5185ms.
        long time = (long) (duration * (((float)getCalWidth() - scrollX) / dx));
        postDelayed(exitTask, time);
    }
}
