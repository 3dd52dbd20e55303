/*
 * Binds the mdr_bratatro_item_skin_select layout, whose root is an RConstraintLayout, to three
 * typed children: an SVGA icon, an ImageView and an RView. inflate builds the hierarchy and passes
 * it to bind. bind looks up each child by id and throws on the first one absent. getRoot() returns
 * the narrower RConstraintLayout type, so callers get its API without casting.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SkinSelectItemBinding implements ViewBinding {
  /**
   * Typed as RConstraintLayout, so bind requires a root of that class or a subclass.
   */
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiIcon;

  @NonNull
  public final ImageView vChose;

  @NonNull
  public final RView vCover;

  private SkinSelectItemBinding(@NonNull RConstraintLayout rootView,
                             @NonNull AssetsSVGAImageView asiIcon, @NonNull ImageView vChose,
                             @NonNull RView vCover) {
    this.rootView = rootView;
    this.asiIcon = asiIcon;
    this.vChose = vChose;
    this.vCover = vCover;
  }

  @NonNull
  public static SkinSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the root layout params from that parent
   * without adding it; passing true adds it with addView, which needs a non-null parent.
   */
  @NonNull
  public static SkinSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_bratatro_item_skin_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinSelectItemBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // id holds the current lookup, so a break reports it; for example, a missing v_chose ends the
    // search before v_cover is looked up.
    missingId: {
      id = R.id.asi_icon;
      AssetsSVGAImageView asiIcon = ViewBindings.findChildViewById(rootView, id);
      if (asiIcon == null) {
        break missingId;
      }

      id = R.id.v_chose;
      ImageView vChose = ViewBindings.findChildViewById(rootView, id);
      if (vChose == null) {
        break missingId;
      }

      id = R.id.v_cover;
      RView vCover = ViewBindings.findChildViewById(rootView, id);
      if (vCover == null) {
        break missingId;
      }

      // The cast is to RConstraintLayout, not ConstraintLayout; a root of any other class fails
      // here with ClassCastException, after all three children were found.
      return new SkinSelectItemBinding((RConstraintLayout) rootView, asiIcon, vChose, vCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }
}
