/*
 * Binds the four required children of layout mdr_questionnaire_frag_start. inflate builds the tree
 * and calls bind, which resolves asi_start, btn_next, iv_back and tv_welcome in that order. bind
 * constructs the binding only if all exist, otherwise throwing NullPointerException naming the
 * first absent id.
 */
package questionnaire.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.questionnaire.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StartBinding implements ViewBinding {
  /**
   * Returned by getRoot; the four fields are found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiStart;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as AppCompatTextView, so a view at tv_welcome that is not an AppCompatTextView fails in
   * bind with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvWelcome;

  private StartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AssetsSVGAImageView asiStart, @NonNull Button btnNext, @NonNull ImageView ivBack,
      @NonNull AppCompatTextView tvWelcome) {
    this.rootView = rootView;
    this.asiStart = asiStart;
    this.btnNext = btnNext;
    this.ivBack = ivBack;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root stays detached.
   */
  @NonNull
  public static StartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches; the next step attaches only on request and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.mdr_questionnaire_frag_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.asi_start;
      AssetsSVGAImageView asiStart = ViewBindings.findChildViewById(rootView, id);
      if (asiStart == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      AppCompatTextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Reached once all four views are found; the root must be a ConstraintLayout.
      return new StartBinding((ConstraintLayout) rootView, asiStart, btnNext, ivBack, tvWelcome);
    }
    // Example: if btn_next and tv_welcome are both missing, the search stops at the second lookup,
    // so the message ends ":id/btn_next".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
