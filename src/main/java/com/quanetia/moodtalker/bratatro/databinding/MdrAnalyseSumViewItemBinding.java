/*
 * Binds the mdr_analyse_sum_view_item layout's views into four typed fields. inflate adds the
 * layout's views straight into the caller's parent and passes that parent to bind. bind finds each
 * child by ID and throws if one is absent, so a binding exists only when every field is non-null.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.edit.widget.LinearDrawImageView;

public final class MdrAnalyseSumViewItemBinding implements ViewBinding {
  /**
   * Whatever view bind received. After inflate this is the caller's parent, not a view created for
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivNum;

  @NonNull
  public final LinearDrawImageView ivSplit;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvName;

  private MdrAnalyseSumViewItemBinding(@NonNull View rootView, @NonNull ImageView ivNum,
      @NonNull LinearDrawImageView ivSplit, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivNum = ivNum;
    this.ivSplit = ivSplit;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrAnalyseSumViewItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block and skips the constructor. id keeps the last ID
    // tried, so if ivNum is found but ivSplit is not, the exception names ivSplit. Only the first
    // missing view in this order is reported.
    missingId: {
      id = R.id.ivNum;
      ImageView ivNum = ViewBindings.findChildViewById(rootView, id);
      if (ivNum == null) {
        break missingId;
      }

      id = R.id.ivSplit;
      LinearDrawImageView ivSplit = ViewBindings.findChildViewById(rootView, id);
      if (ivSplit == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new MdrAnalyseSumViewItemBinding(rootView, ivNum, ivSplit, tvContent, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MdrAnalyseSumViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's views to parent, which is why bind(parent)
    // can find them among its children.
    inflater.inflate(R.layout.mdr_analyse_sum_view_item, parent);
    return bind(parent);
  }
}
