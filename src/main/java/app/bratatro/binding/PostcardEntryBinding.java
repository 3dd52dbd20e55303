/*
 * Binds the postcard-entry layout, whose ConstraintLayout root serves as both the root and the
 * container field. bind then requires three ImageView children by id before building the holder.
 * The inflate overloads create the tree and route it through bind, so both inflating and binding
 * an existing view go through the same checks.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.bratatro.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PostcardEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivPostcard;

  @NonNull
  public final ImageView ivShareNew;

  /**
   * root and container receive the same view from bind.
   */
  private PostcardEntryBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container,
      @NonNull ImageView ivNew, @NonNull ImageView ivPostcard, @NonNull ImageView ivShareNew) {
    this.root = root;
    this.container = container;
    this.ivNew = ivNew;
    this.ivPostcard = ivPostcard;
    this.ivShareNew = ivShareNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PostcardEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned view is the layout root, then attaches it with
   * addView only when asked; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static PostcardEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_postcard_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostcardEntryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still held in 'id'.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // while id is still unset. This compiles because every break follows an assignment to id.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_new;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.iv_postcard;
      ImageView ivPostcard = ViewBindings.findChildViewById(rootView, id);
      if (ivPostcard == null) {
        break missingId;
      }

      id = R.id.iv_share_new;
      ImageView ivShareNew = ViewBindings.findChildViewById(rootView, id);
      if (ivShareNew == null) {
        break missingId;
      }

      return new PostcardEntryBinding((ConstraintLayout) rootView, container, ivNew, ivPostcard,
          ivShareNew);
    }
    // Example: with iv_new and iv_postcard found but iv_share_new absent, id holds
    // R.id.iv_share_new, and the NullPointerException message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
