/*
 * Binds mdr_bratatro_frag_heal_breath, whose ConstraintLayout root is exposed twice: through
 * getRoot and as the container field. bind looks up three children by id and reuses the root for
 * container without a lookup. It then builds the binding or throws on the first missing id.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Every field is non-null after bind, and container and the root are the same object.
 */
public final class HealBreathBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiBreath;

  /**
   * Set to the root view itself, not a child, so changes made through container and through
   * getRoot affect the same view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivIntroduce;

  @NonNull
  public final TextView tvCountdown;

  private HealBreathBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiBreath, @NonNull ConstraintLayout container,
      @NonNull ImageView ivIntroduce, @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.asiBreath = asiBreath;
    this.container = container;
    this.ivIntroduce = ivIntroduce;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealBreathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealBreathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_breath, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealBreathBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id for the error message.
    int id;
    missingId: {
      id = R.id.asi_breath;
      AssetsSVGAImageView asiBreath = ViewBindings.findChildViewById(rootView, id);
      if (asiBreath == null) {
        break missingId;
      }

      // There is no id lookup here, so id still holds R.id.asi_breath. A root that is not a
      // ConstraintLayout fails with ClassCastException at this cast, before iv_introduce is
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_introduce;
      ImageView ivIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      return new HealBreathBinding((ConstraintLayout) rootView, asiBreath, container, ivIntroduce,
          tvCountdown);
    }
    // Only asi_breath, iv_introduce or tv_countdown can be named here, since container never
    // triggers the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
