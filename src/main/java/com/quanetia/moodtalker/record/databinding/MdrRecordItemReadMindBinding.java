/*
 * Binds the read-mind item layout to typed view fields: inflate places the layout's views directly
 * into a parent supplied by the caller, and bind then finds a LinearLayout, an RMindCardView and a
 * TextView among that parent's descendants and stores them. The parent itself becomes the root, so
 * getRoot returns the container that was passed in rather than a view from the layout.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;
import com.quanetia.moodtalker.record.widget.RMindCardView;

public final class MdrRecordItemReadMindBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RMindCardView rmcard;

  @NonNull
  public final TextView tvNumber;

  private MdrRecordItemReadMindBinding(@NonNull View rootView, @NonNull LinearLayout llContent,
      @NonNull RMindCardView rmcard, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.rmcard = rmcard;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordItemReadMindBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is rejected here with a
    // named exception before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they already sit under
    // parent when bind searches it on the next line.
    inflater.inflate(R.layout.mdr_record_item_read_mind, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrRecordItemReadMindBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rmcard;
      RMindCardView rmcard = ViewBindings.findChildViewById(rootView, id);
      if (rmcard == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new MdrRecordItemReadMindBinding(rootView, llContent, rmcard, tvNumber);
    }
    // getResourceName gives a "package:id/entry" string, so a layout lacking tv_number fails with
    // a message ending in "id/tv_number".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
