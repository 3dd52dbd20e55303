/*
 * Gives typed access to the views of R.layout.mdr_bratatro_frag_heal_scales: eight
 * AssetsSVGAImageView children in two sets of four, four ImageViews, two TextViews, a Space, an
 * AppCompatTextView and the ConstraintLayout root, also published as the field layout. The inflate
 * overloads end in bind, which looks up the children in declaration order. bind then either builds
 * the binding or throws NullPointerException naming the first id not found. No state is kept
 * beyond these final references.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class HealScalesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AssetsSVGAImageView asiOut1;

  @NonNull
  public final AssetsSVGAImageView asiOut2;

  @NonNull
  public final AssetsSVGAImageView asiOut3;

  @NonNull
  public final AssetsSVGAImageView asiOut4;

  @NonNull
  public final AssetsSVGAImageView asiSelf1;

  @NonNull
  public final AssetsSVGAImageView asiSelf2;

  @NonNull
  public final AssetsSVGAImageView asiSelf3;

  @NonNull
  public final AssetsSVGAImageView asiSelf4;

  @NonNull
  public final ImageView ivBase;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final ImageView ivLever;

  @NonNull
  public final ImageView ivPre;

  /**
   * Declared as TextView, so the view under R.id.iv_tray_left must be a TextView or a subclass.
   * Otherwise the assignment in bind throws ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final TextView ivTrayLeft;

  @NonNull
  public final TextView ivTrayRight;

  /**
   * Same object as root; bind casts rootView for both, so layout == getRoot() for every instance
   * bind returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Space spaceScale;

  @NonNull
  public final AppCompatTextView tvAttribute;

  /**
   * Called only from bind, once all sixteen lookups have succeeded. Eight parameters share
   * AssetsSVGAImageView and four share ImageView, so a swapped argument, for example asiOut1 with
   * asiSelf1, compiles yet binds the wrong view.
   */
  private HealScalesBinding(@NonNull ConstraintLayout root, @NonNull AssetsSVGAImageView asiOut1,
      @NonNull AssetsSVGAImageView asiOut2, @NonNull AssetsSVGAImageView asiOut3,
      @NonNull AssetsSVGAImageView asiOut4, @NonNull AssetsSVGAImageView asiSelf1,
      @NonNull AssetsSVGAImageView asiSelf2, @NonNull AssetsSVGAImageView asiSelf3,
      @NonNull AssetsSVGAImageView asiSelf4, @NonNull ImageView ivBase, @NonNull ImageView ivEnd,
      @NonNull ImageView ivLever, @NonNull ImageView ivPre, @NonNull TextView ivTrayLeft,
      @NonNull TextView ivTrayRight, @NonNull ConstraintLayout layout, @NonNull Space spaceScale,
      @NonNull AppCompatTextView tvAttribute) {
    this.root = root;
    this.asiOut1 = asiOut1;
    this.asiOut2 = asiOut2;
    this.asiOut3 = asiOut3;
    this.asiOut4 = asiOut4;
    this.asiSelf1 = asiSelf1;
    this.asiSelf2 = asiSelf2;
    this.asiSelf3 = asiSelf3;
    this.asiSelf4 = asiSelf4;
    this.ivBase = ivBase;
    this.ivEnd = ivEnd;
    this.ivLever = ivLever;
    this.ivPre = ivPre;
    this.ivTrayLeft = ivTrayLeft;
    this.ivTrayRight = ivTrayRight;
    this.layout = layout;
    this.spaceScale = spaceScale;
    this.tvAttribute = tvAttribute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HealScalesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the caller must attach the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealScalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so inflate returns the layout root rather than the parent.
    // The parent only supplies the type of layout params generated for the root.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_scales, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealScalesBinding bind(@NonNull View rootView) {
    // Look up every required child; break out with the id of the first one missing.
    int id;
    // A null lookup breaks out of this labeled block with id already set to that child's id, and
    // the remaining lookups are skipped.
    missingId: {
      id = R.id.asi_out1;
      AssetsSVGAImageView asiOut1 = ViewBindings.findChildViewById(rootView, id);
      if (asiOut1 == null) {
        break missingId;
      }

      id = R.id.asi_out2;
      AssetsSVGAImageView asiOut2 = ViewBindings.findChildViewById(rootView, id);
      if (asiOut2 == null) {
        break missingId;
      }

      id = R.id.asi_out3;
      AssetsSVGAImageView asiOut3 = ViewBindings.findChildViewById(rootView, id);
      if (asiOut3 == null) {
        break missingId;
      }

      id = R.id.asi_out4;
      AssetsSVGAImageView asiOut4 = ViewBindings.findChildViewById(rootView, id);
      if (asiOut4 == null) {
        break missingId;
      }

      id = R.id.asi_self1;
      AssetsSVGAImageView asiSelf1 = ViewBindings.findChildViewById(rootView, id);
      if (asiSelf1 == null) {
        break missingId;
      }

      id = R.id.asi_self2;
      AssetsSVGAImageView asiSelf2 = ViewBindings.findChildViewById(rootView, id);
      if (asiSelf2 == null) {
        break missingId;
      }

      id = R.id.asi_self3;
      AssetsSVGAImageView asiSelf3 = ViewBindings.findChildViewById(rootView, id);
      if (asiSelf3 == null) {
        break missingId;
      }

      id = R.id.asi_self4;
      AssetsSVGAImageView asiSelf4 = ViewBindings.findChildViewById(rootView, id);
      if (asiSelf4 == null) {
        break missingId;
      }

      id = R.id.iv_base;
      ImageView ivBase = ViewBindings.findChildViewById(rootView, id);
      if (ivBase == null) {
        break missingId;
      }

      id = R.id.iv_end;
      ImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.iv_lever;
      ImageView ivLever = ViewBindings.findChildViewById(rootView, id);
      if (ivLever == null) {
        break missingId;
      }

      id = R.id.iv_pre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.iv_tray_left;
      TextView ivTrayLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTrayLeft == null) {
        break missingId;
      }

      id = R.id.iv_tray_right;
      TextView ivTrayRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTrayRight == null) {
        break missingId;
      }

      // This is not a lookup: the root is reused, so nothing can be missing here. A root that is
      // not a ConstraintLayout fails with ClassCastException instead.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.space_scale;
      Space spaceScale = ViewBindings.findChildViewById(rootView, id);
      if (spaceScale == null) {
        break missingId;
      }

      id = R.id.tv_attribute;
      AppCompatTextView tvAttribute = ViewBindings.findChildViewById(rootView, id);
      if (tvAttribute == null) {
        break missingId;
      }

      // The cast already succeeded for layout, so it cannot fail here.
      return new HealScalesBinding((ConstraintLayout) rootView, asiOut1, asiOut2, asiOut3, asiOut4,
          asiSelf1, asiSelf2, asiSelf3, asiSelf4, ivBase, ivEnd, ivLever, ivPre, ivTrayLeft,
          ivTrayRight, layout, spaceScale, tvAttribute);
    }
    // Example: if asi_self3 is absent, id equals R.id.asi_self3, and getResourceName yields its
    // package:id/asi_self3 form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
