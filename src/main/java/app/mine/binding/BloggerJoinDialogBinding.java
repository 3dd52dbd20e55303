/*
 * Binds the mdr_mine_dialog_blogger_join layout, exposing its join button, image, description
 * text, title and background as typed fields. inflate creates the views and passes the root to
 * bind, which checks the five IDs in a fixed order and throws on the first missing one, so the
 * binding is built only when all are present.
 */
package app.mine.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.mine.R;
import com.quanetia.widgets.text.ThinBoldTextView;
import com.ruffian.library.widget.RView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BloggerJoinDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView joinButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final ThinBoldTextView title;

  @NonNull
  public final RView background;

  private BloggerJoinDialogBinding(@NonNull ConstraintLayout root, @NonNull ImageView joinButton,
      @NonNull ImageView image, @NonNull AppCompatTextView description, @NonNull ThinBoldTextView title,
      @NonNull RView background) {
    this.root = root;
    this.joinButton = joinButton;
    this.image = image;
    this.description = description;
    this.title = title;
    this.background = background;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BloggerJoinDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloggerJoinDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only supplies layout params, and the inflated root is the
    // returned view, which bind then expects to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.mdr_mine_dialog_blogger_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloggerJoinDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view, so only the
    // first absent view is reported; for example, if btn_join exists but iv_image does not, the
    // message names iv_image's resource entry.
    missingId: {
      id = R.id.btn_join;
      ImageView joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ThinBoldTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_back;
      RView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views.
      return new BloggerJoinDialogBinding((ConstraintLayout) rootView, joinButton, image,
          description, title, background);
    }
    // getResourceName turns the numeric id into its package, type and entry name, so the error
    // text names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
