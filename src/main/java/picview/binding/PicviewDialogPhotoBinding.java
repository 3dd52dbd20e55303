/*
 * Binds the photo dialog layout to typed view references, either by inflating it or by wrapping an
 * already inflated root. Both inflate overloads end in bind, which looks up each required child by
 * ID in a fixed order. It constructs the binding only when all ten children are found. At the
 * first absent ID it stops and throws a NullPointerException naming that resource, so removing or
 * renaming any of these IDs in the layout fails at bind time. The root must be a FrameLayout,
 * since bind casts it directly.
 */
package picview.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.xindao.picview.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PicviewDialogPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivDialogMenu;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final RLinearLayout llDownload;

  @NonNull
  public final RTextView tvDel;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSource;

  /**
   * Typed only as View, so any view class in the layout with this ID is accepted.
   */
  @NonNull
  public final View vCoverTop;

  @NonNull
  public final ViewPager2 vpImages;

  private PicviewDialogPhotoBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView ivDialogMenu, @NonNull ImageView ivDownload, @NonNull RLinearLayout llDownload,
      @NonNull RTextView tvDel, @NonNull TextView tvIndicator, @NonNull TextView tvSize, @NonNull TextView tvSource,
      @NonNull View vCoverTop, @NonNull ViewPager2 vpImages) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.ivDialogMenu = ivDialogMenu;
    this.ivDownload = ivDownload;
    this.llDownload = llDownload;
    this.tvDel = tvDel;
    this.tvIndicator = tvIndicator;
    this.tvSize = tvSize;
    this.tvSource = tvSource;
    this.vCoverTop = vCoverTop;
    this.vpImages = vpImages;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicviewDialogPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicviewDialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the view is added afterwards, so the returned root is the inflated
    // view rather than the parent. The parent must be non-null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.mdr_picview_dialog_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicviewDialogPhotoBinding bind(@NonNull View rootView) {
    // Keeps the ID currently being looked up, so that after a break it names the first child not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below. A successful
    // pass never reaches that path, because the block ends in a return.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_dialog_menu;
      ImageView ivDialogMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogMenu == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ll_download;
      RLinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.tv_del;
      RTextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.v_cover_top;
      View vCoverTop = ViewBindings.findChildViewById(rootView, id);
      if (vCoverTop == null) {
        break missingId;
      }

      id = R.id.vp_images;
      ViewPager2 vpImages = ViewBindings.findChildViewById(rootView, id);
      if (vpImages == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of any other class throws ClassCastException
      // here.
      return new PicviewDialogPhotoBinding((FrameLayout) rootView, btnBack, ivDialogMenu, ivDownload,
          llDownload, tvDel, tvIndicator, tvSize, tvSource, vCoverTop, vpImages);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
