/*
 * View binding for one questionnaire item layout. inflate builds the layout, and bind looks up the
 * five required child views by id and keeps them with the ConstraintLayout root. Both inflate
 * overloads end in bind. bind throws a NullPointerException naming the first id it cannot find, so
 * a layout that drops one of these views fails at bind time.
 */
package questionnaire.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.questionnaire.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RView;

public final class QuestionnaireItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RLinearLayout itemLayout;

  @NonNull
  public final TextView emoji;

  @NonNull
  public final TextView name;

  @NonNull
  public final RView back;

  private QuestionnaireItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull RLinearLayout itemLayout, @NonNull TextView emoji, @NonNull TextView name,
      @NonNull RView back) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemLayout = itemLayout;
    this.emoji = emoji;
    this.name = name;
    this.back = back;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionnaireItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionnaireItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the item root itself, which bind needs, while parent still
    // supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.mdr_questionnaire_item_tag, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionnaireItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to one error path, with id left set to the
    // view that was missing.
    missingId: {
      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_item;
      RLinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.tv_emoji;
      TextView emoji = ViewBindings.findChildViewById(rootView, id);
      if (emoji == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.v_back;
      RView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new QuestionnaireItemBinding((ConstraintLayout) rootView, icon, itemLayout, emoji,
          name, back);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
