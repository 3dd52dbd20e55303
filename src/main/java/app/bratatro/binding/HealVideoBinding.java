/*
 * Holds typed references to the views of layout R.layout.mdr_bratatro_frag_heal_video, so callers
 * can skip repeated id lookups. Both inflate methods end in bind, and bind can also be called
 * directly on a root that is already inflated. bind looks up five child ids in a fixed order and
 * builds an instance only when all of them are found. Otherwise it throws, naming the first id it
 * could not find.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

public final class HealVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RImageView coverImage;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final RTextView descText;

  @NonNull
  public final LinearLayout popLayout;

  private HealVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView backImage,
      @NonNull RImageView coverImage, @NonNull LinearLayout popLayout,
      @NonNull Space bottomSpace, @NonNull RTextView descText) {
    this.rootView = rootView;
    this.container = container;
    this.backImage = backImage;
    this.coverImage = coverImage;
    this.popLayout = popLayout;
    this.bottomSpace = bottomSpace;
    this.descText = descText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params. Attaching is
    // left to addView below, which is why attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_heal_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealVideoBinding bind(@NonNull View rootView) {
    int id;
    // Before each null check, the id being looked up is stored in id. A null result breaks out of
    // this block with id still holding that value. The code after the block uses it for the error
    // message.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException, not the missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.ll_pop;
      LinearLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      RTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      return new HealVideoBinding((ConstraintLayout) rootView, container, backImage, coverImage,
          popLayout, bottomSpace, descText);
    }
    // Example: if iv_back is found but iv_cover is not, id still holds R.id.iv_cover, so the
    // message ends with that id's full resource name, in package:id/iv_cover form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
