package expandable;

/**
 * Allows views to expand/collapse.
 */
public interface Expandable {

  /**
   * Expand or collapse this Expandable.
   *
   * @return True if the expanded state was changed.
   */
  boolean setExpanded(boolean expanded);

  /**
   * Return if this Expandable is currently in an expanded state.
   */
  boolean isExpanded();
}
