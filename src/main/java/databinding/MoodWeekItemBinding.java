/*
 * Binds one day cell of a week mood row: a LinearLayout root holding a mood image, a day label and
 * an image for today. bind resolves the three children by id and returns the binding, or throws a
 * NullPointerException naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanetia.moodtalker.record.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MoodWeekItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView ivMood;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final ImageView vToday;

  private MoodWeekItemBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView ivMood,
      @NonNull TextView tvDay, @NonNull ImageView vToday) {
    this.rootLayout = rootLayout;
    this.ivMood = ivMood;
    this.tvDay = tvDay;
    this.vToday = vToday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MoodWeekItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoodWeekItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so a given parent only supplies layout params. The later
    // addView does the attaching and fails if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.mdr_record_item_mood_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoodWeekItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run iv_mood, tv_day, v_today. If both tv_day and v_today are absent, the break
    // happens at tv_day, so only that one is reported.
    missingId: {
      id = R.id.iv_mood;
      ImageView ivMood = ViewBindings.findChildViewById(rootView, id);
      if (ivMood == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.v_today;
      ImageView vToday = ViewBindings.findChildViewById(rootView, id);
      if (vToday == null) {
        break missingId;
      }

      return new MoodWeekItemBinding((LinearLayout) rootView, ivMood, tvDay, vToday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
