/*
 * Inflates the layout mdr_zalmefen_frag_startalk_result_motive under a ConstraintLayout root and
 * binds seven required children: a LipVerShowAnimLayout, a NestedScrollView, two Space views, two
 * AppCompatTextViews and an ImageView. bind, called directly or through either inflate overload,
 * resolves all of them before the private constructor runs, so a partly filled binding never
 * exists. The root is reached through getRoot and the children through the public final fields.
 */
package app.zalmefen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.xindao.feature.views.widgets.LipVerShowAnimLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("ALL")
public final class FragStartalkResultMotiveBinding implements ViewBinding {
  /**
   * Held privately; getRoot returns it typed as ConstraintLayout rather than plain View, so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LipVerShowAnimLayout lsaContent;

  @NonNull
  public final NestedScrollView sclContent;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spaceTitle;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ImageView vBack;

  private FragStartalkResultMotiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull LipVerShowAnimLayout lsaContent, @NonNull NestedScrollView sclContent,
      @NonNull Space spaceBottom, @NonNull Space spaceTitle,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle,
      @NonNull ImageView vBack) {
    this.rootView = rootView;
    this.lsaContent = lsaContent;
    this.sclContent = sclContent;
    this.spaceBottom = spaceBottom;
    this.spaceTitle = spaceTitle;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vBack = vBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragStartalkResultMotiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragStartalkResultMotiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives root the parent's layout params. The attach
    // step is the addView below, and a true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_startalk_result_motive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragStartalkResultMotiveBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order and stop at the first null. If space_bottom is absent, for
    // instance, lsa_content and scl_content have already resolved and the other four ids are never
    // searched. id still holds R.id.space_bottom, so that is the name in the message.
    missingId: {
      id = R.id.lsa_content;
      LipVerShowAnimLayout lsaContent = ViewBindings.findChildViewById(rootView, id);
      if (lsaContent == null) {
        break missingId;
      }

      id = R.id.scl_content;
      NestedScrollView sclContent = ViewBindings.findChildViewById(rootView, id);
      if (sclContent == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.space_title;
      Space spaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_back;
      // v_back is typed ImageView in this layout, while DialogRmindDescBinding binds the same id
      // name as an RView. Both work because each binding searches only the tree under its own
      // root.
      ImageView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; it runs only after all seven
      // lookups succeeded.
      return new FragStartalkResultMotiveBinding((ConstraintLayout) rootView, lsaContent,
          sclContent, spaceBottom, spaceTitle, tvContent, tvTitle, vBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
