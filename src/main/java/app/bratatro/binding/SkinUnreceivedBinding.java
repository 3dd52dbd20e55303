/*
 * Inflates the layout mdr_bratatro_dialog_skin_unreceived and keeps typed references to a Button,
 * an ImageView and a TextView below its ConstraintLayout root. inflate always ends in bind, which
 * also works alone on an inflated view. bind finds the three views by id and refuses to build the
 * binding if any is absent.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;

/**
 * The constructor is private and used only by bind after every lookup succeeds, so none of the
 * three view fields can be null.
 */
public final class SkinUnreceivedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnReceive;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final TextView tvContent;

  private SkinUnreceivedBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnReceive,
      @NonNull ImageView ivHeader, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnReceive = btnReceive;
    this.ivHeader = ivHeader;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkinUnreceivedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned unattached, and the caller must attach getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkinUnreceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_bratatro_dialog_skin_unreceived, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkinUnreceivedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookup order is btn_receive, iv_header, tv_content; when, say, iv_header is absent, id still
    // holds its value at the break and tv_content is skipped.
    missingId: {
      id = R.id.btn_receive;
      Button btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException.
      return new SkinUnreceivedBinding((ConstraintLayout) rootView, btnReceive, ivHeader,
          tvContent);
    }
    // The thrown message names the id with getResourceName, for example ending in :id/iv_header
    // when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
