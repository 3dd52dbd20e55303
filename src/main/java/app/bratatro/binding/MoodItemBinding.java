/*
 * Binds mdr_bratatro_item_mood straight into a caller's parent. inflate attaches the layout's
 * views to parent and then binds parent itself, so getRoot returns that parent. bind needs three
 * ids beneath its root and throws, naming the first one it lacks.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.xindao.feature.views.widgets.CircleProgressView;

/**
 * The root is typed as a plain View because it is whatever parent the caller passed to inflate, or
 * whatever view was passed to bind.
 */
public final class MoodItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleProgressView prPercent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPercent;

  private MoodItemBinding(@NonNull View rootView, @NonNull CircleProgressView prPercent,
      @NonNull TextView tvName, @NonNull TextView tvPercent) {
    this.rootView = rootView;
    this.prPercent = prPercent;
    this.tvName = tvName;
    this.tvPercent = tvPercent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MoodItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime. This check fails early with a message naming
    // parent, instead of a later failure inside inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null. Its return value is
    // ignored; the children are found by binding parent.
    inflater.inflate(R.layout.mdr_bratatro_item_mood, parent);
    // If parent already holds views with these ids, the lookups can return those earlier views
    // rather than the ones just inflated.
    return bind(parent);
  }

  @NonNull
  public static MoodItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id for the error message.
    int id;
    missingId: {
      id = R.id.pr_percent;
      CircleProgressView prPercent = ViewBindings.findChildViewById(rootView, id);
      if (prPercent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      // No cast is needed, since the root is kept as a plain View.
      return new MoodItemBinding(rootView, prPercent, tvName, tvPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
