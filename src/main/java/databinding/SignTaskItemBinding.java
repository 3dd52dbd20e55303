/*
 * Binds one sign task item: a ConstraintLayout root with three SignRewardItemView rewards, a day
 * label and three marker views, two of them RView and one plain View. inflate builds the tree and
 * passes its root to bind, which resolves all seven children in declared order. The binding is
 * returned only when every child exists; the first missing one aborts with a NullPointerException
 * naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.record.R;
import com.quanetia.moodtalker.record.widget.SignRewardItemView;
import com.ruffian.library.widget.RView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SignTaskItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final SignRewardItemView rewardNormal;

  @NonNull
  public final SignRewardItemView rewardVip1;

  @NonNull
  public final SignRewardItemView rewardVip2;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final RView vFirst;

  /**
   * Typed as a plain View, unlike vFirst and vThird, so callers only get View members on it.
   */
  @NonNull
  public final View vSecond;

  @NonNull
  public final RView vThird;

  private SignTaskItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull SignRewardItemView rewardNormal, @NonNull SignRewardItemView rewardVip1,
      @NonNull SignRewardItemView rewardVip2, @NonNull TextView tvDay, @NonNull RView vFirst,
      @NonNull View vSecond, @NonNull RView vThird) {
    this.rootLayout = rootLayout;
    this.rewardNormal = rewardNormal;
    this.rewardVip1 = rewardVip1;
    this.rewardVip2 = rewardVip2;
    this.tvDay = tvDay;
    this.vFirst = vFirst;
    this.vSecond = vSecond;
    this.vThird = vThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SignTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach forced to false, a non-null parent only contributes layout params to the root.
    // The addView below attaches it, and attachToParent true with no parent throws there.
    View root = inflater.inflate(R.layout.mdr_record_item_sign_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignTaskItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is assigned before each lookup so that after a break it names the view that failed. With
    // reward_vip2 and v_third both absent, reward_vip2 is reported since it is checked first.
    missingId: {
      id = R.id.reward_normal;
      SignRewardItemView rewardNormal = ViewBindings.findChildViewById(rootView, id);
      if (rewardNormal == null) {
        break missingId;
      }

      id = R.id.reward_vip1;
      SignRewardItemView rewardVip1 = ViewBindings.findChildViewById(rootView, id);
      if (rewardVip1 == null) {
        break missingId;
      }

      id = R.id.reward_vip2;
      SignRewardItemView rewardVip2 = ViewBindings.findChildViewById(rootView, id);
      if (rewardVip2 == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.v_first;
      RView vFirst = ViewBindings.findChildViewById(rootView, id);
      if (vFirst == null) {
        break missingId;
      }

      id = R.id.v_second;
      View vSecond = ViewBindings.findChildViewById(rootView, id);
      if (vSecond == null) {
        break missingId;
      }

      id = R.id.v_third;
      RView vThird = ViewBindings.findChildViewById(rootView, id);
      if (vThird == null) {
        break missingId;
      }

      // The root cast here throws ClassCastException if the item's root is not a ConstraintLayout.
      return new SignTaskItemBinding((ConstraintLayout) rootView, rewardNormal, rewardVip1,
          rewardVip2, tvDay, vFirst, vSecond, vThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
