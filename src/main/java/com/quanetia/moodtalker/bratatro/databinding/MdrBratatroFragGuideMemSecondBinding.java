/*
 * Wraps the second memory-guide page layout and exposes its PagAnimationView under id pagStar,
 * built the same way as the first page's binding but over a different layout resource. bind
 * resolves pagStar and builds the instance only if it is found, so pagStar and the root are
 * non-null on any instance.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.PagAnimationView;

/**
 * Binds mdr_bratatro_frag_guide_mem_second, the memory guide's second page: its star animation.
 */
public final class MdrBratatroFragGuideMemSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PagAnimationView pagStar;

  private MdrBratatroFragGuideMemSecondBinding(@NonNull ConstraintLayout rootView, @NonNull PagAnimationView pagStar) {
    this.rootView = rootView;
    this.pagStar = pagStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragGuideMemSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragGuideMemSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params taken from parent,
    // while the adding is left to the step below.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_guide_mem_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragGuideMemSecondBinding bind(@NonNull View rootView) {
    // Only one view is required here, so a direct null check replaces the labelled block the
    // larger bindings use.
    PagAnimationView pagStar = ViewBindings.findChildViewById(rootView, R.id.pagStar);
    if (pagStar == null) {
      // getResourceName converts the numeric id into its resource name for the message.
      String missingId = rootView.getResources().getResourceName(R.id.pagStar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new MdrBratatroFragGuideMemSecondBinding((ConstraintLayout) rootView, pagStar);
  }
}
