/*
 * Binds the key question layout, a header image and a question text under a LipShowAnimLayout root
 * that doubles as the container field. The inflate overloads inflate the layout and pass its root
 * to bind. bind looks up the two children, casts the root in between, and only then builds the
 * binding.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.text.ThinBoldTextView;
import com.quanetia.xindao.feature.views.widgets.LipShowAnimLayout;

/**
 * Holds the views of R.layout.mdr_bratatro_frag_keyquestion, whose root is a LipShowAnimLayout
 * rather than a ConstraintLayout.
 */
public final class KeyQuestionBinding implements ViewBinding {
  @NonNull
  private final LipShowAnimLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  /**
   * Same object as rootView, taken by casting the root rather than by id.
   */
  @NonNull
  public final LipShowAnimLayout container;

  @NonNull
  public final ThinBoldTextView tvQuestion;

  private KeyQuestionBinding(@NonNull LipShowAnimLayout rootView, @NonNull ImageView ivHeader,
      @NonNull LipShowAnimLayout container, @NonNull ThinBoldTextView tvQuestion) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.container = container;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LipShowAnimLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; addView below attaches it, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_keyquestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyQuestionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      // Once iv_header is found, a root of any other type throws ClassCastException here, before
      // tv_question is checked.
      LipShowAnimLayout container = (LipShowAnimLayout) rootView;

      id = R.id.tv_question;
      ThinBoldTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The root is cast again here, so getRoot and container return the same instance.
      return new KeyQuestionBinding((LipShowAnimLayout) rootView, ivHeader, container, tvQuestion);
    }
    // The resource name of the failed id makes the message readable, for example ending in
    // id/tv_question when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
