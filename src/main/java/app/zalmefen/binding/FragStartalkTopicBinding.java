/*
 * Inflates the layout mdr_zalmefen_frag_startalk_topic under a ConstraintLayout root and binds
 * four required children: a Button, a FrameLayout, a LipShowAnimLayout and a TextView. Either
 * inflate overload passes the new tree to bind, which resolves each child before calling the
 * private constructor. The public fields are therefore never null on a built instance.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.xindao.feature.views.widgets.LipShowAnimLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class FragStartalkTopicBinding implements ViewBinding {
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

  private FragStartalkTopicBinding(@NonNull ConstraintLayout rootView,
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
  public static FragStartalkTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragStartalkTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root is inflated against parent for layout params but left detached. The addView below
    // attaches it only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_startalk_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragStartalkTopicBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_confirm, fl_topics, lsa_title, tv_title. If lsa_title is the
    // first absent one, tv_title is skipped and the message names lsa_title, because id was set
    // just before that search.
    missingId: {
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

      // The root must be a ConstraintLayout for this cast to succeed; otherwise a
      // ClassCastException is thrown.
      return new FragStartalkTopicBinding((ConstraintLayout) rootView, btnConfirm, flTopics,
          lsaTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
