/*
 * Gives typed access to the views of R.layout.mdr_bratatro_frag_report_prologue: its
 * ConstraintLayout root, a Space and a TextView. Both inflate overloads end in bind, which builds
 * the binding or throws NullPointerException naming the first child id it could not find.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

public final class ReportPrologueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Space spaceUser;

  @NonNull
  public final TextView tvPrologue;

  private ReportPrologueBinding(@NonNull ConstraintLayout root, @NonNull Space spaceUser,
      @NonNull TextView tvPrologue) {
    this.root = root;
    this.spaceUser = spaceUser;
    this.tvPrologue = tvPrologue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReportPrologueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportPrologueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns this layout's root. addView below attaches it
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_report_prologue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportPrologueBinding bind(@NonNull View rootView) {
    // Look up every required child; break out with the id of the first one missing.
    int id;
    // A null lookup breaks out with id set to that child, so if both children are missing, only
    // space_user is named.
    missingId: {
      id = R.id.space_user;
      Space spaceUser = ViewBindings.findChildViewById(rootView, id);
      if (spaceUser == null) {
        break missingId;
      }

      id = R.id.tv_prologue;
      TextView tvPrologue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrologue == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ReportPrologueBinding((ConstraintLayout) rootView, spaceUser, tvPrologue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
