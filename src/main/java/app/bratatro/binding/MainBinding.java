/*
 * Binds mdr_bratatro_frag_main under a FrameLayout root. Its fields are two AssetsSVGAImageView
 * views, a start ImageView, four FragmentContainerView slots and an AutoFixedImageView. inflate
 * optionally attaches the inflated root to a parent and passes it to bind. bind looks up each id
 * in turn and either fills every field through the private constructor or throws, naming the first
 * absent id.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.feature.views.widgets.AutoFixedImageView;

/**
 * Holds the views of mdr_bratatro_frag_main; the four FragmentContainerView fields are only
 * containers, and bind checks that each exists but not what it hosts.
 */
public final class MainBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as FrameLayout because bind casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AssetsSVGAImageView asiDismiss1;

  @NonNull
  public final AssetsSVGAImageView asiDismiss2;

  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final FragmentContainerView fragBalance;

  @NonNull
  public final FragmentContainerView fragMeeting;

  @NonNull
  public final FragmentContainerView fragPostcard;

  @NonNull
  public final FragmentContainerView fragWelcome;

  @NonNull
  public final AutoFixedImageView ivBg;

  /**
   * Private. The four FragmentContainerView parameters are adjacent, so reordering the arguments
   * in bind would still compile yet swap the balance, meeting, postcard and welcome slots.
   */
  private MainBinding(@NonNull FrameLayout rootView, @NonNull AssetsSVGAImageView asiDismiss1,
      @NonNull AssetsSVGAImageView asiDismiss2, @NonNull ImageView btnStart,
      @NonNull FragmentContainerView fragBalance, @NonNull FragmentContainerView fragMeeting,
      @NonNull FragmentContainerView fragPostcard, @NonNull FragmentContainerView fragWelcome,
      @NonNull AutoFixedImageView ivBg) {
    this.rootView = rootView;
    this.asiDismiss1 = asiDismiss1;
    this.asiDismiss2 = asiDismiss2;
    this.btnStart = btnStart;
    this.fragBalance = fragBalance;
    this.fragMeeting = fragMeeting;
    this.fragPostcard = fragPostcard;
    this.fragWelcome = fragWelcome;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so root is the layout's top view; attachment, if asked for,
    // happens next.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_main, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id for the error message.
    int id;
    // Breaking out leaves id at the failed lookup; falling through to the return means all eight
    // children exist.
    missingId: {
      id = R.id.asi_dismiss1;
      AssetsSVGAImageView asiDismiss1 = ViewBindings.findChildViewById(rootView, id);
      if (asiDismiss1 == null) {
        break missingId;
      }

      id = R.id.asi_dismiss2;
      AssetsSVGAImageView asiDismiss2 = ViewBindings.findChildViewById(rootView, id);
      if (asiDismiss2 == null) {
        break missingId;
      }

      id = R.id.btn_start;
      ImageView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.frag_balance;
      FragmentContainerView fragBalance = ViewBindings.findChildViewById(rootView, id);
      if (fragBalance == null) {
        break missingId;
      }

      id = R.id.frag_meeting;
      FragmentContainerView fragMeeting = ViewBindings.findChildViewById(rootView, id);
      if (fragMeeting == null) {
        break missingId;
      }

      id = R.id.frag_postcard;
      FragmentContainerView fragPostcard = ViewBindings.findChildViewById(rootView, id);
      if (fragPostcard == null) {
        break missingId;
      }

      id = R.id.frag_welcome;
      FragmentContainerView fragWelcome = ViewBindings.findChildViewById(rootView, id);
      if (fragWelcome == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AutoFixedImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new MainBinding((FrameLayout) rootView, asiDismiss1, asiDismiss2, btnStart,
          fragBalance, fragMeeting, fragPostcard, fragWelcome, ivBg);
    }
    // For example, with asi_dismiss2 missing, the search stops there after finding asi_dismiss1,
    // and the message names asi_dismiss2 only, whatever else is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
