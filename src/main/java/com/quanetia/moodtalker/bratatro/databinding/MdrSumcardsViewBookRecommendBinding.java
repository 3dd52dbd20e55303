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

public final class MdrSumcardsViewBookRecommendBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecIconView recIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ThinBoldTextView tvName;

  @NonNull
  public final TextView tvTag;

  private MdrSumcardsViewBookRecommendBinding(@NonNull View rootView,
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
  public static MdrSumcardsViewBookRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused before inflating, because the layout is always attached to parent
    // and parent is then used as the root for every lookup.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mdr_sumcards_view_book_recommend, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrSumcardsViewBookRecommendBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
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
      // tvName is declared as ThinBoldTextView, so the view with this id must be that class or a
      // subclass; a plain TextView here would throw ClassCastException.
      ThinBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new MdrSumcardsViewBookRecommendBinding(rootView, recIcon, tvDesc, tvName, tvTag);
    }
    // Reached only through a break, so id is the first of the four ids with no match;
    // getResourceName turns it into package:type/entry form, ending in id/tvTag when only tvTag is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
