/*
 * Detects the soft keyboard from the window's visible display frame and shows or hides a child
 * panel around it. Each measureHeight pass re-reads the frame, and the change in its bottom edge
 * since the last pass is treated as a keyboard height change. A shrinking frame hides the child; a
 * growing one reports the height to the child and completes a show deferred while the keyboard was
 * up. setup must run before measuring or showing, because isKeyboardShown reads the stored view.
 */
package m4;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import n4.KeyboardUtils;

/**
 * 通过窗口可见区域获取软键盘高度实现，为自定义高度的面板显示服务
 */
public class VisibleFramePanel implements PanelHelper {

    /**
     * Static, so the 15% threshold is shared by all instances.
     */
    private static float keyboardRatio = 0.15f;
    private final Rect visibleFrame = new Rect();
    private final ChildPanel child;

    private KeyboardListener keyboardListener;
    private View view;
    private View rootView;

    private boolean keyboardOpen;
    private boolean panelOpen;
    private boolean pendingShow;

    public VisibleFramePanel(ChildPanel child) {
        this.child = child;
    }

    private void syncState() {
        boolean currentPanelOpen = child.isOpen();
        if (panelOpen != currentPanelOpen) {
            panelOpen = currentPanelOpen;
        }

        boolean currentKeyboardOpen = isKeyboardShown();
        if (keyboardOpen != currentKeyboardOpen) {
            keyboardOpen = currentKeyboardOpen;
        }
    }

    private void updateVisibleFrame() {
        if(rootView != null) {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int keyboardHeight = 0;
            // The first pass has no previous frame (bottom 0), so it only records the frame.
            // Later, a bottom moving from 1200 to 2000 gives +800, and moving back gives -800.
            if (visibleFrame.bottom > 0) {
                keyboardHeight = r.bottom - visibleFrame.bottom;
            }
            visibleFrame.set(r);
            onVisibleHeightChanged(keyboardHeight);
        }
    }

    private boolean isKeyboardShown() {
        Activity activity = KeyboardUtils.getActivity(view.getContext());
        if (activity != null) {
            View contentView = KeyboardUtils.getContentView(activity);
            contentView.getWindowVisibleDisplayFrame(new Rect());
            int[] loc = new int[2];
            KeyboardUtils.getContentView(activity).getLocationOnScreen(loc);
            // Uses the frame stored by the last updateVisibleFrame. E.g. root height 2000, frame
            // height 1150 and content top 50 give 800, above 300 (15% of 2000), so the keyboard
            // counts as shown.
            int screenHeight = contentView.getRootView().getHeight();
            // 使用最近一次记录的可见区域计算高度差
            int heightDifference = screenHeight - visibleFrame.height() - loc[1];
            return heightDifference > screenHeight * keyboardRatio;
        }
        return false;
    }

    private void onVisibleHeightChanged(int keyboardHeight) {
        // A positive change is passed on only once the keyboard no longer counts as shown; any
        // negative change hides the child.
        if (keyboardHeight > 0 && !isKeyboardShown() ) {
            child.onKeyboardHeightChanged(keyboardHeight);
            if (pendingShow) {
                pendingShow = false;
                show();
            } else {
                syncState();
            }
        } else if(keyboardHeight < 0){
            hide();
        }
    }


    @Override
    public void hide() {
        child.hide();
    }

    @Override
    public int measureHeight(int height) {
        updateVisibleFrame();
        return height;
    }

    /**
     * Ignored here; heights come from the visible frame in updateVisibleFrame.
     */
    @Override
    public void onKeyboardHeightChanged(int keyboardHeight) {

    }

    @Override
    public void onKeyboardReady() {
        if(keyboardListener != null){
            keyboardListener.onKeyboardReady();
        }
    }

    @Override
    public boolean isOpen() {
        return child.isOpen();
    }

    @Override
    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    @Override
    public void setup(View contentView) {
        this.view = contentView;
        this.rootView = contentView.getRootView();
        // A null root view is only logged; updateVisibleFrame then skips every pass.
        if(this.rootView == null){
            Log.e("csz", "setup error with root null!");
        }
    }

    @Override
    public void show() {
        // While the keyboard is shown, showing is deferred: pendingShow is set and the listener is
        // told the keyboard is ready, and the child appears when a later measure pass sees the
        // frame grow.
        if (isKeyboardShown()) {
            pendingShow = true;
            onKeyboardReady();
        } else {
            child.show();
            syncState();
        }
    }

}
