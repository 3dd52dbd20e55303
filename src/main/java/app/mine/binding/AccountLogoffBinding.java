/*
 * Wraps the account logoff layout, whose only bound child is a single menu item view. Inflation
 * goes through bind, which either finds that view by id and builds the binding or throws with the
 * id's resource name.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.mine.R;
import com.quanetia.moodtalker.mine.view.CommonMenuItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountLogoffBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot hands back this same object.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CommonMenuItemView accountLogoff;

  private AccountLogoffBinding(@NonNull ConstraintLayout root,
      @NonNull CommonMenuItemView accountLogoff) {
    this.root = root;
    this.accountLogoff = accountLogoff;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AccountLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root by hand when attachToParent is true, which
   * needs a non-null parent.
   */
  @NonNull
  public static AccountLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_mine_frag_account_logoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one required view there is a single check: absence of account_logoff under rootView ends
   * in the exception below.
   */
  @NonNull
  public static AccountLogoffBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.account_logoff;
      CommonMenuItemView accountLogoff = ViewBindings.findChildViewById(rootView, id);
      if (accountLogoff == null) {
        break missingId;
      }

      return new AccountLogoffBinding((ConstraintLayout) rootView, accountLogoff);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
