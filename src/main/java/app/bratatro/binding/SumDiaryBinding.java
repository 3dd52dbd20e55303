/*
 * Inflates the layout mdr_bratatro_frag_sum_diary and keeps typed references to six views below
 * its ConstraintLayout root: an ImageView, two TextViews, a ScrollView, an AppCompatTextView and
 * an RView. inflate hands the root to bind, which finds the views by id in a fixed order. It
 * builds the binding only if all six are present, else throws a NullPointerException naming the
 * first missing id.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RView;

public final class SumDiaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBottom;

  /**
   * Holds a TextView bound from id iv_empty, so only TextView methods apply to it.
   */
  @NonNull
  public final TextView ivEmpty;

  /**
   * Filled from the view with id scl_poptext, not an id matching the field name.
   */
  @NonNull
  public final ScrollView scrollPopText;

  @NonNull
  public final AppCompatTextView tvDiary;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RView vBack;

  private SumDiaryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBottom,
      @NonNull TextView ivEmpty, @NonNull ScrollView scrollPopText,
      @NonNull AppCompatTextView tvDiary, @NonNull TextView tvTitle, @NonNull RView vBack) {
    this.rootView = rootView;
    this.ivBottom = ivBottom;
    this.ivEmpty = ivEmpty;
    this.scrollPopText = scrollPopText;
    this.tvDiary = tvDiary;
    this.tvTitle = tvTitle;
    this.vBack = vBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SumDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout root that bind expects; a true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_sum_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumDiaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Searched as iv_bottom, iv_empty, scl_poptext, tv_diary, tv_title, v_back; if scl_poptext is
    // absent, id holds its value when the block is left and the last three are not searched.
    missingId: {
      id = R.id.iv_bottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      TextView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.scl_poptext;
      ScrollView sclPoptext = ViewBindings.findChildViewById(rootView, id);
      if (sclPoptext == null) {
        break missingId;
      }

      id = R.id.tv_diary;
      AppCompatTextView tvDiary = ViewBindings.findChildViewById(rootView, id);
      if (tvDiary == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_back;
      RView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; another root type throws ClassCastException here.
      return new SumDiaryBinding((ConstraintLayout) rootView, ivBottom, ivEmpty, sclPoptext,
          tvDiary, tvTitle, vBack);
    }
    // Reached only via break; the message ends with the resource entry, for example
    // :id/scl_poptext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
