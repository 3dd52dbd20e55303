/*
 * Binds a layout whose views are added straight into a caller-given parent, so the parent becomes
 * the binding's root. inflate inflates into that parent and then calls bind on it. bind finds the
 * content LinearLayout, the RMindCardView and the number text by id, or throws naming the first
 * missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanetia.moodtalker.record.R;
import com.quanetia.moodtalker.record.widget.RMindCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReadMindItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RMindCardView rmCard;

  @NonNull
  public final TextView tvNumber;

  private ReadMindItemBinding(@NonNull View rootView, @NonNull LinearLayout llContent,
      @NonNull RMindCardView rmCard, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.rmCard = rmCard;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadMindItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs despite the @NonNull annotation, which is not enforced at run time, so a null
    // parent fails with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.mdr_record_item_read_mind, parent);
    return bind(parent);
  }

  @NonNull
  public static ReadMindItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rmcard;
      RMindCardView rmCard = ViewBindings.findChildViewById(rootView, id);
      if (rmCard == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ReadMindItemBinding(rootView, llContent, rmCard, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
