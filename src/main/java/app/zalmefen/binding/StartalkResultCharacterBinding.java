/*
 * Binds seven required child views of the layout it inflates, among them an AssetsSVGAImageView, a
 * LipVerShowAnimLayout and a NestedScrollView. inflate creates the layout and hands its root to
 * bind, which collects the children in order and throws a NullPointerException naming the first
 * absent id. The binding returns the root as a ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.zalmefen.R;
import com.quanetia.widgets.svga.AssetsSVGAImageView;
import com.quanetia.xindao.feature.views.widgets.LipVerShowAnimLayout;

public final class StartalkResultCharacterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AssetsSVGAImageView asiUser;

  @NonNull
  public final LipVerShowAnimLayout lsaContent;

  @NonNull
  public final NestedScrollView sclContent;

  /**
   * A Space view, which draws nothing but still must be present for bind to succeed.
   */
  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed ImageView; a layout declaring v_back as another View class fails the lookup's cast.
   */
  @NonNull
  public final ImageView vBack;

  private StartalkResultCharacterBinding(@NonNull ConstraintLayout root,
      @NonNull AssetsSVGAImageView asiUser, @NonNull LipVerShowAnimLayout lsaContent,
      @NonNull NestedScrollView sclContent, @NonNull Space spaceBottom,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle,
      @NonNull ImageView vBack) {
    this.root = root;
    this.asiUser = asiUser;
    this.lsaContent = lsaContent;
    this.sclContent = sclContent;
    this.spaceBottom = spaceBottom;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vBack = vBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static StartalkResultCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartalkResultCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; addView below does it only when asked, and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mdr_zalmefen_frag_startalk_result_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartalkResultCharacterBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child so its id can be reported.
    int id;
    // id follows each lookup in turn, so after a break it is the missing view: if scl_content is
    // absent, asi_user and lsa_content were already found and the message names scl_content.
    missingId: {
      id = R.id.asi_user;
      AssetsSVGAImageView asiUser = ViewBindings.findChildViewById(rootView, id);
      if (asiUser == null) {
        break missingId;
      }

      id = R.id.lsa_content;
      LipVerShowAnimLayout lsaContent = ViewBindings.findChildViewById(rootView, id);
      if (lsaContent == null) {
        break missingId;
      }

      id = R.id.scl_content;
      // The generic lookup casts to NestedScrollView on assignment, so a different class under
      // this id throws ClassCastException instead of breaking.
      NestedScrollView sclContent = ViewBindings.findChildViewById(rootView, id);
      if (sclContent == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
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
      ImageView vBack = ViewBindings.findChildViewById(rootView, id);
      if (vBack == null) {
        break missingId;
      }

      // Only reached when all seven children were found; the root must be a ConstraintLayout for
      // this cast.
      return new StartalkResultCharacterBinding((ConstraintLayout) rootView, asiUser, lsaContent,
          sclContent, spaceBottom, tvContent, tvTitle, vBack);
    }
    // getResourceName turns the missing int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
