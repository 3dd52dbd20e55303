/*
 * Binds the memory item layout: a ConstraintLayout root with a bottle image, icon text, a Space,
 * an AssetsSVGAImageView and a name text. inflate builds the view tree and passes its root to
 * bind, which fetches each child by id in a fixed order and stops at the first absent one. The
 * root itself is exposed twice, as getRoot and as container.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.record.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MemoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivBottle;

  @NonNull
  public final TextView tvIcon;

  @NonNull
  public final Space spaceIcon;

  @NonNull
  public final AssetsSVGAImageView svgaIcon;

  @NonNull
  public final TextView tvName;

  private MemoryItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout container, @NonNull ImageView ivBottle, @NonNull TextView tvIcon,
      @NonNull Space spaceIcon, @NonNull AssetsSVGAImageView svgaIcon, @NonNull TextView tvName) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.ivBottle = ivBottle;
    this.tvIcon = tvIcon;
    this.spaceIcon = spaceIcon;
    this.svgaIcon = svgaIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MemoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater, so a parent only shapes layout params. The
    // view joins the parent on the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_record_item_memory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemoryItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // container is the root cast, not a looked-up child, so it cannot be missing. A root that is
      // not a ConstraintLayout throws ClassCastException here before any id check.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      id = R.id.space_icon;
      Space spaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaceIcon == null) {
        break missingId;
      }

      id = R.id.svga_icon;
      AssetsSVGAImageView svgaIcon = ViewBindings.findChildViewById(rootView, id);
      if (svgaIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new MemoryItemBinding((ConstraintLayout) rootView, container, ivBottle, tvIcon,
          spaceIcon, svgaIcon, tvName);
    }
    // id still holds the last value assigned before the break. For example, when space_icon is
    // absent it is R.id.space_icon, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
