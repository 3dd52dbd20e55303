/*
 * Binds a LinearLayout-rooted list item layout with a single text view for broadcast content,
 * reached through the tvBroadcastContent field. The inflate overloads load the layout and pass its
 * root to bind, which finds the text view and wraps it. If the view is missing, bind throws a
 * NullPointerException naming its id rather than returning a holder.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.moments.R;

public final class MdrMomentsBroadcastItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBroadcastContent;

  private MdrMomentsBroadcastItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBroadcastContent) {
    this.rootView = rootView;
    this.tvBroadcastContent = tvBroadcastContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrMomentsBroadcastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrMomentsBroadcastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the separate addView call below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_moments_broadcast_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrMomentsBroadcastItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.tv_broadcast_content;
      TextView tvBroadcastContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcastContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new MdrMomentsBroadcastItemBinding((LinearLayout) rootView, tvBroadcastContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
