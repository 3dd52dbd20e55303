/*
 * Wraps the four views of mdr_memory_frag_desc, inside a ConstraintLayout root: an SVGA board, a
 * cover image, a description text and a click view. inflate produces the root and always ends in
 * bind. bind looks up the four children in turn and builds the holder only when all are present. A
 * missing child leads to an exception that names its resource id.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class MdrMemoryFragDescBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiBoard;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDesc;

  /**
   * Typed only as View, so the layout may use any view class for v_click.
   */
  @NonNull
  public final View vClick;

  /**
   * Fields are set once here and never changed, so a holder always points at the views of one
   * inflated layout.
   */
  private MdrMemoryFragDescBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiBoard, @NonNull ImageView ivCover, @NonNull TextView tvDesc,
      @NonNull View vClick) {
    this.rootView = rootView;
    this.asiBoard = asiBoard;
    this.ivCover = ivCover;
    this.tvDesc = tvDesc;
    this.vClick = vClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMemoryFragDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMemoryFragDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the optional attach below requires a non-null parent.
    View root = inflater.inflate(R.layout.mdr_memory_frag_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMemoryFragDescBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups run asi_board, iv_cover, tv_desc, v_click. The first null breaks out with id
    // pointing at it, for example R.id.tv_desc if only the description is absent.
    missingId: {
      id = R.id.asi_board;
      AssetsSVGAImageView asiBoard = ViewBindings.findChildViewById(rootView, id);
      if (asiBoard == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.v_click;
      View vClick = ViewBindings.findChildViewById(rootView, id);
      if (vClick == null) {
        break missingId;
      }

      return new MdrMemoryFragDescBinding((ConstraintLayout) rootView, asiBoard, ivCover, tvDesc,
          vClick);
    }
    // Only reached by a break, so the thrown NullPointerException always names a view that bind
    // could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
