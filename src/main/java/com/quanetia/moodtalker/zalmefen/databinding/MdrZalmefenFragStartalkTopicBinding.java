/*
 * Looks up four child views of the mdr_zalmefen_frag_startalk_topic layout and keeps them with its
 * ConstraintLayout root. Both inflate overloads build the view tree and hand its root to bind.
 * bind either returns a binding with every view found or throws. bind can also be called directly
 * on a root that was inflated elsewhere.
 */
package com.quanetia.moodtalker.zalmefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.xindao.feature.views.widgets.LipShowAnimLayout;

/**
 * Holds the views of the mdr_zalmefen_frag_startalk_topic layout. Every public field is non-null,
 * because bind throws before the constructor runs if any lookup fails.
 */
public final class MdrZalmefenFragStartalkTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final FrameLayout flTopics;

  @NonNull
  public final LipShowAnimLayout lsaTitle;

  @NonNull
  public final TextView tvTitle;

  private MdrZalmefenFragStartalkTopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull FrameLayout flTopics,
      @NonNull LipShowAnimLayout lsaTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.flTopics = flTopics;
    this.lsaTitle = lsaTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrZalmefenFragStartalkTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrZalmefenFragStartalkTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, and false keeps it
    // unattached. Attaching by hand below means bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_startalk_topic, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrZalmefenFragStartalkTopicBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out so the missing view's ID can be reported.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the first view missing. For
      // example, with btn_confirm present and fl_topics absent, the block exits holding
      // R.id.fl_topics.
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.fl_topics;
      FrameLayout flTopics = ViewBindings.findChildViewById(rootView, id);
      if (flTopics == null) {
        break missingId;
      }

      id = R.id.lsa_title;
      LipShowAnimLayout lsaTitle = ViewBindings.findChildViewById(rootView, id);
      if (lsaTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The bound view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MdrZalmefenFragStartalkTopicBinding((ConstraintLayout) rootView, btnConfirm,
          flTopics, lsaTitle, tvTitle);
    }
    // Reached only by a break; getResourceName turns the integer id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
