/*
 * Inflates the layout mdr_bratatro_frag_sum_mood and keeps typed references to seven views below
 * its ConstraintLayout root: one AssetsSVGAImageView, two FragmentContainerViews, three ImageViews
 * and a TextView. Both inflate overloads end in bind, which can also wrap a view inflated
 * elsewhere. bind resolves every view by id in a fixed order and builds the binding only when none
 * is missing. The first missing id is reported in a NullPointerException.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

/**
 * Only bind constructs instances, after all seven lookups return a view, so each public field is
 * non-null and fixed for the binding's life.
 */
public final class SumMoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiEgg;

  @NonNull
  public final FragmentContainerView fragChart;

  @NonNull
  public final FragmentContainerView fragDiary;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivTitleLeft;

  @NonNull
  public final ImageView ivTitleRight;

  @NonNull
  public final TextView tvMark;

  private SumMoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiEgg, @NonNull FragmentContainerView fragChart,
      @NonNull FragmentContainerView fragDiary, @NonNull ImageView ivTitle,
      @NonNull ImageView ivTitleLeft, @NonNull ImageView ivTitleRight, @NonNull TextView tvMark) {
    this.rootView = rootView;
    this.asiEgg = asiEgg;
    this.fragChart = fragChart;
    this.fragDiary = fragDiary;
    this.ivTitle = ivTitle;
    this.ivTitleLeft = ivTitleLeft;
    this.ivTitleRight = ivTitleRight;
    this.tvMark = tvMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumMoodBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root is not attached and the caller must place
    // getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root for bind; a parent, when given,
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_sum_mood, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumMoodBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Order is asi_egg, frag_chart, frag_diary, iv_title, iv_title_left, iv_title_right, tv_mark;
    // when frag_chart is missing, id holds frag_chart's id at the break and the five after it are
    // not searched.
    missingId: {
      id = R.id.asi_egg;
      AssetsSVGAImageView asiEgg = ViewBindings.findChildViewById(rootView, id);
      if (asiEgg == null) {
        break missingId;
      }

      id = R.id.frag_chart;
      FragmentContainerView fragChart = ViewBindings.findChildViewById(rootView, id);
      if (fragChart == null) {
        break missingId;
      }

      id = R.id.frag_diary;
      FragmentContainerView fragDiary = ViewBindings.findChildViewById(rootView, id);
      if (fragDiary == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_title_left;
      ImageView ivTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLeft == null) {
        break missingId;
      }

      id = R.id.iv_title_right;
      ImageView ivTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleRight == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMark == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException even if all
      // seven children were found.
      return new SumMoodBinding((ConstraintLayout) rootView, asiEgg, fragChart, fragDiary, ivTitle,
          ivTitleLeft, ivTitleRight, tvMark);
    }
    // getResourceName turns id into package:type/entry, so a missing tv_mark gives a message
    // ending in :id/tv_mark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
