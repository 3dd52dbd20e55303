/*
 * Holds typed references to the ConstraintLayout root of the mdr_mine_frag_menu layout, to its
 * FragmentContainerView and to seven TextImageSizeView rows. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up every child by ID and fails on the first one that
 * is absent, so a constructed instance has every field set. Callers reach the tree through getRoot
 * and the public fields.
 */
package com.quanetia.moodtalker.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.mine.R;
import com.quanetia.widgets.text.TextImageSizeView;

public final class MdrMineFragMenuBinding implements ViewBinding {

  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so binding a root of
   * any other class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragVip;

  @NonNull
  public final TextImageSizeView itemAbout;

  @NonNull
  public final TextImageSizeView itemBlogger;

  @NonNull
  public final TextImageSizeView itemEmergencyContact;

  @NonNull
  public final TextImageSizeView itemFeedback;

  @NonNull
  public final TextImageSizeView itemFirestar;

  @NonNull
  public final TextImageSizeView itemRecommend;

  @NonNull
  public final TextImageSizeView itemTeenager;

  /**
   * Private, so the only path to an instance is bind, after all eight lookups have succeeded.
   */
  private MdrMineFragMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragVip, @NonNull TextImageSizeView itemAbout,
      @NonNull TextImageSizeView itemBlogger,
      @NonNull TextImageSizeView itemEmergencyContact, @NonNull TextImageSizeView itemFeedback,
      @NonNull TextImageSizeView itemFirestar, @NonNull TextImageSizeView itemRecommend,
      @NonNull TextImageSizeView itemTeenager) {
    this.rootView = rootView;
    this.fragVip = fragVip;
    this.itemAbout = itemAbout;
    this.itemBlogger = itemBlogger;
    this.itemEmergencyContact = itemEmergencyContact;
    this.itemFeedback = itemFeedback;
    this.itemFirestar = itemFirestar;
    this.itemRecommend = itemRecommend;
    this.itemTeenager = itemTeenager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMineFragMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are not applied until some ViewGroup adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMineFragMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params suited to parent
    // without adding the view; the addView below does the attaching. If attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.mdr_mine_frag_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMineFragMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before it searches, so a break leaves id holding the first ID not
    // found; for example, if frag_vip is found but item_about is not, id equals R.id.item_about
    // when the message is built.
    missingId: {
      id = R.id.frag_vip;
      FragmentContainerView fragVip = ViewBindings.findChildViewById(rootView, id);
      if (fragVip == null) {
        break missingId;
      }

      id = R.id.item_about;
      TextImageSizeView itemAbout = ViewBindings.findChildViewById(rootView, id);
      if (itemAbout == null) {
        break missingId;
      }

      id = R.id.item_blogger;
      TextImageSizeView itemBlogger = ViewBindings.findChildViewById(rootView, id);
      if (itemBlogger == null) {
        break missingId;
      }

      id = R.id.item_emergency_contact;
      TextImageSizeView itemEmergencyContact = ViewBindings.findChildViewById(rootView, id);
      if (itemEmergencyContact == null) {
        break missingId;
      }

      id = R.id.item_feedback;
      TextImageSizeView itemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedback == null) {
        break missingId;
      }

      id = R.id.item_firestar;
      TextImageSizeView itemFirestar = ViewBindings.findChildViewById(rootView, id);
      if (itemFirestar == null) {
        break missingId;
      }

      id = R.id.item_recommend;
      TextImageSizeView itemRecommend = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommend == null) {
        break missingId;
      }

      id = R.id.itemTeenager;
      TextImageSizeView itemTeenager = ViewBindings.findChildViewById(rootView, id);
      if (itemTeenager == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null.
      return new MdrMineFragMenuBinding((ConstraintLayout) rootView, fragVip, itemAbout,
          itemBlogger, itemEmergencyContact, itemFeedback, itemFirestar, itemRecommend,
          itemTeenager);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message and
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
