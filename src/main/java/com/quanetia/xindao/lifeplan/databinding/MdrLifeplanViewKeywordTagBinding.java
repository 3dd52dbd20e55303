/*
 * Gives typed access to the five required children of the mdr_lifeplan_view_keyword_tag layout.
 * inflate places the layout's views into the supplied parent and then binds that parent, so the
 * parent serves as the root. bind resolves each child by id in field order and builds the binding
 * only when none is missing.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.lifeplan.R;

/**
 * A view binding class for the view `mdr_lifeplan_view_keyword_tag`.
 */
public final class MdrLifeplanViewKeywordTagBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View emojiBg;

  @NonNull
  public final TextView emojiLabel;

  @NonNull
  public final FrameLayout emojiView;

  @NonNull
  public final ImageView shadowView;

  @NonNull
  public final TextView tagLabel;

  private MdrLifeplanViewKeywordTagBinding(@NonNull View rootView, @NonNull View emojiBg,
      @NonNull TextView emojiLabel, @NonNull FrameLayout emojiView, @NonNull ImageView shadowView,
      @NonNull TextView tagLabel) {
    this.rootView = rootView;
    this.emojiBg = emojiBg;
    this.emojiLabel = emojiLabel;
    this.emojiView = emojiView;
    this.shadowView = shadowView;
    this.tagLabel = tagLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanViewKeywordTagBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at run time, since the annotation alone does not prevent one, and the
    // inflated views need a container to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mdr_lifeplan_view_keyword_tag, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrLifeplanViewKeywordTagBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out with id still set to that child's id. For example, a
    // layout that has emojiBg, emojiLabel and emojiView but lacks shadowView reports shadowView,
    // and tagLabel is never looked up.
    missingId: {
      id = R.id.emojiBg;
      View emojiBg = ViewBindings.findChildViewById(rootView, id);
      if (emojiBg == null) {
        break missingId;
      }

      id = R.id.emojiLabel;
      TextView emojiLabel = ViewBindings.findChildViewById(rootView, id);
      if (emojiLabel == null) {
        break missingId;
      }

      id = R.id.emojiView;
      FrameLayout emojiView = ViewBindings.findChildViewById(rootView, id);
      if (emojiView == null) {
        break missingId;
      }

      id = R.id.shadowView;
      ImageView shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.tagLabel;
      TextView tagLabel = ViewBindings.findChildViewById(rootView, id);
      if (tagLabel == null) {
        break missingId;
      }

      return new MdrLifeplanViewKeywordTagBinding(rootView, emojiBg, emojiLabel, emojiView,
          shadowView, tagLabel);
    }
    // Converts the id to its resource name for the message; the failure is signalled as a
    // NullPointerException, not a layout-specific exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
