/*
 * Binds the dialog_confirm_new layout: a FrameLayout root holding left and right text buttons, an
 * RConstraintLayout, a LinearLayout, a Space, and content and title texts. inflate builds the tree
 * and passes the root to bind, which resolves seven IDs beneath the root in field order and throws
 * NullPointerException naming the first one that is absent.
 */
package danmaku;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanetia.widgets.text.ThinBoldTextView;
import com.quanetia.xindao.general.R;
import com.ruffian.library.widget.RConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogConfirmNewBinding implements ViewBinding {
  
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final RConstraintLayout clsBack;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ThinBoldTextView tvTitle;

  private DialogConfirmNewBinding(@NonNull FrameLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull RConstraintLayout clsBack, @NonNull LinearLayout llContent,
      @NonNull Space spaceBottom, @NonNull TextView tvContent, @NonNull ThinBoldTextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.clsBack = clsBack;
    this.llContent = llContent;
    this.spaceBottom = spaceBottom;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  
  @NonNull
  public static DialogConfirmNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  
  @NonNull
  public static DialogConfirmNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent set the layout parameters without adding the view. If
    // attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.dialog_confirm_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  
  @NonNull
  public static DialogConfirmNewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id tracks the lookup in progress. For example, when cls_back is missing the block breaks
    // with id set to R.id.cls_back, and ll, space_bottom and the later IDs are skipped.
    missingId: {
      id = R.id.btn_left;
      // Lookups skip the root itself and search each direct child's subtree in child order, taking
      // the first match.
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.cls_back;
      RConstraintLayout clsBack = ViewBindings.findChildViewById(rootView, id);
      if (clsBack == null) {
        break missingId;
      }

      // The field llContent is bound from the ID ll, so a missing-view error names ll, not
      // llContent.
      id = R.id.ll;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      ThinBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all seven views are found.
      return new DialogConfirmNewBinding((FrameLayout) rootView, btnLeft, btnRight, clsBack,
          llContent, spaceBottom, tvContent, tvTitle);
    }
    // getResourceName renders the failing ID as a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
