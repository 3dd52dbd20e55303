package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Interface implemented by view binding classes.
 */
public interface ViewBinding {
  /**
   * The root view associated with this binding.
   */
  @NonNull
  View getRoot();
}
