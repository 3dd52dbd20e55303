/*
 * Gives typed access to the six views of the about layout, so callers need no repeated id lookups.
 * Both inflate overloads end in bind, which resolves the views in a fixed order and builds the
 * binding only if every lookup succeeds; otherwise it throws, naming the first id it could not
 * find. All fields are final and set once, so a binding never changes after bind returns.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.mine.R;
import com.quanetia.widgets.text.TextImageSizeView;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AboutFragBinding implements ViewBinding {
  /**
   * Private, so getRoot is the only way to reach it; it is the same view that was handed to bind.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextImageSizeView itemDeal;

  @NonNull
  public final TextImageSizeView itemPrivacy;

  @NonNull
  public final TextImageSizeView itemRefer;

  @NonNull
  public final RImageView ivLogo;

  @NonNull
  public final RTextView tvUpdate;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private AboutFragBinding(@NonNull ConstraintLayout root, @NonNull TextImageSizeView itemDeal,
      @NonNull TextImageSizeView itemPrivacy, @NonNull TextImageSizeView itemRefer,
      @NonNull RImageView ivLogo, @NonNull RTextView tvUpdate, @NonNull TextView tvVersion) {
    this.root = root;
    this.itemDeal = itemDeal;
    this.itemPrivacy = itemPrivacy;
    this.itemRefer = itemRefer;
    this.ivLogo = ivLogo;
    this.tvUpdate = tvUpdate;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Passes no parent, so no container supplies layout params and nothing is attached.
   */
  @NonNull
  public static AboutFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, so the parent only supplies layout params and addView does
   * the attaching; when attachToParent is true, parent must be non-null or addView fails.
   */
  @NonNull
  public static AboutFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_mine_frag_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere from the same layout; rootView is cast to
   * ConstraintLayout only after all six lookups succeed.
   */
  @NonNull
  public static AboutFragBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.item_deal;
      TextImageSizeView itemDeal = ViewBindings.findChildViewById(rootView, id);
      if (itemDeal == null) {
        break missingId;
      }

      id = R.id.item_privacy;
      TextImageSizeView itemPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacy == null) {
        break missingId;
      }

      id = R.id.item_refer;
      TextImageSizeView itemRefer = ViewBindings.findChildViewById(rootView, id);
      if (itemRefer == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      RImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_update;
      RTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new AboutFragBinding((ConstraintLayout) rootView, itemDeal, itemPrivacy, itemRefer,
          ivLogo, tvUpdate, tvVersion);
    }
    // Turns the int id into its resource name, so a failure at tv_update reports the
    // package:id/tv_update name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
