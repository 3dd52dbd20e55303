/*
 * Binds the nine child views of layout R.layout.mdr_bratatro_dialog_share_guide to typed public
 * fields. The two inflate methods create the view tree and hand it to bind. bind resolves each id
 * in turn, stops at the first one that is missing, and only then casts the root and calls the
 * private constructor. So an instance exists only when every field refers to a found view, and the
 * root it reports from getRoot is the same view that was passed to bind.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.feature.views.widgets.LipShowAnimLayout;

public final class ShareGuideDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView guideImage;

  @NonNull
  public final AssetsSVGAImageView pop1Image;

  @NonNull
  public final AssetsSVGAImageView pop3Image;

  @NonNull
  public final LipShowAnimLayout popLayout;

  @NonNull
  public final Button refuseButton;

  @NonNull
  public final Button shareButton;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final FrameLayout guideLayout;

  @NonNull
  public final AppCompatTextView popText;

  /**
   * The parameter order here differs from both the field declarations and the lookup order in
   * bind. Any new view must be added to the constructor call and the assignments in matching
   * positions.
   */
  private ShareGuideDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView guideImage, @NonNull AssetsSVGAImageView pop1Image,
      @NonNull AssetsSVGAImageView pop3Image, @NonNull Button refuseButton,
      @NonNull Button shareButton, @NonNull TextView skipText,
      @NonNull LipShowAnimLayout popLayout, @NonNull FrameLayout guideLayout,
      @NonNull AppCompatTextView popText) {
    this.rootView = rootView;
    this.guideImage = guideImage;
    this.pop1Image = pop1Image;
    this.pop3Image = pop3Image;
    this.refuseButton = refuseButton;
    this.shareButton = shareButton;
    this.skipText = skipText;
    this.popLayout = popLayout;
    this.guideLayout = guideLayout;
    this.popText = popText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed here, so the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView call below. With attachToParent true, parent
    // has to be non-null.
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_share_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareGuideDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order written, so when several views are missing, the error names the
    // first of them in this sequence (asi_guide first, tv_pop last).
    missingId: {
      id = R.id.asi_guide;
      // The generic result is cast to the declared type at this assignment. A view with the right
      // id but a different class fails with ClassCastException, not the missing-view error.
      AssetsSVGAImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.asi_pop1;
      AssetsSVGAImageView pop1Image = ViewBindings.findChildViewById(rootView, id);
      if (pop1Image == null) {
        break missingId;
      }

      id = R.id.asi_pop3;
      AssetsSVGAImageView pop3Image = ViewBindings.findChildViewById(rootView, id);
      if (pop3Image == null) {
        break missingId;
      }

      id = R.id.btn_refuse;
      Button refuseButton = ViewBindings.findChildViewById(rootView, id);
      if (refuseButton == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.lsp_pop;
      LipShowAnimLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.pop_guide;
      FrameLayout guideLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.tv_pop;
      AppCompatTextView popText = ViewBindings.findChildViewById(rootView, id);
      if (popText == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed. A root that is not a
      // ConstraintLayout but has every child is rejected here.
      return new ShareGuideDialogBinding((ConstraintLayout) rootView, guideImage, pop1Image,
          pop3Image, refuseButton, shareButton, skipText, popLayout, guideLayout, popText);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
