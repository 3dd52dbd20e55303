/*
 * Wraps the views of layout mdr_questionnaire_frag_status in a binding with one final field per
 * required child. inflate builds the tree and forwards its root to bind, which walks six ids in a
 * fixed sequence. bind returns a fully populated instance when each id is found and otherwise
 * throws before any instance exists, so callers never get a partially filled binding.
 */
package questionnaire.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quanetia.moodtalker.questionnaire.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatusBinding implements ViewBinding {
  /**
   * Provided to callers through getRoot; the six public fields are resolved from beneath this
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEgg;

  @NonNull
  public final RecyclerView rvOptions;

  @NonNull
  public final TextView tvPop;

  @NonNull
  public final TextView tvTips;

  private StatusBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView ivBack, @NonNull ImageView ivEgg, @NonNull RecyclerView rvOptions,
      @NonNull TextView tvPop, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivBack = ivBack;
    this.ivEgg = ivEgg;
    this.rvOptions = rvOptions;
    this.tvPop = tvPop;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the returned root is detached and has no layout params from a
   * container.
   */
  @NonNull
  public static StatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflation from attaching; the optional addView below does that and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.mdr_questionnaire_frag_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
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

      id = R.id.iv_egg;
      ImageView ivEgg = ViewBindings.findChildViewById(rootView, id);
      if (ivEgg == null) {
        break missingId;
      }

      id = R.id.rv_options;
      // RecyclerView subclasses also match here, because the lookup result is only cast to
      // RecyclerView.
      RecyclerView rvOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = R.id.tv_pop;
      TextView tvPop = ViewBindings.findChildViewById(rootView, id);
      if (tvPop == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Every lookup succeeded; construction fails with ClassCastException if the root is not a
      // ConstraintLayout.
      return new StatusBinding((ConstraintLayout) rootView, btnNext, ivBack, ivEgg, rvOptions,
          tvPop, tvTips);
    }
    // Example: if btn_next is present but iv_back is not, the block breaks at the second step and
    // the exception names iv_back, e.g. "...:id/iv_back", even when later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
