package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

public final class MdrSumcardsViewBoundaryScaleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBase;

  /**
   * Despite the iv prefix, ivTrayLeft and ivTrayRight are typed as TextView, so the layout must
   * hold text views at those ids and callers get TextView methods on them.
   */
  @NonNull
  public final TextView ivTrayLeft;

  @NonNull
  public final TextView ivTrayRight;

  @NonNull
  public final AppCompatTextView tvDesc;

  /**
   * The three left and three right text views are separate fields rather than an array, so code
   * filling them must address each one by name.
   */
  @NonNull
  public final AppCompatTextView tvLeft1;

  @NonNull
  public final AppCompatTextView tvLeft2;

  @NonNull
  public final AppCompatTextView tvLeft3;

  @NonNull
  public final AppCompatTextView tvRight1;

  @NonNull
  public final AppCompatTextView tvRight2;

  @NonNull
  public final AppCompatTextView tvRight3;

  /**
   * Parameters must stay in the order bind passes them; many share the type AppCompatTextView, so
   * a swap among them would still compile but bind the wrong views.
   */
  private MdrSumcardsViewBoundaryScaleBinding(@NonNull View rootView, @NonNull ImageView ivBase,
      @NonNull TextView ivTrayLeft, @NonNull TextView ivTrayRight,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvLeft1,
      @NonNull AppCompatTextView tvLeft2, @NonNull AppCompatTextView tvLeft3,
      @NonNull AppCompatTextView tvRight1, @NonNull AppCompatTextView tvRight2,
      @NonNull AppCompatTextView tvRight3) {
    this.rootView = rootView;
    this.ivBase = ivBase;
    this.ivTrayLeft = ivTrayLeft;
    this.ivTrayRight = ivTrayRight;
    this.tvDesc = tvDesc;
    this.tvLeft1 = tvLeft1;
    this.tvLeft2 = tvLeft2;
    this.tvLeft3 = tvLeft3;
    this.tvRight1 = tvRight1;
    this.tvRight2 = tvRight2;
    this.tvRight3 = tvRight3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSumcardsViewBoundaryScaleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull does not stop a Java caller from passing null, so this check runs first and throws
    // with the message parent before any view is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mdr_sumcards_view_boundary_scale, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrSumcardsViewBoundaryScaleBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // After a break, id is the last one tried: if tvLeft3 is absent, ivBase through tvLeft2
    // succeed, id stays R.id.tvLeft3, and the lookups for the right-hand views are never made.
    missingId: {
      id = R.id.ivBase;
      ImageView ivBase = ViewBindings.findChildViewById(rootView, id);
      if (ivBase == null) {
        break missingId;
      }

      id = R.id.ivTrayLeft;
      // The found view is cast to TextView on this assignment, so a view of an unrelated class at
      // this id throws ClassCastException rather than reaching the null check.
      TextView ivTrayLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTrayLeft == null) {
        break missingId;
      }

      id = R.id.ivTrayRight;
      TextView ivTrayRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTrayRight == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLeft1;
      AppCompatTextView tvLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft1 == null) {
        break missingId;
      }

      id = R.id.tvLeft2;
      AppCompatTextView tvLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft2 == null) {
        break missingId;
      }

      id = R.id.tvLeft3;
      AppCompatTextView tvLeft3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft3 == null) {
        break missingId;
      }

      id = R.id.tvRight1;
      AppCompatTextView tvRight1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight1 == null) {
        break missingId;
      }

      id = R.id.tvRight2;
      AppCompatTextView tvRight2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight2 == null) {
        break missingId;
      }

      id = R.id.tvRight3;
      AppCompatTextView tvRight3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRight3 == null) {
        break missingId;
      }

      return new MdrSumcardsViewBoundaryScaleBinding(rootView, ivBase, ivTrayLeft, ivTrayRight,
          tvDesc, tvLeft1, tvLeft2, tvLeft3, tvRight1, tvRight2, tvRight3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
