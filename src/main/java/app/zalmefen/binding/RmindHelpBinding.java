/*
 * Gives typed access to the help layout's single image button. inflate builds the view tree and
 * hands it to bind, which either returns the holder or throws an exception naming the missing id.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanetia.moodtalker.zalmefen.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of mdr_zalmefen_frag_rmind_help. Its root is a FrameLayout and the only required
 * child is btn_rmind_help.
 */
public final class RmindHelpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView helpButton;

  private RmindHelpBinding(@NonNull FrameLayout rootView, @NonNull ImageView helpButton) {
    this.rootView = rootView;
    this.helpButton = helpButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RmindHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RmindHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for the root's layout params, and attaching is done by hand
    // afterwards. For that reason attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_rmind_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RmindHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_rmind_help;
      ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout raises ClassCastException here, after the child lookup
      // has already passed.
      return new RmindHelpBinding((FrameLayout) rootView, helpButton);
    }
    // This is reached only through the break, with id still holding btn_rmind_help.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
