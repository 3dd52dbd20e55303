/*
 * Binds the second guide page layout to its asset-backed animation view, description text and
 * title text, under a ConstraintLayout root. inflate loads the layout and passes the root to bind.
 * bind checks the three children in order and throws, naming the first absent one, unless all are
 * found. On success it returns an instance whose fields are all non-null.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class MdrRecordFragGuideSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiPop;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so construction goes through bind and its checks.
   */
  private MdrRecordFragGuideSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiPop, @NonNull AppCompatTextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.asiPop = asiPop;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordFragGuideSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecordFragGuideSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so layout params match the parent while the
    // returned view stays the layout's own root.
    View root = inflater.inflate(R.layout.mdr_record_frag_guide_second, parent, false);
    // attachToParent true with a null parent leads to a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecordFragGuideSecondBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With asi_pop missing, the block exits at once with id equal to R.id.asi_pop, and neither
    // text view is searched.
    missingId: {
      id = R.id.asi_pop;
      AssetsSVGAImageView asiPop = ViewBindings.findChildViewById(rootView, id);
      if (asiPop == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root requires it to be a ConstraintLayout; otherwise a ClassCastException is
      // thrown.
      return new MdrRecordFragGuideSecondBinding((ConstraintLayout) rootView, asiPop, tvDesc,
          tvTitle);
    }
    // The resource name, not the raw integer, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
