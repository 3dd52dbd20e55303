/*
 * Binds the analyse action-card layout, exposing an RImageView, an ImageView and two TextViews as
 * final fields. inflate adds the layout's views into the caller's parent and hands that parent to
 * bind. bind looks up each required child in a fixed order and builds the holder only when all
 * four are found. Any instance therefore has every field set, and its root is the parent
 * container, not a view made by this class.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;
import com.ruffian.library.widget.RImageView;

public final class MdrRecordItemRecAnalyseActioncardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RImageView ivEgg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTaskDescription;

  @NonNull
  public final TextView tvTaskName;

  private MdrRecordItemRecAnalyseActioncardBinding(@NonNull View rootView,
      @NonNull RImageView ivEgg, @NonNull ImageView ivIcon, @NonNull TextView tvTaskDescription,
      @NonNull TextView tvTaskName) {
    this.rootView = rootView;
    this.ivEgg = ivEgg;
    this.ivIcon = ivIcon;
    this.tvTaskDescription = tvTaskDescription;
    this.tvTaskName = tvTaskName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordItemRecAnalyseActioncardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null parent at run time, so this explicit check fails
    // fast with "parent" as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent as they are inflated, so bind below must search parent, not
    // a separate returned view.
    inflater.inflate(R.layout.mdr_record_item_rec_analyse_actioncard, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrRecordItemRecAnalyseActioncardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Lookups follow field order, so when several children are missing only the first is reported;
    // id always holds that last attempted id when the block is left.
    missingId: {
      id = R.id.ivEgg;
      RImageView ivEgg = ViewBindings.findChildViewById(rootView, id);
      if (ivEgg == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTaskDescription;
      TextView tvTaskDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDescription == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      return new MdrRecordItemRecAnalyseActioncardBinding(rootView, ivEgg, ivIcon,
          tvTaskDescription, tvTaskName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
