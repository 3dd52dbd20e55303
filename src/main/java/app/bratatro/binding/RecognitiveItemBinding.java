/*
 * Binds an item layout whose FrameLayout root holds a single AppCompatTextView, exposed as
 * tvRecognitive. inflate creates the tree and hands it to bind, which resolves and checks that one
 * child before building the holder.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.quanetia.moodtalker.bratatro.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecognitiveItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppCompatTextView tvRecognitive;

  private RecognitiveItemBinding(@NonNull FrameLayout root,
      @NonNull AppCompatTextView tvRecognitive) {
    this.root = root;
    this.tvRecognitive = tvRecognitive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecognitiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied by addView after inflating, so the returned binding wraps the item
   * root; a true flag with a null parent throws NullPointerException.
   */
  @NonNull
  public static RecognitiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_bratatro_item_recognitive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecognitiveItemBinding bind(@NonNull View rootView) {
    // With only one required view, no labeled block is needed. id is set once and the null check
    // throws at once, with the message "Missing required view with ID: " followed by the resource
    // name of tv_recognitive.
    int id = R.id.tv_recognitive;
    AppCompatTextView tvRecognitive = ViewBindings.findChildViewById(rootView, id);
    if (tvRecognitive == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast runs only after the child is found, so a root that is not a FrameLayout throws
    // ClassCastException here.
    return new RecognitiveItemBinding((FrameLayout) rootView, tvRecognitive);
  }
}
