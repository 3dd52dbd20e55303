/*
 * Collects the five views of a pet result card into typed fields: two images, a description
 * container, a plain text view and a StrokeTextView title. bind looks up each id under the given
 * root, in order, and returns an instance only when all five exist. Otherwise it throws a
 * NullPointerException naming the first missing id. inflate attaches the layout to a parent and
 * then binds that parent.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.xindao.feature.views.widgets.StrokeTextView;

public final class MdrSumcardsViewEmotionPetBinding implements ViewBinding {
  /**
   * Holds the view given to bind; inflate passes the parent, so getRoot returns that container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bgResult;

  @NonNull
  public final FrameLayout flDesc;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final StrokeTextView tvTitle;

  private MdrSumcardsViewEmotionPetBinding(@NonNull View rootView, @NonNull ImageView bgResult,
      @NonNull FrameLayout flDesc, @NonNull ImageView resultImage,
      @NonNull AppCompatTextView tvDesc, @NonNull StrokeTextView tvTitle) {
    this.rootView = rootView;
    this.bgResult = bgResult;
    this.flDesc = flDesc;
    this.resultImage = resultImage;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSumcardsViewEmotionPetBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // A full match returns from inside the block; only a break reaches the name lookup and the
    // throw below it.
    missingId: {
      id = R.id.bgResult;
      ImageView bgResult = ViewBindings.findChildViewById(rootView, id);
      if (bgResult == null) {
        break missingId;
      }

      id = R.id.flDesc;
      FrameLayout flDesc = ViewBindings.findChildViewById(rootView, id);
      if (flDesc == null) {
        break missingId;
      }

      id = R.id.resultImage;
      ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      StrokeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new MdrSumcardsViewEmotionPetBinding(rootView, bgResult, flDesc, resultImage, tvDesc,
          tvTitle);
    }
    // If bgResult and flDesc exist but resultImage does not, id is R.id.resultImage and the
    // message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MdrSumcardsViewEmotionPetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflation must come first, since bind would otherwise fail on bgResult, the first id it
    // looks for under parent.
    inflater.inflate(R.layout.mdr_sumcards_view_emotion_pet, parent);
    return bind(parent);
  }
}
