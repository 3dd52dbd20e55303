/*
 * Binds the mdr_bratatro_frag_heal_special_deer layout to four typed child views under a
 * ConstraintLayout root. inflate builds the tree unattached, optionally adds it to the parent, and
 * passes it to bind. bind looks up asi_men, iv_back, tv_container and tv_special in that order and
 * builds the instance only when all four are present. The first missing id stops the lookups and
 * is reported in a NullPointerException.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.feature.views.widgets.LipVerShowAnimLayout;

public final class HealSpecialDeerBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final AssetsSVGAImageView asiMen;

  @androidx.annotation.NonNull
  public final ImageView ivBack;

  /**
   * Bound as a LipVerShowAnimLayout, so the tv_container view in the layout must be that class or
   * a subclass, or the assignment in bind throws ClassCastException.
   */
  @androidx.annotation.NonNull
  public final LipVerShowAnimLayout tvContainer;

  @androidx.annotation.NonNull
  public final TextView tvSpecial;

  private HealSpecialDeerBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull AssetsSVGAImageView asiMen, @androidx.annotation.NonNull ImageView ivBack,
      @androidx.annotation.NonNull LipVerShowAnimLayout tvContainer,
      @androidx.annotation.NonNull TextView tvSpecial) {
    this.rootView = rootView;
    this.asiMen = asiMen;
    this.ivBack = ivBack;
    this.tvContainer = tvContainer;
    this.tvSpecial = tvSpecial;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static HealSpecialDeerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches through addView only when asked; passing true
   * with a null parent fails at addView.
   */
  @androidx.annotation.NonNull
  public static HealSpecialDeerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_special_deer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static HealSpecialDeerBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.asi_men;
      AssetsSVGAImageView asiMen = ViewBindings.findChildViewById(rootView, id);
      if (asiMen == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_container;
      LipVerShowAnimLayout tvContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvContainer == null) {
        break missingId;
      }

      id = R.id.tv_special;
      TextView tvSpecial = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecial == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all four lookups succeed, so a wrongly typed
      // root is reported only when every child exists.
      return new HealSpecialDeerBinding((ConstraintLayout) rootView, asiMen, ivBack, tvContainer, tvSpecial);
    }
    // If both iv_back and tv_special are missing, id still holds iv_back here, because the break
    // leaves at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
