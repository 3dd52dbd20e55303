/*
 * Holds the expanded flag and an expanded-component id hint for an Expandable view, and saves and
 * restores both through a Bundle. Whenever the expanded state changes or is restored as expanded,
 * it tells a CoordinatorLayout parent so that its dependent views can react.
 */
package expandable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** Helper class to track Expandable state. */
public final class ExpandableHelper {
  private final @NonNull View view;
  private boolean expanded = false;
  private @IdRes int expandedComponentIdHint = 0;

  public ExpandableHelper(Expandable view) {
    // The Expandable passed in must also be a View, or this cast throws ClassCastException.
    this.view = (View) view;
  }

  private void notifyParent() {
    // Only a direct CoordinatorLayout parent is notified; any other parent, or none, makes this a
    // no-op.
    ViewParent parent = view.getParent();
    if (parent instanceof CoordinatorLayout) {
      ((CoordinatorLayout) parent).dispatchDependentViewsChanged(view);
    }
  }

  public boolean isExpanded() {
    return expanded;
  }

  /** @see View#onSaveInstanceState */
  public @NonNull Bundle saveState() {
    Bundle state = new Bundle();
    // These keys must match the ones read in restoreState, or a restore falls back to collapsed
    // and hint 0.
    state.putBoolean("expanded", expanded);
    state.putInt("expandedComponentIdHint", expandedComponentIdHint);
    return state;
  }

  /** @see View#onRestoreInstanceState */
  public void restoreState(@NonNull Bundle savedState) {
    expanded = savedState.getBoolean("expanded", false);
    expandedComponentIdHint =
        savedState.getInt("expandedComponentIdHint", 0);
    // Only an expanded restore notifies the parent, because collapsed matches the helper's initial
    // state.
    if (expanded) {
      notifyParent();
    }
  }

  public boolean setExpanded(boolean expanded) {
    // Returns true only on an actual change; setting the same value again neither notifies the
    // parent nor reports a change.
    if (this.expanded != expanded) {
      this.expanded = expanded;
      notifyParent();
      return true;
    }
    return false;
  }

  @IdRes
  public int getExpandedComponentIdHint() {
    return expandedComponentIdHint;
  }

  public void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint) {
    // Changing the hint does not notify the parent; the value is only stored and later saved.
    this.expandedComponentIdHint = expandedComponentIdHint;
  }
}
