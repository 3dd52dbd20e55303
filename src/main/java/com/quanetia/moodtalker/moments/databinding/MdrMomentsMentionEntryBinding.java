/*
 * Wraps the mention-entry layout, whose root is a FrameLayout holding one FragmentContainerView,
 * so callers reach both through typed fields instead of repeated lookups. Both inflate overloads
 * end in bind, and bind can also be called on a view inflated elsewhere. bind finds the container
 * by ID and throws NullPointerException naming the ID if it is absent.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;

@SuppressWarnings("unused")
public final class MdrMomentsMentionEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragMention;

  private MdrMomentsMentionEntryBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragMention) {
    this.rootView = rootView;
    this.fragMention = fragMention;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMomentsMentionEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsMentionEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false even when attaching, so the returned View
    // is the layout's own root and not the parent. The parent still lets the inflater resolve the
    // XML layout parameters against it.
    View root = inflater.inflate(R.layout.mdr_moments_mention_entry, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating keeps root as the value handed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMomentsMentionEntryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.fragMention;
      FragmentContainerView fragMention = ViewBindings.findChildViewById(rootView, id);
      if (fragMention == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root and throws ClassCastException for any other root type.
      return new MdrMomentsMentionEntryBinding((FrameLayout) rootView, fragMention);
    }
    // getResourceName turns the numeric ID back into its resource name, so the message says which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
