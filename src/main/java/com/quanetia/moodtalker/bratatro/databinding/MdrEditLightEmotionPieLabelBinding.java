/*
 * Binds the mdr_edit_light_emotion_pie_label layout, whose root is a LinearLayout, to its
 * description, percent and value text views and a LinearLayout percent container. inflate builds
 * the tree and always ends in bind. bind looks up the four ids in order and throws on the first
 * one it cannot find.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

public final class MdrEditLightEmotionPieLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emotionPieLabelDescription;

  @NonNull
  public final TextView emotionPieLabelPercent;

  /**
   * A LinearLayout found by id beneath the root, so it is a separate view from rootView even
   * though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout emotionPieLabelPercentContainer;

  @NonNull
  public final TextView emotionPieLabelValue;

  /**
   * Called only by bind once all four lookups returned views, so every field is non-null for the
   * life of the instance.
   */
  private MdrEditLightEmotionPieLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emotionPieLabelDescription, @NonNull TextView emotionPieLabelPercent,
      @NonNull LinearLayout emotionPieLabelPercentContainer,
      @NonNull TextView emotionPieLabelValue) {
    this.rootView = rootView;
    this.emotionPieLabelDescription = emotionPieLabelDescription;
    this.emotionPieLabelPercent = emotionPieLabelPercent;
    this.emotionPieLabelPercentContainer = emotionPieLabelPercentContainer;
    this.emotionPieLabelValue = emotionPieLabelValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrEditLightEmotionPieLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrEditLightEmotionPieLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens through addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.mdr_edit_light_emotion_pie_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrEditLightEmotionPieLabelBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The four ids are checked in declaration order; if both emotionPieLabelPercent and
    // emotionPieLabelValue are absent, the exception names emotionPieLabelPercent.
    missingId: {
      id = R.id.emotionPieLabelDescription;
      TextView emotionPieLabelDescription = ViewBindings.findChildViewById(rootView, id);
      if (emotionPieLabelDescription == null) {
        break missingId;
      }

      id = R.id.emotionPieLabelPercent;
      TextView emotionPieLabelPercent = ViewBindings.findChildViewById(rootView, id);
      if (emotionPieLabelPercent == null) {
        break missingId;
      }

      id = R.id.emotionPieLabelPercentContainer;
      LinearLayout emotionPieLabelPercentContainer = ViewBindings.findChildViewById(rootView, id);
      if (emotionPieLabelPercentContainer == null) {
        break missingId;
      }

      id = R.id.emotionPieLabelValue;
      TextView emotionPieLabelValue = ViewBindings.findChildViewById(rootView, id);
      if (emotionPieLabelValue == null) {
        break missingId;
      }

      // The passed root must be a LinearLayout, or this cast throws ClassCastException even though
      // all four children were found.
      return new MdrEditLightEmotionPieLabelBinding((LinearLayout) rootView,
          emotionPieLabelDescription, emotionPieLabelPercent, emotionPieLabelPercentContainer,
          emotionPieLabelValue);
    }
    // Only a break reaches this point, with id set to the missing view, whose resource name forms
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
