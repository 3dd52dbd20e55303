/*
 * Inflates R.layout.mdr_bratatro_frag_unlock and binds eight child views of its ConstraintLayout
 * root: four AssetsSVGAImageView fields, an ImageView, a Space, an EvaporateTextView and a
 * TextView. Both inflate overloads pass the new root to bind, which looks each id up in a fixed
 * order and returns a holder only when every view exists; otherwise it throws naming the first
 * missing id.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.feature.views.widgets.EvaporateTextView;

public final class UnlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView input2;

  @NonNull
  public final AssetsSVGAImageView show;

  @NonNull
  public final AssetsSVGAImageView star;

  @NonNull
  public final AssetsSVGAImageView flower;

  @NonNull
  public final ImageView pop;

  @NonNull
  public final Space imagerySpace;

  @NonNull
  public final EvaporateTextView amountText;

  @NonNull
  public final TextView progressText;

  private UnlockBinding(@NonNull ConstraintLayout rootView, @NonNull AssetsSVGAImageView input2,
      @NonNull AssetsSVGAImageView show, @NonNull AssetsSVGAImageView star,
      @NonNull AssetsSVGAImageView flower, @NonNull ImageView pop, @NonNull Space imagerySpace,
      @NonNull EvaporateTextView amountText, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.input2 = input2;
    this.show = show;
    this.star = star;
    this.flower = flower;
    this.pop = pop;
    this.imagerySpace = imagerySpace;
    this.amountText = amountText;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root keeps no layout params from its XML and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only feeds layout-param generation; attachToParent true with a null parent would
    // fail at addView.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are checked in field order, so with several missing the message names asi_input2
      // before asi_show, asi_star and so on.
      id = R.id.asi_input2;
      AssetsSVGAImageView input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = R.id.asi_show;
      AssetsSVGAImageView show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      id = R.id.asi_star;
      AssetsSVGAImageView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.iv_flower;
      // The lookup result is assigned straight to AssetsSVGAImageView, so the view under iv_flower
      // must be of that class or bind throws ClassCastException.
      AssetsSVGAImageView flower = ViewBindings.findChildViewById(rootView, id);
      if (flower == null) {
        break missingId;
      }

      id = R.id.iv_pop;
      ImageView pop = ViewBindings.findChildViewById(rootView, id);
      if (pop == null) {
        break missingId;
      }

      id = R.id.space_imagery;
      Space imagerySpace = ViewBindings.findChildViewById(rootView, id);
      if (imagerySpace == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      EvaporateTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups succeed, so a missing child is reported
      // before a root of the wrong type.
      return new UnlockBinding((ConstraintLayout) rootView, input2, show, star, flower, pop,
          imagerySpace, amountText, progressText);
    }
    // If, for example, tv_progress alone is missing, id still holds it and the message ends with
    // package:id/tv_progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
