/*
 * Binds the recommendation header layout, whose FrameLayout root doubles as the gift container, to
 * three icon views. inflate loads the layout and calls bind. bind casts the root first, then finds
 * the three icons in order and throws, naming the first missing one. Because the root and flGift
 * are the same object, getRoot and flGift always refer to one view.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.recommend.widget.RecIconView;
import com.quanetia.moodtalker.record.R;

public final class MdrRecordFragHeaderRecBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flGift;

  @NonNull
  public final RecIconView rivFirst;

  @NonNull
  public final RecIconView rivSecond;

  @NonNull
  public final RecIconView rivThird;

  /**
   * Private; bind supplies every argument, with rootView and flGift set to one object.
   */
  private MdrRecordFragHeaderRecBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flGift, @NonNull RecIconView rivFirst, @NonNull RecIconView rivSecond,
      @NonNull RecIconView rivThird) {
    this.rootView = rootView;
    this.flGift = flGift;
    this.rivFirst = rivFirst;
    this.rivSecond = rivSecond;
    this.rivThird = rivThird;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordFragHeaderRecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecordFragHeaderRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build the root's layout params; attaching is a separate step so the
    // layout root is what gets bound.
    View root = inflater.inflate(R.layout.mdr_record_frag_header_rec, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecordFragHeaderRecBinding bind(@NonNull View rootView) {
    // The root view itself is the gift container; leaves the block with the id of the first
    // missing view.
    FrameLayout flGift = (FrameLayout) rootView;
    // The cast above runs before any lookup, so a root that is not a FrameLayout fails with a
    // ClassCastException before a missing icon could be reported.
    int id;
    // If riv_first and riv_second resolve but riv_third does not, id remains R.id.riv_third when
    // the block is left.
    missingId: {
      id = R.id.riv_first;
      RecIconView rivFirst = ViewBindings.findChildViewById(rootView, id);
      if (rivFirst == null) {
        break missingId;
      }

      id = R.id.riv_second;
      RecIconView rivSecond = ViewBindings.findChildViewById(rootView, id);
      if (rivSecond == null) {
        break missingId;
      }

      id = R.id.riv_third;
      RecIconView rivThird = ViewBindings.findChildViewById(rootView, id);
      if (rivThird == null) {
        break missingId;
      }

      // The same root object fills both the rootView and flGift parameters.
      return new MdrRecordFragHeaderRecBinding((FrameLayout) rootView, flGift, rivFirst, rivSecond,
          rivThird);
    }
    // Turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
