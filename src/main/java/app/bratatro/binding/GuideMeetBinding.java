/*
 * Binds the meet guide layout and exposes an arrow image and a guide text view under a
 * ConstraintLayout root. inflate creates the tree and hands it to bind, and bind builds no
 * instance until both children are found. getRoot returns the root that bind was given.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

/**
 * Holds the views of R.layout.mdr_bratatro_guide_meet; shares the iv_arrow and tv_guide ids with
 * the record guide binding.
 */
public final class GuideMeetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final AppCompatTextView tvGuide;

  private GuideMeetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull AppCompatTextView tvGuide) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvGuide = tvGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideMeetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; the addView call below is the one place
    // the root joins it, and that call needs parent to be non-null.
    View root = inflater.inflate(R.layout.mdr_bratatro_guide_meet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideMeetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      // GuideRecordBinding.bind checks the same ids with the same types, so any tree that one
      // accepts the other accepts too; nothing here tells the two layouts apart.
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      AppCompatTextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      return new GuideMeetBinding((ConstraintLayout) rootView, ivArrow, tvGuide);
    }
    // For example, a tree without tv_guide reaches this line with id set to tv_guide, and the
    // message ends in id/tv_guide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
