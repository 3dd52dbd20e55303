/*
 * Binds the mdr_chat_frag_bgmusic layout, exposing two SVGA image views under a ConstraintLayout
 * root. inflate produces the tree and bind locates each view, so a returned binding always has
 * both fields set.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.chat.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class FragBgmusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under R.id.asi_bgmusic.
   */
  @NonNull
  public final AssetsSVGAImageView bgmusicSvga;

  /**
   * Looked up under R.id.asi_transition.
   */
  @NonNull
  public final AssetsSVGAImageView transitionSvga;

  private FragBgmusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView bgmusicSvga, @NonNull AssetsSVGAImageView transitionSvga) {
    this.rootView = rootView;
    this.bgmusicSvga = bgmusicSvga;
    this.transitionSvga = transitionSvga;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBgmusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBgmusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets it supply layout params; attaching, if
    // requested, is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_chat_frag_bgmusic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBgmusicBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // asi_bgmusic is checked first; if it is absent the block is left at once and asi_transition
      // is never searched.
      id = R.id.asi_bgmusic;
      AssetsSVGAImageView bgmusicSvga = ViewBindings.findChildViewById(rootView, id);
      if (bgmusicSvga == null) {
        break missingId;
      }

      id = R.id.asi_transition;
      AssetsSVGAImageView transitionSvga = ViewBindings.findChildViewById(rootView, id);
      if (transitionSvga == null) {
        break missingId;
      }

      return new FragBgmusicBinding((ConstraintLayout) rootView, bgmusicSvga, transitionSvga);
    }
    // Reached only through a break, with id naming the missing view, e.g. a message ending in
    // ":id/asi_transition" when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
