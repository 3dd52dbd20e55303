/*
 * Gives typed access to the views of R.layout.mdr_bratatro_frag_heal_remodel: two
 * AssetsSVGAImageView children, two ImageViews, a Space, eight text views and the ConstraintLayout
 * root, which is also published as the field layout. Both inflate overloads funnel into bind. bind
 * checks the children in a fixed order, then either constructs the binding or throws
 * NullPointerException carrying the resource name of the first id it could not find. The object
 * holds only these final references.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

public final class HealRemodelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AssetsSVGAImageView asiArrow;

  @NonNull
  public final AssetsSVGAImageView asiWheel;

  /**
   * Same object as root: bind casts rootView once for this field and again for root, so layout ==
   * getRoot() for every instance built by bind.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final Space spaceRemodel;

  @NonNull
  public final TextView tvPoint1;

  @NonNull
  public final TextView tvPoint2;

  @NonNull
  public final TextView tvPoint3;

  @NonNull
  public final AppCompatTextView tvRemodel;

  @NonNull
  public final AppCompatTextView tvSubtitle1;

  @NonNull
  public final AppCompatTextView tvSubtitle2;

  @NonNull
  public final AppCompatTextView tvSubtitle3;

  @NonNull
  public final TextView tvSummary;

  /**
   * Reached only from bind, after every lookup has succeeded. Several parameters share a type, so
   * arguments are matched by position alone; swapping tvSubtitle1 and tvSubtitle2 in the call
   * would still compile but bind the wrong views.
   */
  private HealRemodelBinding(@NonNull ConstraintLayout root, @NonNull AssetsSVGAImageView asiArrow,
      @NonNull AssetsSVGAImageView asiWheel, @NonNull ConstraintLayout layout,
      @NonNull ImageView ivEnd, @NonNull ImageView ivPre, @NonNull Space spaceRemodel,
      @NonNull TextView tvPoint1, @NonNull TextView tvPoint2, @NonNull TextView tvPoint3,
      @NonNull AppCompatTextView tvRemodel, @NonNull AppCompatTextView tvSubtitle1,
      @NonNull AppCompatTextView tvSubtitle2, @NonNull AppCompatTextView tvSubtitle3,
      @NonNull TextView tvSummary) {
    this.root = root;
    this.asiArrow = asiArrow;
    this.asiWheel = asiWheel;
    this.layout = layout;
    this.ivEnd = ivEnd;
    this.ivPre = ivPre;
    this.spaceRemodel = spaceRemodel;
    this.tvPoint1 = tvPoint1;
    this.tvPoint2 = tvPoint2;
    this.tvPoint3 = tvPoint3;
    this.tvRemodel = tvRemodel;
    this.tvSubtitle1 = tvSubtitle1;
    this.tvSubtitle2 = tvSubtitle2;
    this.tvSubtitle3 = tvSubtitle3;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HealRemodelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left without a parent, and its own
    // layout_ attributes have no parent to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealRemodelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root itself instead of the parent.
    // Passing the parent still lets the root's layout params be generated for that parent type.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_remodel, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null one throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealRemodelBinding bind(@NonNull View rootView) {
    // Look up every required child; break out with the id of the first one missing.
    int id;
    // id lives outside this block, so after a break it still holds the id just searched. Of
    // several missing children, only the first in this order is named.
    missingId: {
      id = R.id.asi_arrow;
      AssetsSVGAImageView asiArrow = ViewBindings.findChildViewById(rootView, id);
      if (asiArrow == null) {
        break missingId;
      }

      id = R.id.asi_wheel;
      AssetsSVGAImageView asiWheel = ViewBindings.findChildViewById(rootView, id);
      if (asiWheel == null) {
        break missingId;
      }

      // This is the root itself, so there is no lookup and no break, and id is not updated. A root
      // of another type fails here with ClassCastException rather than the missing-view exception.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.iv_end;
      ImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.iv_pre;
      ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.space_remodel;
      Space spaceRemodel = ViewBindings.findChildViewById(rootView, id);
      if (spaceRemodel == null) {
        break missingId;
      }

      id = R.id.tv_point1;
      TextView tvPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint1 == null) {
        break missingId;
      }

      id = R.id.tv_point2;
      TextView tvPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint2 == null) {
        break missingId;
      }

      id = R.id.tv_point3;
      TextView tvPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint3 == null) {
        break missingId;
      }

      id = R.id.tv_remodel;
      AppCompatTextView tvRemodel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemodel == null) {
        break missingId;
      }

      id = R.id.tv_subtitle1;
      AppCompatTextView tvSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle2;
      AppCompatTextView tvSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle3;
      AppCompatTextView tvSubtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle3 == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      // Repeats the cast already done for layout, so it cannot fail at this point.
      return new HealRemodelBinding((ConstraintLayout) rootView, asiArrow, asiWheel, layout, ivEnd,
          ivPre, spaceRemodel, tvPoint1, tvPoint2, tvPoint3, tvRemodel, tvSubtitle1, tvSubtitle2,
          tvSubtitle3, tvSummary);
    }
    // Example: if tv_point2 is absent, id still equals R.id.tv_point2, and its full resource name,
    // ending in id/tv_point2, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
