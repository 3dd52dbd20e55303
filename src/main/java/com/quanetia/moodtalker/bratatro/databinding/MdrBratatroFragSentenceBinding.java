/*
 * Gives typed access to the views of the mdr_bratatro_frag_sentence layout, whose root is itself a
 * LipShowAnimLayout. bind finds three child views by ID and reuses the root for the content field.
 * It then returns a binding or throws naming the first ID that was not found; inflate feeds it a
 * freshly inflated root.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.text.ThinBoldTextView;
import com.quanetia.xindao.feature.views.widgets.LipShowAnimLayout;

public final class MdrBratatroFragSentenceBinding implements ViewBinding {
  @NonNull
  private final LipShowAnimLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final ImageView ivHeader;

  /**
   * Holds the same object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final LipShowAnimLayout tsaContent;

  @NonNull
  public final ThinBoldTextView tvQuestion;

  private MdrBratatroFragSentenceBinding(@NonNull LipShowAnimLayout rootView,
      @NonNull TextView btnSave, @NonNull ImageView ivHeader,
      @NonNull LipShowAnimLayout tsaContent, @NonNull ThinBoldTextView tvQuestion) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.ivHeader = ivHeader;
    this.tsaContent = tsaContent;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LipShowAnimLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added to parent below, so parent must be given in
    // that case. Otherwise parent only supplies layout params.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragSentenceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      // The content layout is the root, so no lookup is made and id is left unchanged.
      // findChildViewById would not match the root itself, because it searches only descendants.
      LipShowAnimLayout tsaContent = (LipShowAnimLayout) rootView;

      id = R.id.tv_question;
      ThinBoldTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      return new MdrBratatroFragSentenceBinding((LipShowAnimLayout) rootView, btnSave, ivHeader,
          tsaContent, tvQuestion);
    }
    // Only a break reaches here, with id holding the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
