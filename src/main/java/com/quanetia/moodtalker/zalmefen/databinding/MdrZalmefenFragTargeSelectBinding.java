/*
 * Finds thirteen child views of the mdr_zalmefen_frag_targe_select layout and keeps them with a
 * FrameLayout root. Unlike a ConstraintLayout-rooted layout, this root must be a FrameLayout for
 * bind to succeed. Both inflate overloads inflate the layout and call bind, which either returns a
 * complete binding or throws naming the first absent ID. bind only finds the views: no adapter is
 * set on the RecyclerView or ViewPager2, and no animation, text or listener is applied, so the
 * caller must do that after binding.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Holds the thirteen views of mdr_zalmefen_frag_targe_select, with a FrameLayout root. Field types
 * are taken from the layout as is: btnBack and vBottom are ImageViews, and lineTop is a Space.
 */
public final class MdrZalmefenFragTargeSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiBring;

  @NonNull
  public final AssetsSVGAImageView asiLoading;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnPick;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFront;

  @NonNull
  public final Space lineTop;

  @NonNull
  public final RecyclerView rvListContain;

  @NonNull
  public final ScrollView sclFront;

  @NonNull
  public final AppCompatTextView tvFront;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView vBottom;

  @NonNull
  public final ViewPager2 vpEggs;

  /**
   * The arguments follow the alphabetical order of their IDs, matching the lookup order in bind.
   */
  private MdrZalmefenFragTargeSelectBinding(@NonNull FrameLayout rootView,
      @NonNull AssetsSVGAImageView asiBring, @NonNull AssetsSVGAImageView asiLoading,
      @NonNull ImageView btnBack, @NonNull Button btnPick, @NonNull ImageView ivBack,
      @NonNull ImageView ivFront, @NonNull Space lineTop, @NonNull RecyclerView rvListContain,
      @NonNull ScrollView sclFront, @NonNull AppCompatTextView tvFront, @NonNull TextView tvName,
      @NonNull ImageView vBottom, @NonNull ViewPager2 vpEggs) {
    this.rootView = rootView;
    this.asiBring = asiBring;
    this.asiLoading = asiLoading;
    this.btnBack = btnBack;
    this.btnPick = btnPick;
    this.ivBack = ivBack;
    this.ivFront = ivFront;
    this.lineTop = lineTop;
    this.rvListContain = rvListContain;
    this.sclFront = sclFront;
    this.tvFront = tvFront;
    this.tvName = tvName;
    this.vBottom = vBottom;
    this.vpEggs = vpEggs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The root is typed as FrameLayout, so callers can use it without a cast.
    return rootView;
  }

  @NonNull
  public static MdrZalmefenFragTargeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached and without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenFragTargeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives the root layout parameters from parent
    // yet returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_targe_select, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenFragTargeSelectBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out so the missing view's ID can be reported.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it on the first ID missing in alphabetical
      // order. For example, if btn_pick and vp_eggs are both absent, three lookups succeed, id
      // becomes R.id.btn_pick, and vp_eggs is never checked.
      id = R.id.asi_bring;
      AssetsSVGAImageView asiBring = ViewBindings.findChildViewById(rootView, id);
      if (asiBring == null) {
        break missingId;
      }

      id = R.id.asi_loading;
      AssetsSVGAImageView asiLoading = ViewBindings.findChildViewById(rootView, id);
      if (asiLoading == null) {
        break missingId;
      }

      id = R.id.btn_back;
      // The view found under btn_back is stored as an ImageView; a view that is not an ImageView
      // in the layout would fail at this assignment with ClassCastException rather than through
      // the missing-ID path.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_pick;
      Button btnPick = ViewBindings.findChildViewById(rootView, id);
      if (btnPick == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_front;
      ImageView ivFront = ViewBindings.findChildViewById(rootView, id);
      if (ivFront == null) {
        break missingId;
      }

      id = R.id.line_top;
      Space lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.rv_list_contain;
      // Only a reference is taken here; it stays without an adapter until the caller sets one.
      RecyclerView rvListContain = ViewBindings.findChildViewById(rootView, id);
      if (rvListContain == null) {
        break missingId;
      }

      id = R.id.scl_front;
      ScrollView sclFront = ViewBindings.findChildViewById(rootView, id);
      if (sclFront == null) {
        break missingId;
      }

      id = R.id.tv_front;
      AppCompatTextView tvFront = ViewBindings.findChildViewById(rootView, id);
      if (tvFront == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_bottom;
      ImageView vBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBottom == null) {
        break missingId;
      }

      id = R.id.vp_eggs;
      // As with the RecyclerView above, the ViewPager2 is returned without an adapter.
      ViewPager2 vpEggs = ViewBindings.findChildViewById(rootView, id);
      if (vpEggs == null) {
        break missingId;
      }

      // All thirteen views were found; the cast throws ClassCastException if the root passed in is
      // not a FrameLayout.
      return new MdrZalmefenFragTargeSelectBinding((FrameLayout) rootView, asiBring, asiLoading,
          btnBack, btnPick, ivBack, ivFront, lineTop, rvListContain, sclFront, tvFront, tvName,
          vBottom, vpEggs);
    }
    // Reached only by a break, so id holds the ID whose lookup returned null and is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
