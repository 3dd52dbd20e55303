/*
 * Binds the views of layout mdr_bratatro_frag_heal_special_bear: three AssetsSVGAImageView
 * children and one Space. inflate creates the tree and passes the root to bind, or a caller can
 * pass an already inflated root to bind directly. bind finds each child by id, stops at the first
 * missing one and otherwise builds the binding. After construction the fields never change, so
 * each one always points to the same view in this tree.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class HealSpecialBearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AssetsSVGAImageView asiCan;

  @NonNull
  public final AssetsSVGAImageView asiRainbow;

  @NonNull
  public final AssetsSVGAImageView asiUser;

  /**
   * Held like any other child even though a Space draws nothing; bind requires the id space_top to
   * be present.
   */
  @NonNull
  public final Space spaceTop;

  private HealSpecialBearBinding(@NonNull ConstraintLayout root,
      @NonNull AssetsSVGAImageView asiCan, @NonNull AssetsSVGAImageView asiRainbow,
      @NonNull AssetsSVGAImageView asiUser, @NonNull Space spaceTop) {
    this.root = root;
    this.asiCan = asiCan;
    this.asiRainbow = asiRainbow;
    this.asiUser = asiUser;
    this.spaceTop = spaceTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HealSpecialBearBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not taken from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealSpecialBearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching it; attaching, if requested, happens in the next
    // step.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_special_bear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealSpecialBearBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The declared type of each local fixes the expected view class; a view with this id of
      // another type throws ClassCastException at the assignment.
      id = R.id.asi_can;
      AssetsSVGAImageView asiCan = ViewBindings.findChildViewById(rootView, id);
      if (asiCan == null) {
        break missingId;
      }

      id = R.id.asi_rainbow;
      AssetsSVGAImageView asiRainbow = ViewBindings.findChildViewById(rootView, id);
      if (asiRainbow == null) {
        break missingId;
      }

      id = R.id.asi_user;
      AssetsSVGAImageView asiUser = ViewBindings.findChildViewById(rootView, id);
      if (asiUser == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      // Reached only after all four lookups return a view; the root must be a ConstraintLayout or
      // the cast fails.
      return new HealSpecialBearBinding((ConstraintLayout) rootView, asiCan, asiRainbow, asiUser,
          spaceTop);
    }
    // id still holds the value set just before the failing lookup, which is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
