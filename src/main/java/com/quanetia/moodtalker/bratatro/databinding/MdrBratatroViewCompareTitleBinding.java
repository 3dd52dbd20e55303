/*
 * Binds layout mdr_bratatro_view_compare_title, which is inflated straight into a caller's parent.
 * That parent becomes the binding's root, and its descendants supply one image view and two text
 * views. bind checks the three ids in the order ivVs, tvFirst, tvSecond and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

public final class MdrBratatroViewCompareTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivVs;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  private MdrBratatroViewCompareTitleBinding(@NonNull View rootView, @NonNull ImageView ivVs,
      @NonNull TextView tvFirst, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.ivVs = ivVs;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * inflate adds the layout's views to parent, so getRoot on the result returns parent; a null
   * parent throws before anything is inflated.
   */
  @NonNull
  public static MdrBratatroViewCompareTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mdr_bratatro_view_compare_title, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrBratatroViewCompareTitleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.iv_vs;
      ImageView ivVs = ViewBindings.findChildViewById(rootView, id);
      if (ivVs == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // rootView stays a plain View with no cast, so any view whose descendants carry the three
      // ids can be bound.
      return new MdrBratatroViewCompareTitleBinding(rootView, ivVs, tvFirst, tvSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
