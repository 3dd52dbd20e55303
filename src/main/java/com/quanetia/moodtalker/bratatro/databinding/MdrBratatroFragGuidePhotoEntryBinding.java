/*
 * Connects the views of the mdr_bratatro_frag_guide_photo_entry layout to typed fields, so callers
 * need no findViewById calls. Both inflate overloads end in bind, which finds four children by ID
 * and wraps them together with the FrameLayout root. The rootGuide field is that same root under a
 * second name. A missing child stops construction with an exception naming its resource, so an
 * existing binding never holds a null field.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.feature.views.widgets.guide.GuideLayout;

public final class MdrBratatroFragGuidePhotoEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiFinger;

  @NonNull
  public final LinearLayout guideAnalyze;

  @NonNull
  public final LinearLayout guidePhotogroup;

  @NonNull
  public final GuideLayout highlight;

  @NonNull
  public final FrameLayout rootGuide;

  private MdrBratatroFragGuidePhotoEntryBinding(@NonNull FrameLayout rootView,
      @NonNull AssetsSVGAImageView asiFinger, @NonNull LinearLayout guideAnalyze,
      @NonNull LinearLayout guidePhotogroup, @NonNull GuideLayout highlight,
      @NonNull FrameLayout rootGuide) {
    this.rootView = rootView;
    this.asiFinger = asiFinger;
    this.guideAnalyze = guideAnalyze;
    this.guidePhotogroup = guidePhotogroup;
    this.highlight = highlight;
    this.rootGuide = rootGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragGuidePhotoEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, and
    // the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragGuidePhotoEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for that
    // container without adding the root; attaching happens separately below.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_guide_photo_entry, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragGuidePhotoEntryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block ends in a return on success; every break skips to the error path below
    // with id still holding the ID that failed. For example, a layout that lacks guide_analyze
    // leaves id = R.id.guide_analyze.
    missingId: {
      id = R.id.asi_finger;
      AssetsSVGAImageView asiFinger = ViewBindings.findChildViewById(rootView, id);
      if (asiFinger == null) {
        break missingId;
      }

      id = R.id.guide_analyze;
      LinearLayout guideAnalyze = ViewBindings.findChildViewById(rootView, id);
      if (guideAnalyze == null) {
        break missingId;
      }

      id = R.id.guide_photogroup;
      LinearLayout guidePhotogroup = ViewBindings.findChildViewById(rootView, id);
      if (guidePhotogroup == null) {
        break missingId;
      }

      id = R.id.highlight;
      GuideLayout highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      // No lookup happens here, because rootGuide is the root view itself; the cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout rootGuide = (FrameLayout) rootView;

      return new MdrBratatroFragGuidePhotoEntryBinding((FrameLayout) rootView, asiFinger,
          guideAnalyze, guidePhotogroup, highlight, rootGuide);
    }
    // Turns the int ID into its full package:type/entry resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
