/*
 * Binds the record-entry layout: a ConstraintLayout root exposed also as container, holding an
 * AssetsSVGAImageView, an ImageView and a TextView. inflate builds the tree and passes it to bind.
 * bind checks asi_new, takes the root by cast, then checks the two remaining ids. The first
 * failure throws; success calls the private constructor.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecordEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AssetsSVGAImageView asiNew;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivRecordLoc;

  @NonNull
  public final TextView tvRecordName;

  /**
   * root and container are the same ConstraintLayout; bind passes the cast root view for both.
   */
  private RecordEntryBinding(@NonNull ConstraintLayout root,
      @NonNull AssetsSVGAImageView asiNew, @NonNull ConstraintLayout container,
      @NonNull ImageView ivRecordLoc, @NonNull TextView tvRecordName) {
    this.root = root;
    this.asiNew = asiNew;
    this.container = container;
    this.ivRecordLoc = ivRecordLoc;
    this.tvRecordName = tvRecordName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecordEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never told to attach, so the layout root is what gets bound; addView attaches
   * it only when attachToParent is true and parent is non-null.
   */
  @NonNull
  public static RecordEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mdr_bratatro_frag_record_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordEntryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still held in 'id'.
    int id;
    missingId: {
      id = R.id.asi_new;
      AssetsSVGAImageView asiNew = ViewBindings.findChildViewById(rootView, id);
      if (asiNew == null) {
        break missingId;
      }

      // The cast sits after the asi_new lookup. A missing asi_new is reported first, and a root of
      // the wrong type only then fails with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_record_loc;
      ImageView ivRecordLoc = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordLoc == null) {
        break missingId;
      }

      id = R.id.tv_record_name;
      TextView tvRecordName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordName == null) {
        break missingId;
      }

      return new RecordEntryBinding((ConstraintLayout) rootView, asiNew, container, ivRecordLoc,
          tvRecordName);
    }
    // Example: if iv_record_loc is missing, id still holds R.id.iv_record_loc, and tv_record_name
    // is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
