/*
 * Binds the single-photo page layout, a FrameLayout holding a progress image and a BigImageView,
 * to typed fields. Both inflate overloads inflate without attaching and then call bind. bind finds
 * the two children in order and throws a NullPointerException naming the first missing ID.
 */
package picview.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.piasy.biv.view.BigImageView;
import com.quanetia.xindao.picview.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PicviewItemPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final BigImageView pvImage;

  private PicviewItemPhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivProgress,
      @NonNull BigImageView pvImage) {
    this.rootView = rootView;
    this.ivProgress = ivProgress;
    this.pvImage = pvImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicviewItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicviewItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true the view is added
    // afterwards, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.mdr_picview_item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicviewItemPhotoBinding bind(@NonNull View rootView) {
    // Holds the last ID looked up, so the error path below can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_progress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.pv_image;
      BigImageView pvImage = ViewBindings.findChildViewById(rootView, id);
      if (pvImage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check.
      return new PicviewItemPhotoBinding((FrameLayout) rootView, ivProgress, pvImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
