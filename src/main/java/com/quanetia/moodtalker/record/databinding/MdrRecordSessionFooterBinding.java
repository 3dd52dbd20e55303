/*
 * Binds a small layout with a ConstraintLayout root and one required ImageView, reached through
 * inflate or bind; bind throws a NullPointerException naming the id if that child is absent.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;

public final class MdrRecordSessionFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView line;

  private MdrRecordSessionFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView line) {
    this.rootView = rootView;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordSessionFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrRecordSessionFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; any attaching happens
    // on the next line, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_record_session_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrRecordSessionFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break here always means R.id.line was not found, and that name goes
    // into the thrown message.
    missingId: {
      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new MdrRecordSessionFooterBinding((ConstraintLayout) rootView, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
