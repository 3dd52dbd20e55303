package expandable;

import androidx.annotation.IdRes;

/**
 * A Expandable interface that is passed an "expanded in a certain component" hint.
 */
public interface ExpandableHinted extends Expandable {

  /**
   * @see #setExpandedComponentIdHint(int)
   */
  @IdRes
  int getExpandedComponentIdHint();

  /**
   * Sets the id of the component this view is expanded in.
   */
  void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint);
}
