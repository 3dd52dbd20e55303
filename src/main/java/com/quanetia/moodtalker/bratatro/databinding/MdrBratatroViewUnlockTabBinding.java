/*
 * Binds the unlock tab layout, inflated directly into a parent supplied by the caller. inflate
 * attaches the layout content to that parent and bind then looks up two RImageView and three Space
 * children by id in a fixed order. The first missing one stops binding with a NullPointerException
 * carrying its resource name. Otherwise a binding is returned that holds all five views and the
 * parent as root.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RImageView;

public final class MdrBratatroViewUnlockTabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RImageView ivFirst;

  @NonNull
  public final RImageView ivSecond;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceInset;

  @NonNull
  public final Space spaceTop;

  private MdrBratatroViewUnlockTabBinding(@NonNull View rootView, @NonNull RImageView ivFirst,
      @NonNull RImageView ivSecond, @NonNull Space spaceBottom, @NonNull Space spaceInset,
      @NonNull Space spaceTop) {
    this.rootView = rootView;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.spaceBottom = spaceBottom;
    this.spaceInset = spaceInset;
    this.spaceTop = spaceTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroViewUnlockTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent receives the inflated content and serves as bind's search root, so null is
    // refused here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the content to parent. The return value is parent again, so it is dropped in favour
    // of binding parent directly.
    inflater.inflate(R.layout.mdr_bratatro_view_unlock_tab, parent);
    return MdrBratatroViewUnlockTabBinding.bind(parent);
  }

  @NonNull
  public static MdrBratatroViewUnlockTabBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id left at the id that failed, which the code
    // after the block reports.
    missingId: {
      id = R.id.iv_first;
      RImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivFirst == null) {
        break missingId;
      }

      id = R.id.iv_second;
      RImageView ivSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivSecond == null) {
        break missingId;
      }

      // The three Space lookups come after both images, so a layout missing both iv_second and
      // space_top reports iv_second.
      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_inset;
      Space spaceInset = ViewBindings.findChildViewById(rootView, id);
      if (spaceInset == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      // Only reached when all five views were found.
      return new MdrBratatroViewUnlockTabBinding(rootView, ivFirst, ivSecond, spaceBottom,
          spaceInset, spaceTop);
    }
    // Converts the numeric id to its resource name so the exception message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
