/*
 * Binds a two-view voice fragment, an animation view and a seconds label, inflated straight into a
 * caller's container. inflate requires a non-null parent, adds the layout's views to it, and binds
 * parent as the root. bind looks up both IDs in order and throws NullPointerException naming the
 * first one missing.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.widgets.svga.PagAnimationView;

@SuppressWarnings("unused")
public final class MdrMomentsPartVoiceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PagAnimationView pavVoice;

  @NonNull
  public final TextView tvSecond;

  private MdrMomentsPartVoiceBinding(@NonNull View rootView, @NonNull PagAnimationView pavVoice,
      @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.pavVoice = pavVoice;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMomentsPartVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would leave nothing to attach to or bind, so it is rejected here under the
    // argument name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument call attaches the inflated views to parent, so parent holds them when bind
    // searches it.
    inflater.inflate(R.layout.mdr_moments_part_voice, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrMomentsPartVoiceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      // If pav_voice is found but tv_second is not, id already holds R.id.tv_second at the break,
      // so the message reports tv_second.
      id = R.id.pav_voice;
      PagAnimationView pavVoice = ViewBindings.findChildViewById(rootView, id);
      if (pavVoice == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // No cast is applied, so whatever container the caller passed becomes the root.
      return new MdrMomentsPartVoiceBinding(rootView, pavVoice, tvSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
