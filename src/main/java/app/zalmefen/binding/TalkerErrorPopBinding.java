/*
 * Binds the error popup layout: a LinearLayout root holding a retry Button and a ThinBoldTextView
 * for the message. inflate produces the view tree and delegates to bind. bind checks btn_retry
 * before tv_msg and throws a NullPointerException naming the first id that is absent, so a layout
 * lacking both reports btn_retry.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.widgets.text.ThinBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of mdr_zalmefen_pop_talker_error. Here btn_retry is a Button, while the gacha
 * result layout binds the same id as a LinearLayout. Each lookup only sees its own layout.
 */
public final class TalkerErrorPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ThinBoldTextView tvMsg;

  private TalkerErrorPopBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetry,
      @NonNull ThinBoldTextView tvMsg) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TalkerErrorPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TalkerErrorPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies only layout params for the root, and attaching happens just below.
    // Calling with attachToParent true and a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.mdr_zalmefen_pop_talker_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TalkerErrorPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      ThinBoldTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. Any other root type throws ClassCastException only
      // after both lookups have passed.
      return new TalkerErrorPopBinding((LinearLayout) rootView, btnRetry, tvMsg);
    }
    // This is reached only through a break, with id left at whichever id's lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
