/*
 * Delegates every PanelHelper call to one concrete panel chosen in setup. Before setup each call
 * is a no-op, isOpen is false and measureHeight returns the spec unchanged.
 */
package m4;

import android.view.View;

import com.quanetia.widgets.R;

/**
 * Panel操作实现类
 */
public class PanelHelperImpl implements PanelHelper {

    private KeyboardListener keyboardListener;
    private PanelHelper panel;

    @Override
    public void hide() {
        if(panel != null){
            panel.hide();
        }
    }

    @Override
    public int measureHeight(int heightSpec) {
        return panel != null ? panel.measureHeight(heightSpec) : heightSpec;
    }

    @Override
    public void onKeyboardHeightChanged(int keyboardHeight) {
        if(panel != null){
            panel.onKeyboardHeightChanged(keyboardHeight);
        }
    }

    @Override
    public void onKeyboardReady() {
        if(panel != null){
            panel.onKeyboardReady();
        }
    }

    @Override
    public boolean isOpen() {
        return panel != null && panel.isOpen();
    }

    /**
     * The listener only reaches the inner panel during setup, so it must be set before setup; a
     * later call just updates this field.
     */
    @Override
    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    @Override
    public void setup(View contentView) {
        // A content view that is itself mdr_child_panel becomes a DirectPanel; otherwise a
        // descendant with that id must implement ChildPanel, and a missing or non-ChildPanel
        // descendant throws RuntimeException.
        if (contentView.getId() == R.id.mdr_child_panel) {
            panel = new DirectPanel();
        } else {
            View childPanel = contentView.findViewById(R.id.mdr_child_panel);
            if(!(childPanel instanceof ChildPanel)){
                throw new RuntimeException("Panel child can't null. You must set child id:mdr_child_panel implements ChildPanel");
            }
            panel = new VisibleFramePanel((ChildPanel) childPanel);
        }
        // The listener is handed over before setup so the inner panel holds it from the start.
        panel.setKeyboardListener(keyboardListener);
        panel.setup(contentView);
    }

    @Override
    public void show() {
        if(panel != null){
            panel.show();
        }
    }

}
