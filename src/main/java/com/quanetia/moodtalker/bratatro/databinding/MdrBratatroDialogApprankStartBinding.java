/*
 * Holds the views of the layout mdr_bratatro_dialog_apprank_start. inflate builds the layout and
 * passes it to bind, which finds the star row and the seek bar by id and keeps them with the root.
 * Callers work with the two fields and show getRoot as the dialog's content.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

/**
 * Binding for mdr_bratatro_dialog_apprank_start: the star row and the rating seek bar.
 */
public final class MdrBratatroDialogApprankStartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llStar;

  @NonNull
  public final SeekBar seekBar;

  private MdrBratatroDialogApprankStartBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llStar, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.llStar = llStar;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroDialogApprankStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroDialogApprankStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so root is the layout's own view rather
    // than the parent, which is the view bind has to search.
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_apprank_start, parent, false);
    // If attachToParent is true and parent is null, this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing view throws NullPointerException naming its id.
   */
  @NonNull
  public static MdrBratatroDialogApprankStartBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it holds the id of the first view that
    // was not found.
    int id;
    // A break skips the return and falls through to the throw, so bind never returns a binding
    // with a null field.
    missingId: {
      id = R.id.ll_star;
      LinearLayout llStar = ViewBindings.findChildViewById(rootView, id);
      if (llStar == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout; any other type throws
      // ClassCastException.
      return new MdrBratatroDialogApprankStartBinding((FrameLayout) rootView, llStar, seekBar);
    }
    // The numeric id is resolved to its package:type/entry name so the message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
