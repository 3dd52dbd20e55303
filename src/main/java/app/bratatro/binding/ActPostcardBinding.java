/*
 * Wraps an inflated R.layout.mdr_bratatro_act_postcard hierarchy in an object that holds typed
 * references to its ConstraintLayout root and four child views. Both inflate overloads end in
 * bind, and bind can also be called directly on a view inflated elsewhere. bind looks up each
 * child by id, then either builds the binding or throws, naming the first id it could not find.
 */
package app.bratatro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.bratatro.R;
import com.quanetia.xindao.feature.views.widgets.RefreshView;
import com.ruffian.library.widget.RView;

public final class ActPostcardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RefreshView refresh;

  @NonNull
  public final RecyclerView rvPostcard;

  @NonNull
  public final RView vContent;

  private ActPostcardBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnBack,
      @NonNull RefreshView refresh, @NonNull RecyclerView rvPostcard, @NonNull RView vContent) {
    this.root = root;
    this.btnBack = btnBack;
    this.refresh = refresh;
    this.rvPostcard = rvPostcard;
    this.vContent = vContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActPostcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPostcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent. The parent is still passed so the root's layout params are built for it, and the
    // root is attached by hand below.
    View root = inflater.inflate(R.layout.mdr_bratatro_act_postcard, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPostcardBinding bind(@NonNull View rootView) {
    // Look up every required child; break out with the id of the first one missing.
    int id;
    // id is declared outside this labeled block, so the value set before the failed lookup
    // survives the break and can be resolved below. Later lookups are never attempted.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.refresh;
      RefreshView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_postcard;
      RecyclerView rvPostcard = ViewBindings.findChildViewById(rootView, id);
      if (rvPostcard == null) {
        break missingId;
      }

      id = R.id.v_content;
      RView vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-view exception, if rootView is not a
      // ConstraintLayout.
      return new ActPostcardBinding((ConstraintLayout) rootView, btnBack, refresh, rvPostcard,
          vContent);
    }
    // getResourceName turns the int id into its package:type/entry name, for example one ending in
    // id/rv_postcard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
