/*
 * Binds the seven child views of the account information layout to typed final fields. The inflate
 * overloads create the view tree and pass it to bind, which looks up account_base,
 * account_content, account_identity, account_interact, account_property, account_time and tv_time
 * in that order. Lookup stops at the first absent id and ends in an exception naming it, so a
 * binding exists only when all seven views were found. Five fields share one custom menu item
 * type, while accountTime is a FrameLayout and tvTime a TextView.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.mine.R;
import com.quanetia.moodtalker.mine.view.CommonMenuItemView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AccountInfoCollectBinding implements ViewBinding {
  /**
   * Returned as-is by getRoot; it is the same object passed to bind, narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CommonMenuItemView accountBase;

  @NonNull
  public final CommonMenuItemView accountContent;

  @NonNull
  public final CommonMenuItemView accountIdentity;

  @NonNull
  public final CommonMenuItemView accountInteract;

  @NonNull
  public final CommonMenuItemView accountProperty;

  @NonNull
  public final FrameLayout accountTime;

  @NonNull
  public final TextView tvTime;

  /**
   * Reachable only through bind, so each argument here has already passed its null check.
   */
  private AccountInfoCollectBinding(@NonNull ConstraintLayout root,
      @NonNull CommonMenuItemView accountBase, @NonNull CommonMenuItemView accountContent,
      @NonNull CommonMenuItemView accountIdentity, @NonNull CommonMenuItemView accountInteract,
      @NonNull CommonMenuItemView accountProperty, @NonNull FrameLayout accountTime,
      @NonNull TextView tvTime) {
    this.root = root;
    this.accountBase = accountBase;
    this.accountContent = accountContent;
    this.accountIdentity = accountIdentity;
    this.accountInteract = accountInteract;
    this.accountProperty = accountProperty;
    this.accountTime = accountTime;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Equivalent to calling the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static AccountInfoCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches on its own because false is passed; addView runs only when
   * attachToParent is true, and then parent must not be null. With a null parent the root gets no
   * layout params from any container.
   */
  @NonNull
  public static AccountInfoCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_mine_frag_account_info_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup overwrites id before searching, so at the break id still holds the one that
   * failed; for example, if account_interact is absent, the first three views were found and the
   * message names account_interact.
   */
  @NonNull
  public static AccountInfoCollectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.account_base;
      CommonMenuItemView accountBase = ViewBindings.findChildViewById(rootView, id);
      if (accountBase == null) {
        break missingId;
      }

      id = R.id.account_content;
      CommonMenuItemView accountContent = ViewBindings.findChildViewById(rootView, id);
      if (accountContent == null) {
        break missingId;
      }

      id = R.id.account_identity;
      CommonMenuItemView accountIdentity = ViewBindings.findChildViewById(rootView, id);
      if (accountIdentity == null) {
        break missingId;
      }

      id = R.id.account_interact;
      CommonMenuItemView accountInteract = ViewBindings.findChildViewById(rootView, id);
      if (accountInteract == null) {
        break missingId;
      }

      id = R.id.account_property;
      CommonMenuItemView accountProperty = ViewBindings.findChildViewById(rootView, id);
      if (accountProperty == null) {
        break missingId;
      }

      id = R.id.account_time;
      FrameLayout accountTime = ViewBindings.findChildViewById(rootView, id);
      if (accountTime == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens last, so a root of another type passes every id check
      // and then fails here with a ClassCastException.
      return new AccountInfoCollectBinding((ConstraintLayout) rootView, accountBase, accountContent,
          accountIdentity, accountInteract, accountProperty, accountTime, tvTime);
    }
    // getResourceName converts the numeric id into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
