/*
 * Callback that reports the position of the currently shown page.
 */
package app.guide.callbacks;

public interface PageChangeListener{
    /**
     * 当前展示页码
     */
    void onPageSelected(int position);
}
