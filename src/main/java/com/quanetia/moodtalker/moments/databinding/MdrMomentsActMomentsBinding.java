/*
 * Wraps a FrameLayout-rooted screen layout and exposes thirteen of its views, among them an app
 * bar with a collapsing toolbar, a fragment container, a refresh view, a RecyclerView, two
 * PagAnimationView loaders and several toolbar images and texts. The inflate overloads load the
 * layout and hand the root to bind, which resolves the thirteen ids one by one in a labeled block.
 * Bind builds the holder only when all thirteen are found; the first missing id ends the search
 * and is reported in a NullPointerException.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quanetia.moodtalker.moments.R;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.widgets.RefreshView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MdrMomentsActMomentsBinding implements ViewBinding {

  /**
   * The root is typed as FrameLayout, and getRoot returns it with that type, so callers can treat
   * it as a FrameLayout without casting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final PagAnimationView asiLoading;

  @NonNull
  public final CircleImageView civAvatar2;

  @NonNull
  public final ConstraintLayout clsToolbar;

  @NonNull
  public final CollapsingToolbarLayout collapseBar;

  @NonNull
  public final FragmentContainerView fragAvatar;

  @NonNull
  public final ImageView ivBackFront;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final PagAnimationView pagLoading;

  @NonNull
  public final RefreshView refresh;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvNickname2;

  @NonNull
  public final View vToolbar;

  /**
   * Private; bind is the only caller and passes non-null views, so each final public field is set
   * once and never changes.
   */
  private MdrMomentsActMomentsBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull PagAnimationView asiLoading, @NonNull CircleImageView civAvatar2,
      @NonNull ConstraintLayout clsToolbar, @NonNull CollapsingToolbarLayout collapseBar,
      @NonNull FragmentContainerView fragAvatar, @NonNull ImageView ivBackFront,
      @NonNull AppCompatImageView ivHeader, @NonNull PagAnimationView pagLoading,
      @NonNull RefreshView refresh, @NonNull RecyclerView rv, @NonNull TextView tvNickname2,
      @NonNull View vToolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.asiLoading = asiLoading;
    this.civAvatar2 = civAvatar2;
    this.clsToolbar = clsToolbar;
    this.collapseBar = collapseBar;
    this.fragAvatar = fragAvatar;
    this.ivBackFront = ivBackFront;
    this.ivHeader = ivHeader;
    this.pagLoading = pagLoading;
    this.refresh = refresh;
    this.rv = rv;
    this.tvNickname2 = tvNickname2;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMomentsActMomentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so the root has no parent to take layout parameters
    // from and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsActMomentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call; adding to the parent happens only through the
    // check below, so the same bound root is returned either way.
    View root = inflater.inflate(R.layout.mdr_moments_act_moments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMomentsActMomentsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Each lookup sets id before searching, so breaking out of this block carries the id of the
    // view that was not found; the return inside the block is the only way to skip the throw.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.asi_loading;
      PagAnimationView asiLoading = ViewBindings.findChildViewById(rootView, id);
      if (asiLoading == null) {
        break missingId;
      }

      id = R.id.civ_avatar2;
      CircleImageView civAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar2 == null) {
        break missingId;
      }

      id = R.id.cls_toolbar;
      ConstraintLayout clsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clsToolbar == null) {
        break missingId;
      }

      id = R.id.collapse_bar;
      CollapsingToolbarLayout collapseBar = ViewBindings.findChildViewById(rootView, id);
      if (collapseBar == null) {
        break missingId;
      }

      id = R.id.frag_avatar;
      FragmentContainerView fragAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fragAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back_front;
      ImageView ivBackFront = ViewBindings.findChildViewById(rootView, id);
      if (ivBackFront == null) {
        break missingId;
      }

      id = R.id.iv_header;
      AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      // Ids mix naming styles, such as pagLoading next to asi_loading; they are used as the layout
      // declares them, so renaming one in the layout must be matched here.
      id = R.id.pagLoading;
      PagAnimationView pagLoading = ViewBindings.findChildViewById(rootView, id);
      if (pagLoading == null) {
        break missingId;
      }

      id = R.id.refresh;
      RefreshView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_nickname2;
      TextView tvNickname2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname2 == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      View vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      // All thirteen lookups have passed, so the root cast to FrameLayout is the last possible
      // failure; a root of another type throws ClassCastException.
      return new MdrMomentsActMomentsBinding((FrameLayout) rootView, appBar, asiLoading, civAvatar2,
          clsToolbar, collapseBar, fragAvatar, ivBackFront, ivHeader, pagLoading, refresh, rv,
          tvNickname2, vToolbar);
    }
    // Example: a layout that lacks iv_header passes the first seven lookups, breaks with id set to
    // R.id.iv_header, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
