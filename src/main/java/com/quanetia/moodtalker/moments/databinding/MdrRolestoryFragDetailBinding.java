/*
 * Gives typed access to the views of the mdr_rolestory_frag_detail layout, whose root is an
 * EdgeTransparentView. The root holds a top background image, an inner ConstraintLayout, a
 * StoryMomentView, a ViewPager2 and an outlined title. Both inflate overloads inflate the layout
 * and hand the root to bind. bind resolves the five children in declaration order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.moodtalker.moments.story.StoryMomentView;
import com.quanetia.xindao.feature.views.widgets.EdgeTransparentView;
import com.quanetia.xindao.feature.views.widgets.OutlineTextView;

public final class MdrRolestoryFragDetailBinding implements ViewBinding {
  /**
   * The root is an EdgeTransparentView rather than a plain layout, so getRoot returns that type
   * and bind casts to it.
   */
  @NonNull
  private final EdgeTransparentView rootView;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final ConstraintLayout clsRoot;

  @NonNull
  public final StoryMomentView momentListView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final OutlineTextView titleLabel;

  /**
   * Private, so every instance comes from bind with all five views already resolved.
   */
  private MdrRolestoryFragDetailBinding(@NonNull EdgeTransparentView rootView,
      @NonNull ImageView bgTop, @NonNull ConstraintLayout clsRoot,
      @NonNull StoryMomentView momentListView, @NonNull ViewPager2 pager,
      @NonNull OutlineTextView titleLabel) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.clsRoot = clsRoot;
    this.momentListView = momentListView;
    this.pager = pager;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public EdgeTransparentView getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRolestoryFragDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching, so the returned root
    // has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRolestoryFragDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is attached below, which is why
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.mdr_rolestory_frag_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRolestoryFragDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in the order written, and the first null result breaks out, so later ids are
    // never searched.
    missingId: {
      id = R.id.bgTop;
      ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.clsRoot;
      ConstraintLayout clsRoot = ViewBindings.findChildViewById(rootView, id);
      if (clsRoot == null) {
        break missingId;
      }

      id = R.id.momentListView;
      StoryMomentView momentListView = ViewBindings.findChildViewById(rootView, id);
      if (momentListView == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      OutlineTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // Built only once all five views are found; the cast requires the root to be an
      // EdgeTransparentView.
      return new MdrRolestoryFragDetailBinding((EdgeTransparentView) rootView, bgTop, clsRoot,
          momentListView, pager, titleLabel);
    }
    // The id left by the failed lookup is turned into its resource name, e.g. a missing pager
    // gives a message ending in id/pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
