/*
 * Binds the store-honor layout: a ConstraintLayout root holding a RecyclerView and two TextViews,
 * each required. Callers either inflate through this class or pass an already inflated root to
 * bind. Both routes end in bind, which resolves rv_comment, tv_num and tv_score in that order and
 * throws on the first that is absent.
 */
package com.quanetia.xindao.vip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.vip.R;

public final class MdrVipFragStoreHonorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvScore;

  private MdrVipFragStoreHonorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvComment, @NonNull TextView tvNum, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.rvComment = rvComment;
    this.tvNum = tvNum;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes in the XML are dropped, because there is no
   * container to build LayoutParams from; nothing is attached.
   */
  @NonNull
  public static MdrVipFragStoreHonorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrVipFragStoreHonorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_vip_frag_store_honor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrVipFragStoreHonorBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rv_comment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // Every field is non-null from here on, because each lookup above was checked before this
      // constructor call.
      return new MdrVipFragStoreHonorBinding((ConstraintLayout) rootView, rvComment, tvNum,
          tvScore);
    }
    // Example: if tv_num is absent, id was last set to R.id.tv_num, so the message ends with that
    // id's full resource name in package:id/tv_num form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
