/*
 * Gives typed access to the views of the mdr_bratatro_frag_say_goodbye_new layout, whose root must
 * be a ConstraintLayout. Both inflate overloads build the view tree and hand its root to bind.
 * bind looks up all eleven child views by ID, then either builds an instance holding them or
 * throws an exception naming the first ID it could not find. Each field is set once in the
 * constructor, so the references stay fixed for the life of the binding object.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.widget.IconLineLayout;
import com.quanetia.moodtalker.bratatro.widget.MoodBendLineView;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.feature.views.widgets.LipShowAnimLayout;

public final class MdrBratatroFragSayGoodbyeNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is private, so callers reach it only
   * through the ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiColours;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final MoodBendLineView chartMood;

  @NonNull
  public final ImageView ivChartTitle;

  @NonNull
  public final LipShowAnimLayout lsaChart;

  @NonNull
  public final Space spaceImagery;

  @NonNull
  public final Space spaceLeft;

  @NonNull
  public final IconLineLayout tagLayout;

  @NonNull
  public final TextView tvWord1;

  @NonNull
  public final TextView tvWord2;

  @NonNull
  public final TextView tvWord3;

  /**
   * Private so that instances come only from bind, which passes in only non-null views found in
   * the same tree.
   */
  private MdrBratatroFragSayGoodbyeNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiColours, @NonNull TextView btnSkip,
      @NonNull MoodBendLineView chartMood, @NonNull ImageView ivChartTitle,
      @NonNull LipShowAnimLayout lsaChart, @NonNull Space spaceImagery, @NonNull Space spaceLeft,
      @NonNull IconLineLayout tagLayout, @NonNull TextView tvWord1, @NonNull TextView tvWord2,
      @NonNull TextView tvWord3) {
    this.rootView = rootView;
    this.asiColours = asiColours;
    this.btnSkip = btnSkip;
    this.chartMood = chartMood;
    this.ivChartTitle = ivChartTitle;
    this.lsaChart = lsaChart;
    this.spaceImagery = spaceImagery;
    this.spaceLeft = spaceLeft;
    this.tagLayout = tagLayout;
    this.tvWord1 = tvWord1;
    this.tvWord2 = tvWord2;
    this.tvWord3 = tvWord3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroFragSayGoodbyeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroFragSayGoodbyeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using attach=false lets the inflater build layout params suited
    // to parent without adding the view. Attachment happens below only if asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_say_goodbye_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroFragSayGoodbyeNewBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the ID that failed. For
    // example, if tv_word1 and tv_word2 exist but tv_word3 does not, the exception names tv_word3.
    int id;
    missingId: {
      id = R.id.asi_colours;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      AssetsSVGAImageView asiColours = ViewBindings.findChildViewById(rootView, id);
      if (asiColours == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.chart_mood;
      MoodBendLineView chartMood = ViewBindings.findChildViewById(rootView, id);
      if (chartMood == null) {
        break missingId;
      }

      id = R.id.iv_chart_title;
      ImageView ivChartTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivChartTitle == null) {
        break missingId;
      }

      id = R.id.lsa_chart;
      LipShowAnimLayout lsaChart = ViewBindings.findChildViewById(rootView, id);
      if (lsaChart == null) {
        break missingId;
      }

      id = R.id.space_imagery;
      Space spaceImagery = ViewBindings.findChildViewById(rootView, id);
      if (spaceImagery == null) {
        break missingId;
      }

      id = R.id.space_left;
      Space spaceLeft = ViewBindings.findChildViewById(rootView, id);
      if (spaceLeft == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      IconLineLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_word1;
      TextView tvWord1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWord1 == null) {
        break missingId;
      }

      id = R.id.tv_word2;
      TextView tvWord2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWord2 == null) {
        break missingId;
      }

      id = R.id.tv_word3;
      TextView tvWord3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWord3 == null) {
        break missingId;
      }

      // The cast requires the view passed in to be a ConstraintLayout; binding a tree with another
      // root type fails with ClassCastException.
      return new MdrBratatroFragSayGoodbyeNewBinding((ConstraintLayout) rootView, asiColours,
          btnSkip, chartMood, ivChartTitle, lsaChart, spaceImagery, spaceLeft, tagLayout, tvWord1,
          tvWord2, tvWord3);
    }
    // Reached only through a break, so this turns the failing numeric ID into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
