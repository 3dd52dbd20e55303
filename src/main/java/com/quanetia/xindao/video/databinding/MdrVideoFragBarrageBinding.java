/*
 * Binds the barrage layout, whose root is an EdgeTransparentView holding one required
 * AutoScrollView. inflate passes the inflated root to bind, which looks up scr_cmt and either
 * builds the binding or throws a NullPointerException naming that id.
 */
package com.quanetia.xindao.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.feature.views.widgets.EdgeTransparentView;
import com.quanetia.xindao.feature.views.widgets.sortcmt.AutoScrollView;
import com.quanetia.xindao.video.R;

public final class MdrVideoFragBarrageBinding implements ViewBinding {
  @NonNull
  private final EdgeTransparentView rootView;

  @NonNull
  public final AutoScrollView scrCmt;

  private MdrVideoFragBarrageBinding(@NonNull EdgeTransparentView rootView,
      @NonNull AutoScrollView scrCmt) {
    this.rootView = rootView;
    this.scrCmt = scrCmt;
  }

  @Override
  @NonNull
  public EdgeTransparentView getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrVideoFragBarrageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrVideoFragBarrageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as the layout root. A true
    // attachToParent with a null parent fails on addView below.
    View root = inflater.inflate(R.layout.mdr_video_frag_barrage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrVideoFragBarrageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scr_cmt;
      AutoScrollView scrCmt = ViewBindings.findChildViewById(rootView, id);
      if (scrCmt == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not an EdgeTransparentView, even after
      // scr_cmt was found.
      return new MdrVideoFragBarrageBinding((EdgeTransparentView) rootView, scrCmt);
    }
    // Only one id is searched, so any failure here always names scr_cmt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
