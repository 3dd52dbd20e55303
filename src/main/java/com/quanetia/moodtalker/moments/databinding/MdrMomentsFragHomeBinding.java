/*
 * Binds the moments home layout, whose root is a ConstraintLayout, to typed fields for its twelve
 * child views. inflate loads the layout detached, adds it to the parent only on request, and
 * passes the root to bind. bind looks the views up by id in a fixed order, stops at the first one
 * not found and throws with that id's resource name; otherwise it builds the binding through the
 * private constructor. Every field is final and set once, so the binding reflects only the tree
 * passed to bind.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.moodtalker.moments.theater.TheaterListEmptyView;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.feature.views.widgets.RefreshView;
import com.ruffian.library.widget.RFrameLayout;

public final class MdrMomentsFragHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both this field and btnPublish are PagAnimationView. Only the ids bind resolves them from,
   * asi_loading and btn_publish, tell them apart.
   */
  @NonNull
  public final PagAnimationView asiLoading;

  @NonNull
  public final RFrameLayout btnMention;

  @NonNull
  public final PagAnimationView btnPublish;

  @NonNull
  public final ConstraintLayout clsMenu;

  /**
   * fragAvatar and fragDiscount are container views found by id. bind only locates them and adds
   * no fragment to them.
   */
  @NonNull
  public final FragmentContainerView fragAvatar;

  @NonNull
  public final FragmentContainerView fragDiscount;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RefreshView refresh;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TheaterListEmptyView vEmpty;

  @NonNull
  public final View vToolbar;

  /**
   * Only bind calls this, after every lookup has succeeded, so all arguments are non-null.
   */
  private MdrMomentsFragHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull PagAnimationView asiLoading, @NonNull RFrameLayout btnMention,
      @NonNull PagAnimationView btnPublish, @NonNull ConstraintLayout clsMenu,
      @NonNull FragmentContainerView fragAvatar, @NonNull FragmentContainerView fragDiscount,
      @NonNull ImageView ivBottom, @NonNull ImageView ivTop, @NonNull RefreshView refresh,
      @NonNull RecyclerView rvContent, @NonNull TheaterListEmptyView vEmpty,
      @NonNull View vToolbar) {
    this.rootView = rootView;
    this.asiLoading = asiLoading;
    this.btnMention = btnMention;
    this.btnPublish = btnPublish;
    this.clsMenu = clsMenu;
    this.fragAvatar = fragAvatar;
    this.fragDiscount = fragDiscount;
    this.ivBottom = ivBottom;
    this.ivTop = ivTop;
    this.refresh = refresh;
    this.rvContent = rvContent;
    this.vEmpty = vEmpty;
    this.vToolbar = vToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root comes back detached.
   */
  @NonNull
  public static MdrMomentsFragHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsFragHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater returns the layout root itself. A given parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.mdr_moments_frag_home, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id, and ClassCastException if rootView is
   * not a ConstraintLayout.
   */
  @NonNull
  public static MdrMomentsFragHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here with id still set to the view that was not found. The return
    // below runs only when all twelve views were found.
    missingId: {
      id = R.id.asi_loading;
      PagAnimationView asiLoading = ViewBindings.findChildViewById(rootView, id);
      if (asiLoading == null) {
        break missingId;
      }

      id = R.id.btn_mention;
      RFrameLayout btnMention = ViewBindings.findChildViewById(rootView, id);
      if (btnMention == null) {
        break missingId;
      }

      id = R.id.btn_publish;
      PagAnimationView btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.cls_menu;
      ConstraintLayout clsMenu = ViewBindings.findChildViewById(rootView, id);
      if (clsMenu == null) {
        break missingId;
      }

      id = R.id.frag_avatar;
      FragmentContainerView fragAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fragAvatar == null) {
        break missingId;
      }

      id = R.id.frag_discount;
      FragmentContainerView fragDiscount = ViewBindings.findChildViewById(rootView, id);
      if (fragDiscount == null) {
        break missingId;
      }

      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.refresh;
      RefreshView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.vEmpty;
      TheaterListEmptyView vEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vEmpty == null) {
        break missingId;
      }

      id = R.id.v_toolbar;
      View vToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vToolbar == null) {
        break missingId;
      }

      return new MdrMomentsFragHomeBinding((ConstraintLayout) rootView, asiLoading, btnMention,
          btnPublish, clsMenu, fragAvatar, fragDiscount, ivBottom, ivTop, refresh, rvContent,
          vEmpty, vToolbar);
    }
    // The message names the first missing view in lookup order. For example, if both iv_top and
    // rv_content are absent, only ":id/iv_top" is reported, because iv_top is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
