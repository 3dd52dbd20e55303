/*
 * Holds the four views of the movie recommendation item layout. inflate adds that layout into a
 * parent and calls bind, which looks up recIcon, tvDesc, tvName and tvTag in that order. bind
 * builds the binding only if all four are found; otherwise it throws with the first missing id.
 */
package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.moodtalker.recommend.widget.RecIconView;
import com.quanetia.widgets.text.ThinBoldTextView;

/**
 * Instances come only from bind, and getRoot returns the view that bind was given.
 */
public final class MdrSumcardsViewMovieRecommendBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecIconView recIcon;

  @NonNull
  public final TextView tvDesc;

  /**
   * Declared as ThinBoldTextView, so a view with this id of another class fails with a cast error
   * at the lookup rather than being reported as missing.
   */
  @NonNull
  public final ThinBoldTextView tvName;

  @NonNull
  public final TextView tvTag;

  private MdrSumcardsViewMovieRecommendBinding(@NonNull View rootView,
      @NonNull RecIconView recIcon, @NonNull TextView tvDesc, @NonNull ThinBoldTextView tvName,
      @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.recIcon = recIcon;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSumcardsViewMovieRecommendBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the first missing one can be reported.
    int id;
    // The first null lookup breaks out with id still holding that view's id. For example, a
    // missing tvName leaves tvTag unchecked, and the message names tvName.
    missingId: {
      id = R.id.recIcon;
      RecIconView recIcon = ViewBindings.findChildViewById(rootView, id);
      if (recIcon == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      ThinBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new MdrSumcardsViewMovieRecommendBinding(rootView, recIcon, tvDesc, tvName, tvTag);
    }
    // Builds a message such as "Missing required view with ID: <package>:id/tvName" from the
    // resource name of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MdrSumcardsViewMovieRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent, which then serves as the binding's root.
    inflater.inflate(R.layout.mdr_sumcards_view_movie_recommend, parent);
    return bind(parent);
  }
}
