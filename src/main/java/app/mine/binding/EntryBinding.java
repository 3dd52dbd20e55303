/*
 * Binds the entry layout's three image views: a round avatar, a gender icon and a VIP icon. Either
 * inflate overload creates the tree and calls bind, which resolves civ_avatar, iv_gender and
 * iv_vip in order and throws with the first absent id's resource name. A returned binding always
 * holds all three views plus the ConstraintLayout root.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.mine.R;
import com.ruffian.library.widget.RImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EntryBinding implements ViewBinding {
  /**
   * Same object that bind received, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final RImageView ivGender;

  @NonNull
  public final ImageView ivVip;

  /**
   * Only bind calls this, with arguments it has already null-checked.
   */
  private EntryBinding(@NonNull ConstraintLayout root, @NonNull CircleImageView civAvatar,
      @NonNull RImageView ivGender, @NonNull ImageView ivVip) {
    this.root = root;
    this.civAvatar = civAvatar;
    this.ivGender = ivGender;
    this.ivVip = ivVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Delegates with a null parent and no attaching, so the new view has no layout params from a
   * container.
   */
  @NonNull
  public static EntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach; addView does that when attachToParent is true, which
   * requires parent to be non-null.
   */
  @NonNull
  public static EntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_mine_frag_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups search the children of rootView; rootView is cast to ConstraintLayout only after
   * all three are found.
   */
  @NonNull
  public static EntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.civ_avatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gender;
      RImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      return new EntryBinding((ConstraintLayout) rootView, civAvatar, ivGender, ivVip);
    }
    // Names the failing id, for example iv_vip if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
