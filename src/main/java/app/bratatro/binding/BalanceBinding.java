/*
 * Inflates R.layout.mdr_bratatro_frag_balance and holds typed references to its ConstraintLayout
 * root and the two text views tv_balance and tv_gap. Both inflate overloads end in bind, which
 * looks each id up and either builds the holder or throws naming the first id it could not find,
 * so callers get a fully filled object or none.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RTextView;

public final class BalanceBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which is what the ViewBinding interface asks for.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView balanceText;

  @NonNull
  public final TextView gapText;

  private BalanceBinding(@NonNull ConstraintLayout rootView, @NonNull RTextView balanceText,
      @NonNull TextView gapText) {
    this.rootView = rootView;
    this.balanceText = balanceText;
    this.gapText = gapText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from the root's XML
    // attributes; attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_balance;
      RTextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.tv_gap;
      TextView gapText = ViewBindings.findChildViewById(rootView, id);
      if (gapText == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-id message.
      return new BalanceBinding((ConstraintLayout) rootView, balanceText, gapText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
