/*
 * Gives typed access to the views of R.layout.mdr_vip_frag_renew_header. inflate builds the tree
 * and hands its root to bind. bind looks up seven children in a fixed order (three
 * AssetsSVGAImageView, a ConstraintLayout, a FragmentContainerView, a TextView and an RTextView)
 * and passes them with the root to the private constructor. The first absent id stops bind with a
 * NullPointerException, so an instance exists only when every view was found, and its fields never
 * change after that.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.vip.R;
import com.ruffian.library.widget.RTextView;

public final class MdrVipFragRenewHeaderBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot with the ConstraintLayout type rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiDeer;

  @NonNull
  public final AssetsSVGAImageView asiEmoji;

  @NonNull
  public final AssetsSVGAImageView asiFox;

  @NonNull
  public final ConstraintLayout clsBefore;

  /**
   * Only the container view is held; this class adds no fragment to it.
   */
  @NonNull
  public final FragmentContainerView fragStatus;

  @NonNull
  public final TextView tvIntro;

  /**
   * Typed as RTextView while tvIntro is a plain TextView, so each id must resolve to its own
   * declared class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RTextView tvRatio;

  /**
   * The three AssetsSVGAImageView parameters come first and share a type, so their order here and
   * in bind's call must agree, or the fields get the wrong views without a compile error.
   */
  private MdrVipFragRenewHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiDeer, @NonNull AssetsSVGAImageView asiEmoji,
      @NonNull AssetsSVGAImageView asiFox, @NonNull ConstraintLayout clsBefore,
      @NonNull FragmentContainerView fragStatus, @NonNull TextView tvIntro,
      @NonNull RTextView tvRatio) {
    this.rootView = rootView;
    this.asiDeer = asiDeer;
    this.asiEmoji = asiEmoji;
    this.asiFox = asiFox;
    this.clsBefore = clsBefore;
    this.fragStatus = fragStatus;
    this.tvIntro = tvIntro;
    this.tvRatio = tvRatio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrVipFragRenewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrVipFragRenewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_vip_frag_renew_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrVipFragRenewHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Seven lookups run in the order below. For example, with asi_fox and tv_ratio both absent, id
    // is left at asi_fox, the third lookup, and that name goes into the message.
    missingId: {
      id = R.id.asi_deer;
      AssetsSVGAImageView asiDeer = ViewBindings.findChildViewById(rootView, id);
      if (asiDeer == null) {
        break missingId;
      }

      id = R.id.asi_emoji;
      AssetsSVGAImageView asiEmoji = ViewBindings.findChildViewById(rootView, id);
      if (asiEmoji == null) {
        break missingId;
      }

      id = R.id.asi_fox;
      AssetsSVGAImageView asiFox = ViewBindings.findChildViewById(rootView, id);
      if (asiFox == null) {
        break missingId;
      }

      id = R.id.cls_before;
      ConstraintLayout clsBefore = ViewBindings.findChildViewById(rootView, id);
      if (clsBefore == null) {
        break missingId;
      }

      id = R.id.frag_status;
      FragmentContainerView fragStatus = ViewBindings.findChildViewById(rootView, id);
      if (fragStatus == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      RTextView tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      return new MdrVipFragRenewHeaderBinding((ConstraintLayout) rootView, asiDeer, asiEmoji,
          asiFox, clsBefore, fragStatus, tvIntro, tvRatio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
