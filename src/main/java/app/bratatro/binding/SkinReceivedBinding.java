/*
 * Gives typed access to a button, a RecyclerView and an ImageView in layout
 * R.layout.mdr_bratatro_dialog_skin_received. The inflate overloads build the tree and delegate to
 * bind. bind checks each id in turn and throws, naming the first one it cannot find. The root is
 * cast to ConstraintLayout only once all three are present.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

public final class SkinReceivedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final RecyclerView skinsList;

  /**
   * Its id is R.id.tv_title, but the view is bound as an ImageView. The layout has to declare an
   * ImageView or subclass there, or the cast in bind fails.
   */
  @NonNull
  public final ImageView titleImage;

  private SkinReceivedBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirmButton,
      @NonNull RecyclerView skinsList, @NonNull ImageView titleImage) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.skinsList = skinsList;
    this.titleImage = titleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkinReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller has to add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkinReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here. The later addView attaches the
    // root and needs parent to be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_skin_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinReceivedBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id naming that lookup. So with both rv_skins and tv_title
    // missing, the message names rv_skins, because it is checked first.
    missingId: {
      id = R.id.btn_confirm;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.rv_skins;
      RecyclerView skinsList = ViewBindings.findChildViewById(rootView, id);
      if (skinsList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      return new SkinReceivedBinding((ConstraintLayout) rootView, confirmButton, skinsList,
          titleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
