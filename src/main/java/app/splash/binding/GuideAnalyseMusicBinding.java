/*
 * Binds the mdr_splash_frag_guide_analyse_music layout to typed references for its
 * AssetsSVGAImageView, next button, two ImageViews, PagAnimationView and text view. The inflate
 * overloads inflate that layout and hand the resulting root to bind; bind can also be called
 * directly on a root inflated elsewhere. bind looks up all six children in a fixed order and
 * throws a NullPointerException naming the first missing one, so a returned instance never holds a
 * null field.
 */
package app.splash.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.svga.PagAnimationView;
import com.quanetia.xindao.splash.R;

public final class GuideAnalyseMusicBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiMusic;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final PagAnimationView pavPlaying;

  @NonNull
  public final AppCompatTextView tvPop;

  private GuideAnalyseMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiMusic, @NonNull Button btnNext, @NonNull ImageView btnPlay,
      @NonNull ImageView ivMusic, @NonNull PagAnimationView pavPlaying,
      @NonNull AppCompatTextView tvPop) {
    this.rootView = rootView;
    this.asiMusic = asiMusic;
    this.btnNext = btnNext;
    this.btnPlay = btnPlay;
    this.ivMusic = ivMusic;
    this.pavPlaying = pavPlaying;
    this.tvPop = tvPop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideAnalyseMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideAnalyseMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params for
    // that parent but still return the layout root itself, which bind expects.
    View root = inflater.inflate(R.layout.mdr_splash_frag_guide_analyse_music, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideAnalyseMusicBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so a failed lookup breaks out with id still
    // naming that view. Only the first missing child is reported, in the order asi_music,
    // btn_next, btn_play, iv_music, pav_playing, tv_pop.
    missingId: {
      id = R.id.asi_music;
      AssetsSVGAImageView asiMusic = ViewBindings.findChildViewById(rootView, id);
      if (asiMusic == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.pav_playing;
      PagAnimationView pavPlaying = ViewBindings.findChildViewById(rootView, id);
      if (pavPlaying == null) {
        break missingId;
      }

      id = R.id.tv_pop;
      AppCompatTextView tvPop = ViewBindings.findChildViewById(rootView, id);
      if (tvPop == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast fails with ClassCastException if the layout's top
      // element is not a ConstraintLayout.
      return new GuideAnalyseMusicBinding((ConstraintLayout) rootView, asiMusic, btnNext, btnPlay,
          ivMusic, pavPlaying, tvPop);
    }
    // Reached only through a break; the resource name makes the message readable instead of
    // showing a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
