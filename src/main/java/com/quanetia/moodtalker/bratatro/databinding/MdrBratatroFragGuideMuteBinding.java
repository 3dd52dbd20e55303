/*
 * Wraps the mute guide page layout, exposing one TextView under btn_mute and another under
 * tv_desc. inflate builds the tree and delegates to bind. bind checks btn_mute first and tv_desc
 * second, and creates the binding only when both exist, so neither field is null on an instance.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quanetia.moodtalker.bratatro.R;

/**
 * Binding of mdr_bratatro_frag_guide_mute.xml: its root and the views that the code looks up.
 */
public final class MdrBratatroFragGuideMuteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a TextView, so the btn_mute element in the layout must be a TextView or a subclass;
   * any other type fails with ClassCastException during bind.
   */
  @NonNull
  public final TextView btnMute;

  @NonNull
  public final TextView tvDesc;

  private MdrBratatroFragGuideMuteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnMute, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnMute = btnMute;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragGuideMuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragGuideMuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; adding the root to it happens next, and only if
    // asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_guide_mute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragGuideMuteBinding bind(@NonNull View rootView) {
    // id is updated before each lookup; if both views are missing, the error reports btn_mute, the
    // first one checked.
    int id;
    missingId: {
      id = R.id.btn_mute;
      TextView btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new MdrBratatroFragGuideMuteBinding((ConstraintLayout) rootView, btnMute, tvDesc);
    }
    // Reached only through a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
