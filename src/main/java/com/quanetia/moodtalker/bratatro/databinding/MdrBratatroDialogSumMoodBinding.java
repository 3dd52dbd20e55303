/*
 * Binds the sum-mood dialog layout, a ConstraintLayout root with sixteen required child views of
 * several kinds: buttons, image views, fragment containers and custom views. inflate builds the
 * view tree and hands the root to bind, which resolves each child by id in a fixed order and stops
 * at the first one missing. Only when all sixteen are found does bind call the private
 * constructor, which stores them in final fields. Otherwise bind throws with the resource name of
 * the missing id.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.bratatro.widget.InnerSuggestView;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.widgets.svga.PagAnimationView;

/**
 * Binding for R.layout.mdr_bratatro_dialog_sum_mood with sixteen required child views. If any one
 * of them is absent from the layout, every bind of this dialog throws.
 */
public final class MdrBratatroDialogSumMoodBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind never looks it up, only casts it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiDismiss;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnReceive;

  @NonNull
  public final Button btnSuggestNext;

  @NonNull
  public final ImageView cameraCoverView;

  @NonNull
  public final ImageView cameraGradientView;

  @NonNull
  public final ImageView cameraView;

  @NonNull
  public final ImageView cardCameraCoverView;

  @NonNull
  public final ImageView cardCameraGradientView;

  @NonNull
  public final FragmentContainerView fragCard;

  @NonNull
  public final FragmentContainerView fragCardCase;

  @NonNull
  public final FragmentContainerView fragContent;

  @NonNull
  public final FragmentContainerView fragNote;

  @NonNull
  public final ConstraintLayout innerAnimView;

  @NonNull
  public final PagAnimationView innerShine;

  @NonNull
  public final InnerSuggestView innerSuggest;

  /**
   * Takes the views in bind's lookup order. Five arguments are ImageView, four are
   * FragmentContainerView and three are Button, so swapping two of the same type would compile and
   * silently put a view in the wrong field.
   */
  private MdrBratatroDialogSumMoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiDismiss, @NonNull Button btnNext, @NonNull Button btnReceive,
      @NonNull Button btnSuggestNext, @NonNull ImageView cameraCoverView,
      @NonNull ImageView cameraGradientView, @NonNull ImageView cameraView,
      @NonNull ImageView cardCameraCoverView, @NonNull ImageView cardCameraGradientView,
      @NonNull FragmentContainerView fragCard, @NonNull FragmentContainerView fragCardCase,
      @NonNull FragmentContainerView fragContent, @NonNull FragmentContainerView fragNote,
      @NonNull ConstraintLayout innerAnimView, @NonNull PagAnimationView innerShine,
      @NonNull InnerSuggestView innerSuggest) {
    this.rootView = rootView;
    this.asiDismiss = asiDismiss;
    this.btnNext = btnNext;
    this.btnReceive = btnReceive;
    this.btnSuggestNext = btnSuggestNext;
    this.cameraCoverView = cameraCoverView;
    this.cameraGradientView = cameraGradientView;
    this.cameraView = cameraView;
    this.cardCameraCoverView = cardCameraCoverView;
    this.cardCameraGradientView = cardCameraGradientView;
    this.fragCard = fragCard;
    this.fragCardCase = fragCardCase;
    this.fragContent = fragContent;
    this.fragNote = fragNote;
    this.innerAnimView = innerAnimView;
    this.innerShine = innerShine;
    this.innerSuggest = innerSuggest;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroDialogSumMoodBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the root stays detached and receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrBratatroDialogSumMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so this returns the layout root, which bind requires; with
    // attach true the inflater would return parent instead. The root is then added by hand, so
    // attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_sum_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrBratatroDialogSumMoodBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // id is declared outside the block and assigned before every lookup, so after a break it still
    // holds the id that failed. Example: if cameraView and innerShine are both absent, the first
    // six lookups succeed, id becomes R.id.cameraView, that lookup returns null and the error
    // names cameraView; innerShine is never reached.
    missingId: {
      id = R.id.asi_dismiss;
      // Each result is cast to its declared type on assignment, so a view that has the id but
      // another class throws ClassCastException rather than breaking out.
      AssetsSVGAImageView asiDismiss = ViewBindings.findChildViewById(rootView, id);
      if (asiDismiss == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_receive;
      Button btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      // The R.id field names follow the ids as written in the layout, which here mix underscore
      // and camel-case styles; a layout id that is renamed has to be renamed here too.
      id = R.id.btnSuggestNext;
      Button btnSuggestNext = ViewBindings.findChildViewById(rootView, id);
      if (btnSuggestNext == null) {
        break missingId;
      }

      id = R.id.cameraCoverView;
      ImageView cameraCoverView = ViewBindings.findChildViewById(rootView, id);
      if (cameraCoverView == null) {
        break missingId;
      }

      id = R.id.cameraGradientView;
      ImageView cameraGradientView = ViewBindings.findChildViewById(rootView, id);
      if (cameraGradientView == null) {
        break missingId;
      }

      id = R.id.cameraView;
      ImageView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.cardCameraCoverView;
      ImageView cardCameraCoverView = ViewBindings.findChildViewById(rootView, id);
      if (cardCameraCoverView == null) {
        break missingId;
      }

      id = R.id.cardCameraGradientView;
      ImageView cardCameraGradientView = ViewBindings.findChildViewById(rootView, id);
      if (cardCameraGradientView == null) {
        break missingId;
      }

      id = R.id.fragCard;
      FragmentContainerView fragCard = ViewBindings.findChildViewById(rootView, id);
      if (fragCard == null) {
        break missingId;
      }

      id = R.id.fragCardCase;
      FragmentContainerView fragCardCase = ViewBindings.findChildViewById(rootView, id);
      if (fragCardCase == null) {
        break missingId;
      }

      id = R.id.frag_content;
      FragmentContainerView fragContent = ViewBindings.findChildViewById(rootView, id);
      if (fragContent == null) {
        break missingId;
      }

      id = R.id.fragNote;
      FragmentContainerView fragNote = ViewBindings.findChildViewById(rootView, id);
      if (fragNote == null) {
        break missingId;
      }

      id = R.id.innerAnimView;
      ConstraintLayout innerAnimView = ViewBindings.findChildViewById(rootView, id);
      if (innerAnimView == null) {
        break missingId;
      }

      id = R.id.innerShine;
      PagAnimationView innerShine = ViewBindings.findChildViewById(rootView, id);
      if (innerShine == null) {
        break missingId;
      }

      id = R.id.innerSuggest;
      // innerSuggest is the last of the sixteen checks, so passing it means every required view
      // exists.
      InnerSuggestView innerSuggest = ViewBindings.findChildViewById(rootView, id);
      if (innerSuggest == null) {
        break missingId;
      }

      // The root is cast only now, after all lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      return new MdrBratatroDialogSumMoodBinding((ConstraintLayout) rootView, asiDismiss, btnNext,
          btnReceive, btnSuggestNext, cameraCoverView, cameraGradientView, cameraView,
          cardCameraCoverView, cardCameraGradientView, fragCard, fragCardCase, fragContent, fragNote,
          innerAnimView, innerShine, innerSuggest);
    }
    // getResourceName gives the id's full package:type/entry name, so the message points at the
    // exact layout id; it needs the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
