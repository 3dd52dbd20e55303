/*
 * Wraps one inflated mdr_zalmefen_frag_rmind_match view tree and holds its sixteen child views as
 * final fields. Control runs from inflate to bind. Inflate builds the tree, optionally adds it to
 * a parent, and then hands it to bind. Bind looks up every child and either constructs the binding
 * or throws. Code that already holds an inflated tree can call bind directly. An instance keeps no
 * state beyond these view references, all of which are fixed when it is constructed.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the mdr_zalmefen_frag_rmind_match layout; each public field is a required child view,
 * found once in bind and never re-queried.
 */
public final class RmindMatchBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object that was passed to bind
   * as rootView, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * The three asi fields share the AssetsSVGAImageView type. If a view with one of these ids
   * exists but has another type, bind fails with a ClassCastException at the assignment rather
   * than with the missing-view exception.
   */
  @NonNull
  public final AssetsSVGAImageView asiArea;

  @NonNull
  public final AssetsSVGAImageView asiDismiss;

  @NonNull
  public final AssetsSVGAImageView asiLoading;

  @NonNull
  public final ImageView btnAgree;

  @NonNull
  public final ImageView btnReject;

  /**
   * This is the only Button in the layout binding; the other clickable-looking fields are declared
   * as ImageView.
   */
  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ConstraintLayout clsContent;

  @NonNull
  public final FrameLayout flLight;

  @NonNull
  public final ImageView ivHolder;

  @NonNull
  public final ImageView ivHolderLight;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final ScrollView sclExp;

  @NonNull
  public final AppCompatTextView tvExp;

  /**
   * Typed as ImageView, so whatever the layout places under tv_title must be an ImageView or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final ImageView tvTitle;

  @NonNull
  public final ImageView vLight;

  @NonNull
  public final ImageView vPanel;

  /**
   * Private, so instances come only from bind, which has already rejected any null child before
   * calling here.
   */
  private RmindMatchBinding(@NonNull ConstraintLayout root, @NonNull AssetsSVGAImageView asiArea,
      @NonNull AssetsSVGAImageView asiDismiss, @NonNull AssetsSVGAImageView asiLoading,
      @NonNull ImageView btnAgree, @NonNull ImageView btnReject, @NonNull Button btnRetry,
      @NonNull ConstraintLayout clsContent, @NonNull FrameLayout flLight, @NonNull ImageView ivHolder,
      @NonNull ImageView ivHolderLight, @NonNull LinearLayout llError, @NonNull ScrollView sclExp,
      @NonNull AppCompatTextView tvExp, @NonNull ImageView tvTitle, @NonNull ImageView vLight,
      @NonNull ImageView vPanel) {
    this.root = root;
    this.asiArea = asiArea;
    this.asiDismiss = asiDismiss;
    this.asiLoading = asiLoading;
    this.btnAgree = btnAgree;
    this.btnReject = btnReject;
    this.btnRetry = btnRetry;
    this.clsContent = clsContent;
    this.flLight = flLight;
    this.ivHolder = ivHolder;
    this.ivHolderLight = ivHolderLight;
    this.llError = llError;
    this.sclExp = sclExp;
    this.tvExp = tvExp;
    this.tvTitle = tvTitle;
    this.vLight = vLight;
    this.vPanel = vPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RmindMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes in the XML are dropped until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmindMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that suit it. Attachment
    // is forced to false so that the inflater returns the layout's own root rather than the
    // parent, and adding is done separately below.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_rmind_match, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmindMatchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Any null lookup breaks out of this block and skips the return, leaving id set to the view
    // that failed. For example, if both asi_area and btn_retry are absent, the first check breaks
    // out and the message names only asi_area.
    missingId: {
      id = R.id.asi_area;
      AssetsSVGAImageView asiArea = ViewBindings.findChildViewById(rootView, id);
      if (asiArea == null) {
        break missingId;
      }

      id = R.id.asi_dismiss;
      AssetsSVGAImageView asiDismiss = ViewBindings.findChildViewById(rootView, id);
      if (asiDismiss == null) {
        break missingId;
      }

      id = R.id.asi_loading;
      AssetsSVGAImageView asiLoading = ViewBindings.findChildViewById(rootView, id);
      if (asiLoading == null) {
        break missingId;
      }

      id = R.id.btn_agree;
      ImageView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      ImageView btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.cls_content;
      ConstraintLayout clsContent = ViewBindings.findChildViewById(rootView, id);
      if (clsContent == null) {
        break missingId;
      }

      id = R.id.fl_light;
      FrameLayout flLight = ViewBindings.findChildViewById(rootView, id);
      if (flLight == null) {
        break missingId;
      }

      id = R.id.iv_holder;
      ImageView ivHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivHolder == null) {
        break missingId;
      }

      id = R.id.iv_holder_light;
      ImageView ivHolderLight = ViewBindings.findChildViewById(rootView, id);
      if (ivHolderLight == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.scl_exp;
      ScrollView sclExp = ViewBindings.findChildViewById(rootView, id);
      if (sclExp == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      AppCompatTextView tvExp = ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ImageView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_light;
      ImageView vLight = ViewBindings.findChildViewById(rootView, id);
      if (vLight == null) {
        break missingId;
      }

      id = R.id.v_panel;
      ImageView vPanel = ViewBindings.findChildViewById(rootView, id);
      if (vPanel == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast throws ClassCastException if the
      // bound root is not a ConstraintLayout.
      return new RmindMatchBinding((ConstraintLayout) rootView, asiArea, asiDismiss, asiLoading,
          btnAgree, btnReject, btnRetry, clsContent, flLight, ivHolder, ivHolderLight, llError,
          sclExp, tvExp, tvTitle, vLight, vPanel);
    }
    // Converts the numeric id into its full package:type/entry resource name so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
