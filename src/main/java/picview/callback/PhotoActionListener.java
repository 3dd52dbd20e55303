/*
 * Three callbacks an implementer receives: close, retry, and page selection with its position.
 */
package picview.callback;

public interface PhotoActionListener {

    void onClose();

    void onRetry();

    void onPageSelected(int position);

}
