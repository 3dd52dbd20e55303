/*
 * Holds typed references to six views: a back button, two text views, an indicator image, a tab
 * container and a ViewPager2 content pager. Inflation runs through bind, which looks each view up
 * in a fixed order and stops at the first one that is absent. Callers get either a holder in which
 * every field is set, or a NullPointerException naming the missing id.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.moodtalker.moments.R;
import com.ruffian.library.widget.RFrameLayout;

public final class MdrMomentsActMentionBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final ImageView vIndicator;

  @NonNull
  public final RFrameLayout vTab;

  @NonNull
  public final ViewPager2 vpContent;

  /**
   * Private, so instances come only from bind, after all six lookups have succeeded.
   */
  private MdrMomentsActMentionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull TextView tvReply, @NonNull TextView tvSend,
      @NonNull ImageView vIndicator, @NonNull RFrameLayout vTab, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvReply = tvReply;
    this.tvSend = tvSend;
    this.vIndicator = vIndicator;
    this.vTab = vTab;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMomentsActMentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsActMentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use it for layout parameters,
    // while this method decides for itself whether to add the view.
    View root = inflater.inflate(R.layout.mdr_moments_act_mention, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMomentsActMentionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Lookup order decides which id the error reports: if tv_send and v_tab are both absent, id
      // still holds R.id.tv_send when the break runs, so only tv_send is named.
      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.v_indicator;
      ImageView vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      id = R.id.v_tab;
      RFrameLayout vTab = ViewBindings.findChildViewById(rootView, id);
      if (vTab == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new MdrMomentsActMentionBinding((ConstraintLayout) rootView, btnBack, tvReply, tvSend,
          vIndicator, vTab, vpContent);
    }
    // Reached only through a break, so id is always the view that was just found to be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
