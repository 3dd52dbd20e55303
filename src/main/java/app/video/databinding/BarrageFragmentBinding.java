/*
 * Binds the barrage fragment layout, whose root is an EdgeTransparentView, to a holder exposing
 * its one required child, the AutoScrollView scrCmt. Callers either inflate the layout through one
 * of the two inflate overloads, which both end in bind, or pass an already inflated root straight
 * to bind, which throws if the child is absent.
 */
package app.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanetia.xindao.feature.views.widgets.EdgeTransparentView;
import com.quanetia.xindao.feature.views.widgets.sortcmt.AutoScrollView;
import com.quanetia.xindao.video.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BarrageFragmentBinding implements ViewBinding {
  @NonNull
  private final EdgeTransparentView rootView;

  @NonNull
  public final AutoScrollView scrCmt;

  private BarrageFragmentBinding(@NonNull EdgeTransparentView rootView,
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
  public static BarrageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarrageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params and the layout
    // root itself comes back for bind; attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_video_frag_barrage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarrageFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump out with id still holding the missing view's id,
    // which becomes a resource name in the exception message.
    missingId: {
      id = R.id.scr_cmt;
      AutoScrollView scrCmt = ViewBindings.findChildViewById(rootView, id);
      if (scrCmt == null) {
        break missingId;
      }

      return new BarrageFragmentBinding((EdgeTransparentView) rootView, scrCmt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
