/*
 * Binds the impress user layout: an animated image, a click target, a name text, two tag texts and
 * a Space. The inflate overloads inflate the layout and pass its root to bind, which looks up six
 * children by id and builds the binding only when all are found. container is not looked up: it is
 * the root itself, so the root is exposed both through getRoot and through the container field.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Holds the views of R.layout.mdr_bratatro_frag_impress_user.
 */
public final class ImpressUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiMen;

  /**
   * Declared as a plain View, so a view of any type with id click_men is accepted.
   */
  @NonNull
  public final View clickMen;

  /**
   * Refers to the same object as rootView; it is not a separate child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTagLeft;

  @NonNull
  public final AppCompatTextView tvTagRight;

  @NonNull
  public final Space xCenter;

  private ImpressUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiMen, @NonNull View clickMen,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvTagLeft, @NonNull AppCompatTextView tvTagRight,
      @NonNull Space xCenter) {
    this.rootView = rootView;
    this.asiMen = asiMen;
    this.clickMen = clickMen;
    this.container = container;
    this.tvName = tvName;
    this.tvTagLeft = tvTagLeft;
    this.tvTagRight = tvTagRight;
    this.xCenter = xCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImpressUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImpressUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root rather than the parent;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_impress_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImpressUserBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.asi_men;
      // A view with id asi_men of another type throws ClassCastException on this assignment,
      // because the generic lookup does not check the type.
      AssetsSVGAImageView asiMen = ViewBindings.findChildViewById(rootView, id);
      if (asiMen == null) {
        break missingId;
      }

      id = R.id.click_men;
      View clickMen = ViewBindings.findChildViewById(rootView, id);
      if (clickMen == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is cast and reused, and a root that is not a
      // ConstraintLayout throws ClassCastException before the text views are checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag_left;
      AppCompatTextView tvTagLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTagLeft == null) {
        break missingId;
      }

      id = R.id.tv_tag_right;
      AppCompatTextView tvTagRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTagRight == null) {
        break missingId;
      }

      id = R.id.x_center;
      Space xCenter = ViewBindings.findChildViewById(rootView, id);
      if (xCenter == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts give the same object, so rootView and
      // container are identical.
      return new ImpressUserBinding((ConstraintLayout) rootView, asiMen, clickMen, container, tvName,
          tvTagLeft, tvTagRight, xCenter);
    }
    // For example, a tree missing only x_center reaches this line with id set to x_center, so the
    // message ends in id/x_center.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
