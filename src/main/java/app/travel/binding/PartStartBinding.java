/*
 * Binds the mdr_travel_part_start layout, whose views are placed directly inside a parent supplied
 * by the caller rather than under a root of their own. That parent then serves as the binding's
 * root, and bind requires an ll_content child beneath it.
 */
package app.travel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;
import com.ruffian.library.widget.RLinearLayout;

public final class PartStartBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RLinearLayout llContent;

  private PartStartBinding(@NonNull View rootView, @NonNull RLinearLayout llContent) {
    this.rootView = rootView;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartStartBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A parent is mandatory here; without one the inflated views would have nowhere to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so the parent, not a new view, is
    // what bind receives.
    inflater.inflate(R.layout.mdr_travel_part_start, parent);
    return bind(parent);
  }

  @NonNull
  public static PartStartBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.ll_content;
      RLinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      return new PartStartBinding(rootView, llContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
