/*
 * Binds the detail wait layout: a ConstraintLayout root with an SVGA animation view, a description
 * frame and a description text view. inflate creates the tree and passes its root to bind. bind
 * finds the three children by id and returns the binding, or throws an exception naming the
 * missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.recommend.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class RecommendFragDetailWaitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiImagery;

  @NonNull
  public final FrameLayout flDesc;

  @NonNull
  public final AppCompatTextView tvDesc;

  private RecommendFragDetailWaitBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiImagery, @NonNull FrameLayout flDesc, @NonNull AppCompatTextView tvDesc) {
    this.rootView = rootView;
    this.asiImagery = asiImagery;
    this.flDesc = flDesc;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendFragDetailWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is attached through addView, so parent must be non-null.
   * The inflater itself only uses parent for layout params.
   */
  @NonNull
  public static RecommendFragDetailWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_recommend_frag_detail_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks asi_imagery, then fl_desc, then tv_desc, and the first null stops the search. If
   * fl_desc and tv_desc are both absent, only fl_desc is reported. A root other than a
   * ConstraintLayout throws ClassCastException at the cast.
   */
  @NonNull
  public static RecommendFragDetailWaitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.asi_imagery;
      AssetsSVGAImageView asiImagery = ViewBindings.findChildViewById(rootView, id);
      if (asiImagery == null) {
        break missingId;
      }

      id = R.id.fl_desc;
      FrameLayout flDesc = ViewBindings.findChildViewById(rootView, id);
      if (flDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new RecommendFragDetailWaitBinding((ConstraintLayout) rootView, asiImagery, flDesc,
          tvDesc);
    }
    // getResourceName turns the failing id into its full name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
