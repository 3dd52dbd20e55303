/*
 * Binds the mdr_bratatro_frag_home_menu layout: inflate creates the view tree and hands it to
 * bind, which resolves each child view by id and stores it in a final field. The four
 * FrameLayouts, the four FragmentContainerViews, the record image and label, the guide image and
 * the ShadowView are all required, so a caller holding an instance can use any field without null
 * checks. Lookups run in declaration order and stop at the first absent id, which is thrown as a
 * NullPointerException carrying that resource's name. The root has no public field and is reached
 * only through getRoot.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.GreyImageView;
import com.quanetia.xindao.feature.views.widgets.ShadowView;

/**
 * Holds the views of layout mdr_bratatro_frag_home_menu. All twelve children are required; bind
 * throws rather than leaving any field null.
 */
public final class MdrBratatroFragHomeMenuBinding implements ViewBinding {
  /**
   * Never looked up by id; bind casts the given root to this type only after every child has been
   * found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBratatro;

  @NonNull
  public final FrameLayout flMemory;

  @NonNull
  public final FrameLayout flMoment;

  @NonNull
  public final FrameLayout flRecord;

  /**
   * Only the container views are held here; a fragment placed in one of them is not reachable
   * through this binding.
   */
  @NonNull
  public final FragmentContainerView fragNewBratatro;

  @NonNull
  public final FragmentContainerView fragNewMemory;

  @NonNull
  public final FragmentContainerView fragNewRecord;

  @NonNull
  public final FragmentContainerView fragNewWorld;

  /**
   * Its id is camel case, R.id.guideBottomTv, unlike the snake-case ids behind the other fields,
   * so searching the layout for a guide_bottom_tv id finds nothing.
   */
  @NonNull
  public final ImageView guideBottomTv;

  @NonNull
  public final GreyImageView ivRecord;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final ShadowView vBack;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private MdrBratatroFragHomeMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBratatro, @NonNull FrameLayout flMemory, @NonNull FrameLayout flMoment,
      @NonNull FrameLayout flRecord, @NonNull FragmentContainerView fragNewBratatro,
      @NonNull FragmentContainerView fragNewMemory, @NonNull FragmentContainerView fragNewRecord,
      @NonNull FragmentContainerView fragNewWorld, @NonNull ImageView guideBottomTv,
      @NonNull GreyImageView ivRecord, @NonNull TextView tvRecord, @NonNull ShadowView vBack) {
    this.rootView = rootView;
    this.flBratatro = flBratatro;
    this.flMemory = flMemory;
    this.flMoment = flMoment;
    this.flRecord = flRecord;
    this.fragNewBratatro = fragNewBratatro;
    this.fragNewMemory = fragNewMemory;
    this.fragNewRecord = fragNewRecord;
    this.fragNewWorld = fragNewWorld;
    this.guideBottomTv = guideBottomTv;
    this.ivRecord = ivRecord;
    this.tvRecord = tvRecord;
    this.vBack = vBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching through addView keeps the new
    // root, not the parent, as the value passed to bind. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_home_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragHomeMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one ends the block
    // and its id is reported.
    int id;
    missingId: {
      // The order of these blocks decides which id is reported when several are missing:
      // fl_bratatro is checked first and v_back last.
      id = R.id.fl_bratatro;
      FrameLayout flBratatro = ViewBindings.findChildViewById(rootView, id);
      if (flBratatro == null) {
        break missingId;
      }

      id = R.id.fl_memory;
      FrameLayout flMemory = ViewBindings.findChildViewById(rootView, id);
      if (flMemory == null) {
        break missingId;
      }

      id = R.id.fl_moment;
      FrameLayout flMoment = ViewBindings.findChildViewById(rootView, id);
      if (flMoment == null) {
        break missingId;
      }

      id = R.id.fl_record;
      FrameLayout flRecord = ViewBindings.findChildViewById(rootView, id);
      if (flRecord == null) {
        break missingId;
      }

      id = R.id.frag_new_bratatro;
      FragmentContainerView fragNewBratatro = ViewBindings.findChildViewById(rootView, id);
      if (fragNewBratatro == null) {
        break missingId;
      }

      id = R.id.frag_new_memory;
      FragmentContainerView fragNewMemory = ViewBindings.findChildViewById(rootView, id);
      if (fragNewMemory == null) {
        break missingId;
      }

      id = R.id.frag_new_record;
      FragmentContainerView fragNewRecord = ViewBindings.findChildViewById(rootView, id);
      if (fragNewRecord == null) {
        break missingId;
      }

      id = R.id.frag_new_world;
      FragmentContainerView fragNewWorld = ViewBindings.findChildViewById(rootView, id);
      if (fragNewWorld == null) {
        break missingId;
      }

      id = R.id.guideBottomTv;
      // Looked up as a plain ImageView, so the layout may place any ImageView subclass under this
      // id.
      ImageView guideBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (guideBottomTv == null) {
        break missingId;
      }

      id = R.id.iv_record;
      GreyImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.v_back;
      ShadowView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found. A missing child is therefore
      // reported before a root of the wrong type would throw ClassCastException.
      return new MdrBratatroFragHomeMenuBinding((ConstraintLayout) rootView, flBratatro, flMemory,
          flMoment, flRecord, fragNewBratatro, fragNewMemory, fragNewRecord, fragNewWorld,
          guideBottomTv, ivRecord, tvRecord, vBack);
    }
    // getResourceName gives the full package:type/entry form, so a missing tv_record yields a
    // message ending in ':id/tv_record' after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
