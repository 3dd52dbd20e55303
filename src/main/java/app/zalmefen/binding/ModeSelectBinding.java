/*
 * Wraps an inflated R.layout.mdr_zalmefen_frag_mode_select tree rooted at a FrameLayout and
 * exposes its eleven required children as final fields. Both inflate overloads end in the
 * three-argument form. That form inflates without attaching, optionally adds the root to parent
 * itself, and then hands the root to bind. bind looks up each child by id in a fixed order and
 * throws at the first absent one; otherwise it builds the instance through the private
 * constructor. Nothing is cached, so every call yields a new binding over the tree it was given.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.widgets.text.TextImageSizeView;
import com.ruffian.library.widget.RFrameLayout;

/**
 * Typed handle on the views of R.layout.mdr_zalmefen_frag_mode_select; every public field is
 * non-null once built, since bind() refuses to construct it otherwise.
 */
public final class ModeSelectBinding implements ViewBinding {
  /**
   * Set from the rootView passed to bind after a cast to FrameLayout, and handed out only through
   * getRoot.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnPick;

  @NonNull
  public final RFrameLayout flBrief;

  @NonNull
  public final FrameLayout flRmind;

  @NonNull
  public final FrameLayout flStartalk;

  @NonNull
  public final ImageView ivRmind;

  @NonNull
  public final ImageView ivRmindSel;

  @NonNull
  public final ImageView ivStartalk;

  @NonNull
  public final ImageView ivStartalkSel;

  @NonNull
  public final TextImageSizeView tvBalance;

  @NonNull
  public final AppCompatTextView tvBrief;

  /**
   * Private, so bind is the only construction path and each argument has already passed its null
   * check there.
   */
  private ModeSelectBinding(@NonNull FrameLayout root, @NonNull ImageView btnBack,
      @NonNull Button btnPick, @NonNull RFrameLayout flBrief, @NonNull FrameLayout flRmind,
      @NonNull FrameLayout flStartalk, @NonNull ImageView ivRmind, @NonNull ImageView ivRmindSel,
      @NonNull ImageView ivStartalk, @NonNull ImageView ivStartalkSel,
      @NonNull TextImageSizeView tvBalance, @NonNull AppCompatTextView tvBrief) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnPick = btnPick;
    this.flBrief = flBrief;
    this.flRmind = flRmind;
    this.flStartalk = flStartalk;
    this.ivRmind = ivRmind;
    this.ivRmindSel = ivRmindSel;
    this.ivStartalk = ivStartalk;
    this.ivStartalkSel = ivStartalkSel;
    this.tvBalance = tvBalance;
    this.tvBrief = tvBrief;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and stays detached, so the
    // caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // parent while leaving the attach decision to the next step.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_mode_select, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing the exception is thrown even though
    // the root is already inside parent.
    return bind(root);
  }

  /**
   * findChildViewById is generic, so each result is cast to the local's declared type. A view of
   * the wrong class under an id therefore throws ClassCastException, while an absent id goes to
   * the missing-view error below.
   */
  @NonNull
  public static ModeSelectBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Every failed check breaks out of this labelled block with id still set to the id just tried,
    // so only the first missing view in this order is reported. For example, if btn_back exists
    // but btn_pick does not, the second check breaks and the message names btn_pick.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_pick;
      Button btnPick = ViewBindings.findChildViewById(rootView, id);
      if (btnPick == null) {
        break missingId;
      }

      id = R.id.fl_brief;
      RFrameLayout flBrief = ViewBindings.findChildViewById(rootView, id);
      if (flBrief == null) {
        break missingId;
      }

      id = R.id.fl_rmind;
      FrameLayout flRmind = ViewBindings.findChildViewById(rootView, id);
      if (flRmind == null) {
        break missingId;
      }

      id = R.id.fl_startalk;
      FrameLayout flStartalk = ViewBindings.findChildViewById(rootView, id);
      if (flStartalk == null) {
        break missingId;
      }

      id = R.id.iv_rmind;
      ImageView ivRmind = ViewBindings.findChildViewById(rootView, id);
      if (ivRmind == null) {
        break missingId;
      }

      id = R.id.iv_rmind_sel;
      ImageView ivRmindSel = ViewBindings.findChildViewById(rootView, id);
      if (ivRmindSel == null) {
        break missingId;
      }

      id = R.id.iv_startalk;
      ImageView ivStartalk = ViewBindings.findChildViewById(rootView, id);
      if (ivStartalk == null) {
        break missingId;
      }

      id = R.id.iv_startalk_sel;
      ImageView ivStartalkSel = ViewBindings.findChildViewById(rootView, id);
      if (ivStartalkSel == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextImageSizeView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_brief;
      AppCompatTextView tvBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvBrief == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; rootView itself must be a FrameLayout for
      // this cast to pass.
      return new ModeSelectBinding((FrameLayout) rootView, btnBack, btnPick, flBrief, flRmind,
          flStartalk, ivRmind, ivRmindSel, ivStartalk, ivStartalkSel, tvBalance, tvBrief);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // ends in, for example, id/btn_pick rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
