package com.quanetia.moodtalker.bratatro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

/**
 * The public fields give direct access to each view; because they are final, they cannot be
 * pointed at other views after bind creates the instance.
 */
public final class MdrSumcardsViewCatastrophizingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RTextView question1;

  @NonNull
  public final RTextView question2;

  @NonNull
  public final RTextView question3;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final RView vPoint;

  private MdrSumcardsViewCatastrophizingBinding(@NonNull View rootView,
      @NonNull RTextView question1, @NonNull RTextView question2, @NonNull RTextView question3,
      @NonNull AppCompatTextView title, @NonNull RView vPoint) {
    this.rootView = rootView;
    this.question1 = question1;
    this.question2 = question2;
    this.question3 = question3;
    this.title = title;
    this.vPoint = vPoint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MdrSumcardsViewCatastrophizingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater's result is not kept: with parent as root, the views are attached to parent,
    // and bind works from parent directly.
    inflater.inflate(R.layout.mdr_sumcards_view_catastrophizing, parent);
    return bind(parent);
  }

  @NonNull
  public static MdrSumcardsViewCatastrophizingBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.question1;
      RTextView question1 = ViewBindings.findChildViewById(rootView, id);
      if (question1 == null) {
        break missingId;
      }

      id = R.id.question2;
      RTextView question2 = ViewBindings.findChildViewById(rootView, id);
      if (question2 == null) {
        break missingId;
      }

      id = R.id.question3;
      RTextView question3 = ViewBindings.findChildViewById(rootView, id);
      if (question3 == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The resource id is v_point while the field is vPoint; renaming the id in the layout
      // removes R.id.v_point, so this line must change or the build fails.
      id = R.id.v_point;
      RView vPoint = ViewBindings.findChildViewById(rootView, id);
      if (vPoint == null) {
        break missingId;
      }

      return new MdrSumcardsViewCatastrophizingBinding(rootView, question1, question2, question3,
          title, vPoint);
    }
    // Only a break reaches here, so id is the first id with no match, for example R.id.title when
    // the three question views are found but the title is not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
