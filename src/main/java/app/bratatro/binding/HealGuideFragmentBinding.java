/*
 * Wraps the inflated heal-guide layout in one object: a ConstraintLayout root holding three
 * AssetsSVGAImageView views, a LinearLayout, an RTextView and a TextView, each exposed as a final
 * public field. Both inflate overloads build the view tree and pass it to bind. bind looks up each
 * required child by id in a fixed order and builds the binding, or throws naming the first id it
 * could not find. The constructor is private, so instances come only from bind.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.ruffian.library.widget.RTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HealGuideFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AssetsSVGAImageView asiGuide1;

  @NonNull
  public final AssetsSVGAImageView asiGuide2;

  @NonNull
  public final AssetsSVGAImageView asiRecord;

  @NonNull
  public final LinearLayout btnType;

  /**
   * Holds the same object as the private root field, because bind passes the cast root view for
   * both.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final RTextView tvCountdown;

  @NonNull
  public final TextView tvGuide2;

  private HealGuideFragmentBinding(@NonNull ConstraintLayout root,
      @NonNull AssetsSVGAImageView asiGuide1, @NonNull AssetsSVGAImageView asiGuide2,
      @NonNull AssetsSVGAImageView asiRecord, @NonNull LinearLayout btnType,
      @NonNull ConstraintLayout rootContainer, @NonNull RTextView tvCountdown,
      @NonNull TextView tvGuide2) {
    this.root = root;
    this.asiGuide1 = asiGuide1;
    this.asiGuide2 = asiGuide2;
    this.asiRecord = asiRecord;
    this.btnType = btnType;
    this.rootContainer = rootContainer;
    this.tvCountdown = tvCountdown;
    this.tvGuide2 = tvGuide2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HealGuideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout parameters;
   * attaching is done by addView below. A true attachToParent with a null parent makes
   * parent.addView throw NullPointerException.
   */
  @NonNull
  public static HealGuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealGuideFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still held in 'id'.
    int id;
    missingId: {
      id = R.id.asi_guide1;
      AssetsSVGAImageView asiGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (asiGuide1 == null) {
        break missingId;
      }

      id = R.id.asi_guide2;
      AssetsSVGAImageView asiGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (asiGuide2 == null) {
        break missingId;
      }

      id = R.id.asi_record;
      AssetsSVGAImageView asiRecord = ViewBindings.findChildViewById(rootView, id);
      if (asiRecord == null) {
        break missingId;
      }

      id = R.id.btn_type;
      LinearLayout btnType = ViewBindings.findChildViewById(rootView, id);
      if (btnType == null) {
        break missingId;
      }

      // The root is cast rather than looked up by id. A root that is not a ConstraintLayout throws
      // ClassCastException here, before tv_countdown is checked.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tv_countdown;
      RTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_guide2;
      TextView tvGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide2 == null) {
        break missingId;
      }

      return new HealGuideFragmentBinding((ConstraintLayout) rootView, asiGuide1, asiGuide2,
          asiRecord, btnType, rootContainer, tvCountdown, tvGuide2);
    }
    // Example: if asi_guide1 is found but asi_guide2 is not, the break leaves id at
    // R.id.asi_guide2. The message then names that entry in package:type/entry form, and the views
    // after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
