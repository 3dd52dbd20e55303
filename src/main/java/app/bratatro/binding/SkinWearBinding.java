/*
 * Binds the mdr_bratatro_item_skin_wear layout, a LinearLayout root with two Buttons, an
 * RImageView and a TextView. Callers inflate it or hand an existing root to bind. bind resolves
 * each child by id and throws a NullPointerException naming the first id not found. The Button
 * fields are named btnBuy and btnWear, while their ids are item_buy and item_wear.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SkinWearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from id item_buy, not btn_buy, so searching the layout for the field name will not find
   * it.
   */
  @NonNull
  public final Button btnBuy;

  /**
   * Bound from id item_wear.
   */
  @NonNull
  public final Button btnWear;

  @NonNull
  public final RImageView ivIcon;

  @NonNull
  public final TextView tvName;

  private SkinWearBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuy,
                          @NonNull Button btnWear, @NonNull RImageView ivIcon,
                          @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnWear = btnWear;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @NonNull
  public static SkinWearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkinWearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true; a null parent in
    // that case throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.mdr_bratatro_item_skin_wear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinWearBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // Search order is item_buy, item_wear, iv_icon, tv_name, and id tracks the current one; if
    // item_wear and tv_name are both missing, the message names item_wear.
    missingId: {
      id = R.id.item_buy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.item_wear;
      Button btnWear = ViewBindings.findChildViewById(rootView, id);
      if (btnWear == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // The view with id iv_icon must be an RImageView; a plain ImageView there would fail this
      // assignment with ClassCastException.
      RImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, after all four children are found.
      return new SkinWearBinding((LinearLayout) rootView, btnBuy, btnWear, ivIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind received.
    return rootView;
  }
}
