/*
 * Binds the mdr_travel_part_end layout after it has been inflated straight into a caller's
 * container, so the binding's root is that container. bind looks up the single tv_content child
 * there and throws with its resource name when it is absent.
 */
package com.quanetia.moodtalker.travel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;
import com.ruffian.library.widget.RTextView;

public final class MdrTravelPartEndBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RTextView tvContent;

  private MdrTravelPartEndBinding(@NonNull View rootView, @NonNull RTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrTravelPartEndBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with the message "parent" and nothing is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, so there is no separate root
    // to keep; bind therefore receives parent itself.
    inflater.inflate(R.layout.mdr_travel_part_end, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrTravelPartEndBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_content;
      RTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new MdrTravelPartEndBinding(rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
