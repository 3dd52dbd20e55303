/*
 * Binds the weekly words layout, exposing its animated image view and its edge-transparent
 * container as fields. inflate attaches the layout to the given parent and binds against that
 * parent. bind checks both child IDs in order and throws with the name of the first one not found,
 * so both fields are non-null on any returned instance.
 */
package com.quanetia.moodtalker.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.record.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.feature.views.widgets.EdgeTransparentView;

public final class MdrRecordViewWeeklyWordsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AssetsSVGAImageView asiUser;

  @NonNull
  public final EdgeTransparentView flUser;

  private MdrRecordViewWeeklyWordsBinding(@NonNull View rootView,
      @NonNull AssetsSVGAImageView asiUser, @NonNull EdgeTransparentView flUser) {
    this.rootView = rootView;
    this.asiUser = asiUser;
    this.flUser = flUser;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrRecordViewWeeklyWordsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag adds the children to parent, which is why parent,
    // not a new view, is passed to bind.
    inflater.inflate(R.layout.mdr_record_view_weekly_words, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrRecordViewWeeklyWordsBinding bind(@NonNull View rootView) {
    // Holds the ID being searched so the failure path after the block can report exactly which
    // view was missing.
    int id;
    missingId: {
      id = R.id.asi_user;
      AssetsSVGAImageView asiUser = ViewBindings.findChildViewById(rootView, id);
      if (asiUser == null) {
        break missingId;
      }

      id = R.id.fl_user;
      EdgeTransparentView flUser = ViewBindings.findChildViewById(rootView, id);
      if (flUser == null) {
        break missingId;
      }

      return new MdrRecordViewWeeklyWordsBinding(rootView, asiUser, flUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
