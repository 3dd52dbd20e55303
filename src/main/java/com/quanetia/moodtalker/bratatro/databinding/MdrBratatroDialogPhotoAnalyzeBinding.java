/*
 * Binds the mdr_bratatro_dialog_photo_analyze layout, whose root is a ScrollView, to typed fields
 * for five descendants plus the root itself. The inflate overloads produce the view tree and
 * delegate to bind, which resolves cls_share, fl_desc, highlight, iv_result and ll_options in that
 * order. The first id that resolves to nothing ends the lookup and is turned into an exception
 * message. Once bind returns, every field refers to a view inside the same tree, so callers use
 * the fields rather than calling findViewById.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.photo.PhotoHighlightView;

public final class MdrBratatroDialogPhotoAnalyzeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clsShare;

  @NonNull
  public final FrameLayout flDesc;

  @NonNull
  public final PhotoHighlightView highlight;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final ScrollView scroll;

  private MdrBratatroDialogPhotoAnalyzeBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clsShare, @NonNull FrameLayout flDesc,
      @NonNull PhotoHighlightView highlight, @NonNull ImageView ivResult,
      @NonNull LinearLayout llOptions, @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.clsShare = clsShare;
    this.flDesc = flDesc;
    this.highlight = highlight;
    this.ivResult = ivResult;
    this.llOptions = llOptions;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroDialogPhotoAnalyzeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container-derived layout params; the caller attaches the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroDialogPhotoAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that the call returns the ScrollView root instead of the
    // parent; the optional attach happens separately afterwards.
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_photo_analyze, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroDialogPhotoAnalyzeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id still holding that view's resource id, which the code
    // after the block reports.
    missingId: {
      id = R.id.cls_share;
      ConstraintLayout clsShare = ViewBindings.findChildViewById(rootView, id);
      if (clsShare == null) {
        break missingId;
      }

      id = R.id.fl_desc;
      FrameLayout flDesc = ViewBindings.findChildViewById(rootView, id);
      if (flDesc == null) {
        break missingId;
      }

      id = R.id.highlight;
      PhotoHighlightView highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.ll_options;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      // The root itself is not searched for: findChildViewById only checks descendants, so the
      // scroll field is taken from the root by a cast.
      ScrollView scroll = (ScrollView) rootView;

      // Both casts assume the layout's root is a ScrollView; a different root type throws a
      // ClassCastException here.
      return new MdrBratatroDialogPhotoAnalyzeBinding((ScrollView) rootView, clsShare, flDesc,
          highlight, ivResult, llOptions, scroll);
    }
    // Turns the numeric id of the first missing view into its resource name, such as
    // package:id/iv_result, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
