/*
 * Holds typed references to the seven child views of the mdr_travel_dialog_covert layout, whose
 * root must be a ConstraintLayout. A caller can inflate the layout, which passes the new root to
 * bind, or can give an existing root straight to bind. bind looks each child up by id in a fixed
 * order and builds the holder only once all seven are found. The fields are final, so a holder
 * always points into the tree it was bound to.
 */
package app.travel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.travel.R;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RView;

public final class DialogCovertBinding implements ViewBinding {
  /**
   * The same view object bind received, cast to ConstraintLayout; getRoot hands it back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final RImageView ivHeader;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final TextView tvFilm;

  @NonNull
  public final AppCompatTextView tvSupport;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final RView vBack;

  private DialogCovertBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull RImageView ivHeader, @NonNull AppCompatTextView tvDesc, @NonNull TextView tvFilm,
      @NonNull AppCompatTextView tvSupport, @NonNull TextView tvTime, @NonNull RView vBack) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivHeader = ivHeader;
    this.tvDesc = tvDesc;
    this.tvFilm = tvFilm;
    this.tvSupport = tvSupport;
    this.tvTime = tvTime;
    this.vBack = vBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCovertBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCovertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's own root instead of the
    // parent, which bind needs; attaching, when asked, is done by hand below.
    View root = inflater.inflate(R.layout.mdr_travel_dialog_covert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCovertBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, the code below the block still
      // knows which view was absent.
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_header;
      RImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_film;
      TextView tvFilm = ViewBindings.findChildViewById(rootView, id);
      if (tvFilm == null) {
        break missingId;
      }

      id = R.id.tv_support;
      AppCompatTextView tvSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_back;
      RView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DialogCovertBinding((ConstraintLayout) rootView, btnOk, ivHeader, tvDesc, tvFilm,
          tvSupport, tvTime, vBack);
    }
    // getResourceName turns the numeric id into its package:type/name form, such as one ending in
    // id/tv_film, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
