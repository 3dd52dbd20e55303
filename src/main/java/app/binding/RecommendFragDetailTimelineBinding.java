/*
 * Binds the detail timeline layout: a ConstraintLayout root with three TimelineItemView entries,
 * three Space spacers and two RView bars, vTimeBack and vTimePr. Both inflate overloads lead into
 * bind. bind resolves the eight child ids and returns a fully populated binding, or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.recommend.R;
import com.quanetia.moodtalker.recommend.widget.TimelineItemView;
import com.ruffian.library.widget.RView;

/**
 * The fields mirror the layout ids one to one. bind checks all three items before the spaces, and
 * the spaces before the two bars.
 */
public final class RecommendFragDetailTimelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TimelineItemView itemFirst;

  @NonNull
  public final TimelineItemView itemSecond;

  @NonNull
  public final TimelineItemView itemThird;

  @NonNull
  public final Space spaceFirst;

  @NonNull
  public final Space spaceSecond;

  @NonNull
  public final Space spaceThird;

  @NonNull
  public final RView vTimeBack;

  @NonNull
  public final RView vTimePr;

  private RecommendFragDetailTimelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TimelineItemView itemFirst, @NonNull TimelineItemView itemSecond,
      @NonNull TimelineItemView itemThird, @NonNull Space spaceFirst, @NonNull Space spaceSecond,
      @NonNull Space spaceThird, @NonNull RView vTimeBack, @NonNull RView vTimePr) {
    this.rootView = rootView;
    this.itemFirst = itemFirst;
    this.itemSecond = itemSecond;
    this.itemThird = itemThird;
    this.spaceFirst = spaceFirst;
    this.spaceSecond = spaceSecond;
    this.spaceThird = spaceThird;
    this.vTimeBack = vTimeBack;
    this.vTimePr = vTimePr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendFragDetailTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent for layout params only and never attaches. The addView call does that
   * when attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static RecommendFragDetailTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_recommend_frag_detail_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in id before searching, so the code after the labeled block knows
   * which one failed. For example, if space_second is absent, item_first through space_first
   * succeed and the message names space_second.
   */
  @NonNull
  public static RecommendFragDetailTimelineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_first;
      TimelineItemView itemFirst = ViewBindings.findChildViewById(rootView, id);
      if (itemFirst == null) {
        break missingId;
      }

      id = R.id.item_second;
      TimelineItemView itemSecond = ViewBindings.findChildViewById(rootView, id);
      if (itemSecond == null) {
        break missingId;
      }

      id = R.id.item_third;
      TimelineItemView itemThird = ViewBindings.findChildViewById(rootView, id);
      if (itemThird == null) {
        break missingId;
      }

      id = R.id.space_first;
      Space spaceFirst = ViewBindings.findChildViewById(rootView, id);
      if (spaceFirst == null) {
        break missingId;
      }

      id = R.id.space_second;
      Space spaceSecond = ViewBindings.findChildViewById(rootView, id);
      if (spaceSecond == null) {
        break missingId;
      }

      id = R.id.space_third;
      Space spaceThird = ViewBindings.findChildViewById(rootView, id);
      if (spaceThird == null) {
        break missingId;
      }

      id = R.id.v_time_back;
      RView vTimeBack = ViewBindings.findChildViewById(rootView, id);
      if (vTimeBack == null) {
        break missingId;
      }

      id = R.id.v_time_pr;
      RView vTimePr = ViewBindings.findChildViewById(rootView, id);
      if (vTimePr == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The root must be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new RecommendFragDetailTimelineBinding((ConstraintLayout) rootView, itemFirst,
          itemSecond, itemThird, spaceFirst, spaceSecond, spaceThird, vTimeBack, vTimePr);
    }
    // Converts the failing numeric id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
