/*
 * Binds the mdr_vip_act_main layout: inflate builds the view tree and passes its root to bind,
 * which finds the fragment container below the root and wraps both in a holder with final fields.
 * The root FrameLayout is exposed twice, through getRoot and through contentRoot, and both are the
 * same instance. If frag_content is absent, bind throws NullPointerException naming that resource.
 */
package app.vip.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.quanetia.xindao.vip.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MdrVipActMainBinding implements ViewBinding {
  
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentRoot;

  @NonNull
  public final FragmentContainerView fragContent;

  private MdrVipActMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentRoot,
      @NonNull FragmentContainerView fragContent) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.fragContent = fragContent;
  }

  
  @NonNull
  public static MdrVipActMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  
  @NonNull
  public static MdrVipActMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters. Attaching is done by hand
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mdr_vip_act_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  
  @NonNull
  public static MdrVipActMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // This is the same object as the root, cast first, so a root that is not a FrameLayout fails
      // with ClassCastException before any lookup.
      FrameLayout contentRoot = (FrameLayout) rootView;

      id = R.id.frag_content;
      FragmentContainerView fragContent = ViewBindings.findChildViewById(rootView, id);
      if (fragContent == null) {
        break missingId;
      }

      return new MdrVipActMainBinding((FrameLayout) rootView, contentRoot, fragContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
