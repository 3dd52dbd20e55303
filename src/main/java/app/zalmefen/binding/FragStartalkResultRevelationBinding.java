/*
 * Inflates the layout mdr_zalmefen_frag_startalk_result_revelation under a ConstraintLayout root
 * and binds thirteen required children. The fields are five ImageViews, two LipVerShowAnimLayouts,
 * two NestedScrollViews, three TextViews and one AppCompatTextView. The children form parallel key
 * and warn sets, each with an ImageView, a title ImageView, a LipVerShowAnimLayout, a
 * NestedScrollView and a TextView, plus tv_qs, tv_sentence and v_back. bind, called directly or
 * via inflate, finds all thirteen before the private constructor runs.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.xindao.feature.views.widgets.LipVerShowAnimLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class FragStartalkResultRevelationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivKey;

  @NonNull
  public final ImageView ivKeyTitle;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final ImageView ivWarnTitle;

  @NonNull
  public final LipVerShowAnimLayout lsaKey;

  @NonNull
  public final LipVerShowAnimLayout lsaWarn;

  @NonNull
  public final NestedScrollView sclKey;

  @NonNull
  public final NestedScrollView sclWarn;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvQs;

  @NonNull
  public final AppCompatTextView tvSentence;

  @NonNull
  public final TextView tvWarn;

  @NonNull
  public final ImageView vBack;

  /**
   * Arguments arrive in the same id order that bind uses for its lookups. Many arguments share a
   * type, so swapping two ImageView or TextView arguments would still compile yet bind the wrong
   * views.
   */
  private FragStartalkResultRevelationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivKey, @NonNull ImageView ivKeyTitle, @NonNull ImageView ivWarn,
      @NonNull ImageView ivWarnTitle, @NonNull LipVerShowAnimLayout lsaKey,
      @NonNull LipVerShowAnimLayout lsaWarn, @NonNull NestedScrollView sclKey,
      @NonNull NestedScrollView sclWarn, @NonNull TextView tvKey, @NonNull TextView tvQs,
      @NonNull AppCompatTextView tvSentence, @NonNull TextView tvWarn, @NonNull ImageView vBack) {
    this.rootView = rootView;
    this.ivKey = ivKey;
    this.ivKeyTitle = ivKeyTitle;
    this.ivWarn = ivWarn;
    this.ivWarnTitle = ivWarnTitle;
    this.lsaKey = lsaKey;
    this.lsaWarn = lsaWarn;
    this.sclKey = sclKey;
    this.sclWarn = sclWarn;
    this.tvKey = tvKey;
    this.tvQs = tvQs;
    this.tvSentence = tvSentence;
    this.tvWarn = tvWarn;
    this.vBack = vBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragStartalkResultRevelationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragStartalkResultRevelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater does not attach root, and parent only supplies layout params. The
    // addView below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_startalk_result_revelation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragStartalkResultRevelationBinding bind(@NonNull View rootView) {
    int id;
    // The thirteen lookups run in constructor order and the first null ends them. If the scl_warn
    // view is absent, for example, the seven lookups before it have resolved and the five after it
    // are skipped. id still equals R.id.scl_warn, which getResourceName turns into a name ending
    // in id/scl_warn.
    missingId: {
      id = R.id.iv_key;
      ImageView ivKey = ViewBindings.findChildViewById(rootView, id);
      if (ivKey == null) {
        break missingId;
      }

      id = R.id.iv_key_title;
      ImageView ivKeyTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyTitle == null) {
        break missingId;
      }

      id = R.id.iv_warn;
      ImageView ivWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.iv_warn_title;
      ImageView ivWarnTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivWarnTitle == null) {
        break missingId;
      }

      id = R.id.lsa_key;
      LipVerShowAnimLayout lsaKey = ViewBindings.findChildViewById(rootView, id);
      if (lsaKey == null) {
        break missingId;
      }

      id = R.id.lsa_warn;
      LipVerShowAnimLayout lsaWarn = ViewBindings.findChildViewById(rootView, id);
      if (lsaWarn == null) {
        break missingId;
      }

      id = R.id.scl_key;
      NestedScrollView sclKey = ViewBindings.findChildViewById(rootView, id);
      if (sclKey == null) {
        break missingId;
      }

      id = R.id.scl_warn;
      NestedScrollView sclWarn = ViewBindings.findChildViewById(rootView, id);
      if (sclWarn == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_qs;
      TextView tvQs = ViewBindings.findChildViewById(rootView, id);
      if (tvQs == null) {
        break missingId;
      }

      id = R.id.tv_sentence;
      // The result is assigned to an AppCompatTextView, so the view with this id must be at least
      // that class. A plain TextView here would throw ClassCastException on assignment instead of
      // reaching the null check.
      AppCompatTextView tvSentence = ViewBindings.findChildViewById(rootView, id);
      if (tvSentence == null) {
        break missingId;
      }

      id = R.id.tv_warn;
      TextView tvWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvWarn == null) {
        break missingId;
      }

      id = R.id.v_back;
      ImageView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      // Casting requires the root element to be a ConstraintLayout; any other root class fails
      // with ClassCastException even after all lookups succeeded.
      return new FragStartalkResultRevelationBinding((ConstraintLayout) rootView, ivKey, ivKeyTitle,
          ivWarn, ivWarnTitle, lsaKey, lsaWarn, sclKey, sclWarn, tvKey, tvQs, tvSentence, tvWarn,
          vBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
