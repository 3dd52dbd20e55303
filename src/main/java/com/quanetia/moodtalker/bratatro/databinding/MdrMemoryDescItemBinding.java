/*
 * Gives typed access to the seven views of mdr_memory_desc_item: two images, a lock container, a
 * text panel and three text views. inflate loads the layout without attaching, optionally adds it
 * to a parent, then delegates to bind. bind finds each child by id in a fixed order, leaves a
 * labeled block on the first miss, and throws with that id's resource name, so a holder exists
 * only when every field can be filled. The root is cast to ConstraintLayout and returned by
 * getRoot.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RConstraintLayout;

/**
 * Every field is final and assigned once in the private constructor, so a holder cannot be built
 * with a view left out.
 */
public final class MdrMemoryDescItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final ImageView ivClock;

  @NonNull
  public final LinearLayout llLock;

  /**
   * Typed as RConstraintLayout, so the ll_text view in the layout must be of that class or bind
   * fails with a ClassCastException.
   */
  @NonNull
  public final RConstraintLayout llText;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  private MdrMemoryDescItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBlur,
      @NonNull ImageView ivClock, @NonNull LinearLayout llLock,
      @NonNull RConstraintLayout llText, @NonNull TextView tvDate, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBlur = ivBlur;
    this.ivClock = ivClock;
    this.llLock = llLock;
    this.llText = llText;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMemoryDescItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMemoryDescItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching still lets the inflater give the root layout params
    // that fit that parent.
    View root = inflater.inflate(R.layout.mdr_memory_desc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMemoryDescItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The lookup order decides which id is reported when several are absent: if both iv_clock and
    // tv_date are missing, the break at iv_clock fires first and only that id appears in the
    // message.
    missingId: {
      id = R.id.iv_blur;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.iv_clock;
      ImageView ivClock = ViewBindings.findChildViewById(rootView, id);
      if (ivClock == null) {
        break missingId;
      }

      id = R.id.ll_lock;
      LinearLayout llLock = ViewBindings.findChildViewById(rootView, id);
      if (llLock == null) {
        break missingId;
      }

      id = R.id.ll_text;
      RConstraintLayout llText = ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MdrMemoryDescItemBinding((ConstraintLayout) rootView, ivBlur, ivClock, llLock,
          llText, tvDate, tvDesc, tvTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
