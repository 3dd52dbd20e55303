/*
 * Binds a layout whose root is itself a FragmentContainerView, so no child lookup is needed. bind
 * casts the root and exposes it both through getRoot and as fragContent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.quanetia.moodtalker.recommend.R;

public final class RecommendFragDetailContentBinding implements ViewBinding {
  @NonNull
  private final androidx.fragment.app.FragmentContainerView rootView;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView fragContent;

  private RecommendFragDetailContentBinding(@NonNull androidx.fragment.app.FragmentContainerView rootView,
      @NonNull FragmentContainerView fragContent) {
    this.rootView = rootView;
    this.fragContent = fragContent;
  }

  @Override
  @NonNull
  public androidx.fragment.app.FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendFragDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendFragDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching. The addView below attaches it only when asked, and
    // then it needs a non-null parent.
    View root = inflater.inflate(R.layout.mdr_recommend_frag_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException with the text rootView for a null argument. Throws
   * ClassCastException if the view is not a FragmentContainerView.
   */
  @NonNull
  public static RecommendFragDetailContentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView fragContent = (FragmentContainerView) rootView;

    // The same object is passed twice, so fragContent and the root always refer to one view.
    return new RecommendFragDetailContentBinding(fragContent, fragContent);
  }
}
