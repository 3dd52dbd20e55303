/*
 * Binds the sign-in entry fragment layout, a ConstraintLayout root with an AssetsSVGAImageView and
 * a TextView. inflate creates the views and hands the root to bind. bind looks up both children by
 * id and either builds the binding or throws a NullPointerException naming the id it could not
 * find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.record.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SignInEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AssetsSVGAImageView asiNew;

  /**
   * Found under R.id.fl_calendar and typed as a TextView. A view of another type under that id
   * would make bind throw ClassCastException on assignment.
   */
  @NonNull
  public final TextView flCalendar;

  private SignInEntryBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AssetsSVGAImageView asiNew, @NonNull TextView flCalendar) {
    this.rootLayout = rootLayout;
    this.asiNew = asiNew;
    this.flCalendar = flCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SignInEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching happens in the next step and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.mdr_record_frag_signin_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInEntryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.asi_new;
      AssetsSVGAImageView asiNew = ViewBindings.findChildViewById(rootView, id);
      if (asiNew == null) {
        break missingId;
      }

      id = R.id.fl_calendar;
      TextView flCalendar = ViewBindings.findChildViewById(rootView, id);
      if (flCalendar == null) {
        break missingId;
      }

      return new SignInEntryBinding((ConstraintLayout) rootView, asiNew, flCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
