/*
 * Inflates the layout mdr_zalmefen_frag_home_mode_select into a FrameLayout root and exposes four
 * required children: a FragmentContainerView, an RLinearLayout, a TextView and a ViewPager2. The
 * inflate overloads hand the new tree to bind, which resolves the children in a fixed order and
 * only then calls the private constructor. A missing child aborts with a NullPointerException that
 * names it.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quanetia.moodtalker.zalmefen.R;
import com.ruffian.library.widget.RLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class FragHomeModeSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragBanner;

  @NonNull
  public final RLinearLayout llBalance;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final ViewPager2 vpGames;

  private FragHomeModeSelectBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView fragBanner, @NonNull RLinearLayout llBalance,
      @NonNull TextView tvBalance, @NonNull ViewPager2 vpGames) {
    this.rootView = rootView;
    this.fragBanner = fragBanner;
    this.llBalance = llBalance;
    this.tvBalance = tvBalance;
    this.vpGames = vpGames;
  }

  /**
   * Returns the root with its concrete FrameLayout type, which is narrower than the View required
   * by ViewBinding, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHomeModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHomeModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater does not attach root itself, while parent still supplies layout
    // params. The manual addView below needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_home_mode_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHomeModeSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order frag_banner, ll_balance, tv_balance, vp_games. id always holds the
    // one being searched, so a break reports the first absent view and skips the rest.
    missingId: {
      id = R.id.frag_banner;
      FragmentContainerView fragBanner = ViewBindings.findChildViewById(rootView, id);
      if (fragBanner == null) {
        break missingId;
      }

      id = R.id.ll_balance;
      RLinearLayout llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.vp_games;
      ViewPager2 vpGames = ViewBindings.findChildViewById(rootView, id);
      if (vpGames == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root class throws
      // ClassCastException before construction.
      return new FragHomeModeSelectBinding((FrameLayout) rootView, fragBanner, llBalance, tvBalance,
          vpGames);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
