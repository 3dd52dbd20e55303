/*
 * Binds the logoff success layout: a confirm Button, a Space, a description, a title and two RView
 * elements. Inflation always passes through bind, which resolves btn_confirm, space_bottom,
 * tv_desc, tv_title, v_back and v_title in order. The first absent id ends the lookup with an
 * exception naming it, so every field of a returned binding refers to a found view. The Space is
 * bound like the other views, so it too must exist in the layout.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.mine.R;
import com.ruffian.library.widget.RView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LogoffSuccessBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RView vBack;

  @NonNull
  public final RView vTitle;

  /**
   * Private; bind supplies the arguments only after each one is found.
   */
  private LogoffSuccessBinding(@NonNull ConstraintLayout root, @NonNull Button btnConfirm,
      @NonNull Space spaceBottom, @NonNull AppCompatTextView tvDesc, @NonNull TextView tvTitle,
      @NonNull RView vBack, @NonNull RView vTitle) {
    this.root = root;
    this.btnConfirm = btnConfirm;
    this.spaceBottom = spaceBottom;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vBack = vBack;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Same as the three-argument overload with a null parent and attachToParent false.
   */
  @NonNull
  public static LogoffSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches because false is passed; when attachToParent is true the root is
   * added with parent.addView, which then needs parent to be non-null.
   */
  @NonNull
  public static LogoffSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_mine_frag_logoff_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six sequential lookups share one id variable; if v_back is absent, the first four views were
   * found and the exception reports v_back.
   */
  @NonNull
  public static LogoffSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_back;
      RView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      id = R.id.v_title;
      RView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all six lookups succeed; a root of another
      // type throws ClassCastException here.
      return new LogoffSuccessBinding((ConstraintLayout) rootView, btnConfirm, spaceBottom, tvDesc,
          tvTitle, vBack, vTitle);
    }
    // The exception text uses the resource name of id, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
