/*
 * Binds the small startalk greet layout by finding its four required children under a
 * ConstraintLayout root and keeping them as typed fields. inflate creates the view tree and passes
 * it to bind, which returns the binding only when all four ids resolve. Otherwise it throws with
 * the name of the first missing one.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;

/**
 * Built only through bind, and all its fields are final.
 */
public final class StartalkGreetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivPerfect;

  @NonNull
  public final ImageView ivPopArrow;

  @NonNull
  public final ScrollView sclPop;

  @NonNull
  public final AppCompatTextView tvPop;

  /**
   * Receives views that bind has already checked are non-null.
   */
  private StartalkGreetBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivPerfect,
      @NonNull ImageView ivPopArrow, @NonNull ScrollView sclPop, @NonNull AppCompatTextView tvPop) {
    this.root = root;
    this.ivPerfect = ivPerfect;
    this.ivPopArrow = ivPopArrow;
    this.sclPop = sclPop;
    this.tvPop = tvPop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StartalkGreetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartalkGreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root stays detached here so that inflate returns the layout root itself. Attaching, if
    // asked for, is done right after.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_startalk_greet, parent, false);
    // attachToParent set to true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the four children up in a fixed order, and id tracks the one currently being tried. If,
   * say, scl_pop is missing, the error names scl_pop and tv_pop is never looked up.
   */
  @NonNull
  public static StartalkGreetBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.iv_perfect;
      ImageView ivPerfect = ViewBindings.findChildViewById(rootView, id);
      if (ivPerfect == null) {
        break missingId;
      }

      id = R.id.iv_pop_arrow;
      ImageView ivPopArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPopArrow == null) {
        break missingId;
      }

      id = R.id.scl_pop;
      ScrollView sclPop = ViewBindings.findChildViewById(rootView, id);
      if (sclPop == null) {
        break missingId;
      }

      id = R.id.tv_pop;
      // The lookup returns whatever view has this id, and assigning it here to AppCompatTextView
      // throws ClassCastException if that view is of another type.
      AppCompatTextView tvPop = ViewBindings.findChildViewById(rootView, id);
      if (tvPop == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new StartalkGreetBinding((ConstraintLayout) rootView, ivPerfect, ivPopArrow, sclPop,
          tvPop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
