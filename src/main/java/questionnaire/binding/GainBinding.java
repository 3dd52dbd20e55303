/*
 * Gives typed access to the views of layout mdr_questionnaire_frag_gain. Either inflate overload
 * inflates the layout and delegates to bind, which fetches six descendants in declaration order.
 * It constructs the binding only when every one exists and otherwise throws NullPointerException
 * naming the first missing id. The fields are final and set once by the private constructor.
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

public final class GainBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind only ever searches beneath it.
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

  private GainBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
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
   * Convenience form with no parent: the root is left detached and receives no parent-generated
   * layout params.
   */
  @NonNull
  public static GainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached and then calling addView lets layout params come from parent while
    // attachment stays optional; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_questionnaire_frag_gain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      id = R.id.btn_next;
      // A view of another type at this id fails with ClassCastException on assignment rather than
      // with the missing-view error.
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

      // Only reached when no lookup broke out; assumes the layout root is a ConstraintLayout.
      return new GainBinding((ConstraintLayout) rootView, btnNext, ivBack, ivEgg, rvOptions, tvPop,
          tvTips);
    }
    // Example: with rv_options absent, the first three lookups pass and id stays rv_options. The
    // message then reads "Missing required view with ID: " plus its full resource name, ending
    // ":id/rv_options".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
