/*
 * Wraps the item layout for a single memory bottle: a bottle image, an icon text view and a mat
 * image under a ConstraintLayout root. Both inflate overloads end in bind. bind looks up each
 * child by id and builds the binding only when all three are found. Otherwise it throws a
 * NullPointerException naming the first missing id. Callers read the public fields after that and
 * cannot reassign them, since every field is final.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.record.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MemoryBottleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivBottle;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final ImageView ivMat;

  private MemoryBottleItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivBottle, @NonNull TextView tvIcon, @NonNull ImageView ivMat) {
    this.rootLayout = rootLayout;
    this.ivBottle = ivBottle;
    this.tvIcon = tvIcon;
    this.ivMat = ivMat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MemoryBottleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemoryBottleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the parent supply layout params to the
    // root without adding it. The root is added below only when asked, and attachToParent true
    // with a null parent throws on addView.
    View root = inflater.inflate(R.layout.mdr_record_item_memory_bottle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemoryBottleItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_bottle;
      ImageView ivBottle = ViewBindings.findChildViewById(rootView, id);
      if (ivBottle == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      TextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.iv_mat;
      ImageView ivMat = ViewBindings.findChildViewById(rootView, id);
      if (ivMat == null) {
        break missingId;
      }

      return new MemoryBottleItemBinding((ConstraintLayout) rootView, ivBottle, tvIcon, ivMat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
