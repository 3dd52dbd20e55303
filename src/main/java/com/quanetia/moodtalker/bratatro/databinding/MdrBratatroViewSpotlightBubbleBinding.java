/*
 * Binds the spotlight bubble layout, which has a single required RTextView child and is inflated
 * straight into a parent the caller supplies. inflate attaches the content to that parent and
 * binds against it. bind either returns a binding holding the text view or throws a
 * NullPointerException naming the missing id.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RTextView;

public final class MdrBratatroViewSpotlightBubbleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RTextView tvContent;

  private MdrBratatroViewSpotlightBubbleBinding(@NonNull View rootView,
      @NonNull RTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrBratatroViewSpotlightBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent", since it is both the attach target and
    // the search root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content is attached to parent here, so the binding's root is parent itself, not a view
    // of this layout.
    inflater.inflate(R.layout.mdr_bratatro_view_spotlight_bubble, parent);
    return MdrBratatroViewSpotlightBubbleBinding.bind(parent);
  }

  @NonNull
  public static MdrBratatroViewSpotlightBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      RTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new MdrBratatroViewSpotlightBubbleBinding(rootView, tvContent);
    }
    // There is only one lookup, so reaching this line always means tv_content was not found under
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
