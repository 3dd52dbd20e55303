/*
 * Holds the eleven child views of the calendar screen layout so a screen can reach them without
 * repeated lookups: images, labels, a scroll view, a frame container, a MultiFadeTextView and a
 * LifePlanCalendarView. The two inflate overloads load the layout and pass the root to bind. bind
 * resolves every child by id, throws on the first absent one, and otherwise builds the instance.
 * All references are final and set only by the private constructor, so a binding stays tied to the
 * view tree it was made from.
 */
package com.quanetia.xindao.lifeplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.xindao.feature.views.MultiFadeTextView;
import com.quanetia.xindao.lifeplan.LifePlanCalendarView;
import com.quanetia.xindao.lifeplan.R;

public final class MdrLifeplanFragCalendarBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, as the ViewBinding interface requires; it is the
   * same view that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView bgIv;

  @NonNull
  public final FrameLayout contentLinear;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView reward;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView star1Iv;

  @NonNull
  public final ImageView star2Iv;

  @NonNull
  public final TextView titleTimeTv;

  @NonNull
  public final MultiFadeTextView titleTv;

  @NonNull
  public final LifePlanCalendarView weekView1;

  private MdrLifeplanFragCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull ImageView bgIv, @NonNull FrameLayout contentLinear,
      @NonNull TextView descTv, @NonNull TextView reward, @NonNull ScrollView scrollView,
      @NonNull ImageView star1Iv, @NonNull ImageView star2Iv, @NonNull TextView titleTimeTv,
      @NonNull MultiFadeTextView titleTv, @NonNull LifePlanCalendarView weekView1) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bgIv = bgIv;
    this.contentLinear = contentLinear;
    this.descTv = descTv;
    this.reward = reward;
    this.scrollView = scrollView;
    this.star1Iv = star1Iv;
    this.star2Iv = star2Iv;
    this.titleTimeTv = titleTimeTv;
    this.titleTv = titleTv;
    this.weekView1 = weekView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrLifeplanFragCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MdrLifeplanFragCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root itself rather than the
    // parent. When asked, the root is added to the parent afterwards, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.mdr_lifeplan_frag_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MdrLifeplanFragCalendarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Each lookup searches the descendants of rootView by id. A view found under an id but of
      // another class fails with ClassCastException at the assignment, not with the
      // NullPointerException below.
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bgIv;
      ImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.contentLinear;
      FrameLayout contentLinear = ViewBindings.findChildViewById(rootView, id);
      if (contentLinear == null) {
        break missingId;
      }

      id = R.id.descTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.reward;
      TextView reward = ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.star1Iv;
      ImageView star1Iv = ViewBindings.findChildViewById(rootView, id);
      if (star1Iv == null) {
        break missingId;
      }

      id = R.id.star2Iv;
      ImageView star2Iv = ViewBindings.findChildViewById(rootView, id);
      if (star2Iv == null) {
        break missingId;
      }

      id = R.id.titleTimeTv;
      TextView titleTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTimeTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      MultiFadeTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.weekView1;
      LifePlanCalendarView weekView1 = ViewBindings.findChildViewById(rootView, id);
      if (weekView1 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new MdrLifeplanFragCalendarBinding((ConstraintLayout) rootView, backIv, bgIv,
          contentLinear, descTv, reward, scrollView, star1Iv, star2Iv, titleTimeTv, titleTv,
          weekView1);
    }
    // id still holds the failed lookup, e.g. R.id.reward if the first four were found;
    // getResourceName turns it into package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
