/*
 * Binds four views of the running-item layout after inflate has added them to a caller's
 * container. As in the other item binding, the container itself becomes the root, and bind
 * resolves each ID in order, throwing with the first missing ID's name. Several fields take IDs
 * unlike their names: avatar comes from iv_mood, divider from v_line and locationFrame from
 * v_location.
 */
package app.travel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;
import com.quanetia.moodtalker.travel.widget.GreyFrameLayout;
import com.quanetia.xindao.feature.views.widgets.DividerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RunningItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final DividerView divider;

  @NonNull
  public final GreyFrameLayout locationFrame;

  @NonNull
  public final Space space;

  /**
   * Parameter order differs from field declaration order; callers pass space before divider.
   */
  private RunningItemBinding(@NonNull View rootView, @NonNull CircleImageView avatar,
      @NonNull Space space, @NonNull DividerView divider,
      @NonNull GreyFrameLayout locationFrame) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.space = space;
    this.divider = divider;
    this.locationFrame = locationFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RunningItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, because the views cannot be added without one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Returns parent, which is ignored; the inflated views are now its children.
    inflater.inflate(R.layout.mdr_travel_part_running, parent);
    // Searches the container, so a view with a clashing ID already in parent could be matched
    // instead.
    return bind(parent);
  }

  @NonNull
  public static RunningItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The avatar is looked up by R.id.iv_mood, not an avatar ID.
      id = R.id.iv_mood;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.v_line;
      DividerView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.v_location;
      GreyFrameLayout locationFrame = ViewBindings.findChildViewById(rootView, id);
      if (locationFrame == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new RunningItemBinding(rootView, avatar, space, divider, locationFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
