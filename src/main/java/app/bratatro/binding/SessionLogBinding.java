/*
 * Collects the views of the mdr_bratatro_frag_session_log layout into typed final fields. The
 * inflate overloads inflate the layout and pass the root to bind. bind finds three children by id
 * and throws a NullPointerException naming the first missing one, returning a binding only when
 * all three exist.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.ruffian.library.widget.RFrameLayout;

/**
 * @Desc: mdr_bratatro_frag_session_log.xml
 */
public final class SessionLogBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, unlike the ConstraintLayout roots of the other bindings; bind's
   * cast requires this.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RFrameLayout flRecord;

  @NonNull
  public final ImageView ivRecordLoc;

  @NonNull
  public final TextView tvLogcount;

  /**
   * Private, so only bind, after checking each view for null, can build an instance.
   */
  private SessionLogBinding(@NonNull LinearLayout rootView, @NonNull RFrameLayout flRecord,
      @NonNull ImageView ivRecordLoc, @NonNull TextView tvLogcount) {
    this.rootView = rootView;
    this.flRecord = flRecord;
    this.ivRecordLoc = ivRecordLoc;
    this.tvLogcount = tvLogcount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SessionLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws. Inflating with
   * attachToRoot false still lets parent supply layout parameters.
   */
  @NonNull
  public static SessionLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_session_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SessionLogBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the missing view's id.
    int id;
    missingId: {
      // Lookups run fl_record, iv_record_loc, tv_logcount; the first one missing decides the
      // reported id.
      id = R.id.fl_record;
      RFrameLayout flRecord = ViewBindings.findChildViewById(rootView, id);
      if (flRecord == null) {
        break missingId;
      }

      id = R.id.iv_record_loc;
      ImageView ivRecordLoc = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordLoc == null) {
        break missingId;
      }

      id = R.id.tv_logcount;
      TextView tvLogcount = ViewBindings.findChildViewById(rootView, id);
      if (tvLogcount == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookups, so a wrong root type with all children
      // present throws ClassCastException.
      return new SessionLogBinding((LinearLayout) rootView, flRecord, ivRecordLoc, tvLogcount);
    }
    // Only a break reaches here, leaving id set to the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
