/*
 * Uses the content view itself as the panel, showing and hiding it by visibility and sizing it to
 * a keyboard height kept through KeyboardUtils. setup must run first: it loads the saved height,
 * stores the view and reads the screen height that bounds later updates. Keyboard listeners and
 * ready callbacks are ignored here.
 */
package m4;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import n4.KeyboardUtils;

/**
 * 直接以 contentView 作为面板，按记录的键盘高度测量
 */
public class DirectPanel implements PanelHelper {

    private int screenHeight;
    private int keyboardHeight;
    private View view;

    @Override
    public void hide() {
        view.setVisibility(View.GONE);
    }

    @Override
    public int measureHeight(int heightSpec) {
        // With a recorded height such as 800, the panel is forced to exactly 800px; before any
        // height is known the parent's spec passes through.
        if(keyboardHeight > 0){
            return View.MeasureSpec.makeMeasureSpec(keyboardHeight, View.MeasureSpec.EXACTLY);
        }
        return heightSpec;
    }

    @Override
    public void onKeyboardHeightChanged(int keyboardHeight) {
        // Only heights strictly between 0 and the screen height that differ from the current one
        // are kept and saved.
        if(keyboardHeight > 0 && keyboardHeight < screenHeight && keyboardHeight != this.keyboardHeight){
            this.keyboardHeight = keyboardHeight;
            KeyboardUtils.saveKeyboardHeight(view.getContext(), this.keyboardHeight);
        }
    }

    @Override
    public boolean isOpen() {
        // INVISIBLE still counts as open; only GONE is closed.
        return view.getVisibility() != View.GONE;
    }

    @Override
    public void setKeyboardListener(KeyboardListener keyboardListener) {
    }

    @Override
    public void setup(View contentView) {
        keyboardHeight = KeyboardUtils.getKeyboardHeight(contentView.getContext());
        view = contentView;
        Display display = ((WindowManager) contentView.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenHeight = point.y;
    }

    @Override
    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onKeyboardReady() {

    }

}
