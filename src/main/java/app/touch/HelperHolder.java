/*
 * Exposes a helper object whose type T is bounded by a_2.
 */
package app.touch;

import com.ruffian.library.widget.helper.a_2;

public interface HelperHolder<T extends a_2> {

    T getHelper();

}
