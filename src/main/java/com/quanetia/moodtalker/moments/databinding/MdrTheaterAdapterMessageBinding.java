/*
 * Wraps the mdr_theater_adapter_message layout, whose root element is itself a
 * TheaterMessageItemView, with no children to look up. inflate creates the view and hands it to
 * bind, which only checks and casts it, so getRoot and theaterItemView refer to the same object.
 */
package com.quanetia.moodtalker.moments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanetia.moodtalker.moments.R;
import com.quanetia.moodtalker.moments.theater.TheaterMessageItemView;

public final class MdrTheaterAdapterMessageBinding implements ViewBinding {
  @NonNull
  private final TheaterMessageItemView rootView;

  @NonNull
  public final TheaterMessageItemView theaterItemView;

  private MdrTheaterAdapterMessageBinding(@NonNull TheaterMessageItemView rootView,
      @NonNull TheaterMessageItemView theaterItemView) {
    this.rootView = rootView;
    this.theaterItemView = theaterItemView;
  }

  @Override
  @NonNull
  public TheaterMessageItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrTheaterAdapterMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrTheaterAdapterMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_theater_adapter_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrTheaterAdapterMessageBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this explicit check turns a null argument into an
    // immediate exception named "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    TheaterMessageItemView theaterItemView = (TheaterMessageItemView) rootView;

    return new MdrTheaterAdapterMessageBinding((TheaterMessageItemView) rootView, theaterItemView);
  }
}
