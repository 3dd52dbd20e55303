/*
 * Binds the mdr_chat_frag_cvs_list layout, exposing a refresh view and a RecyclerView inside a
 * FrameLayout root. inflate builds the tree and bind finds both children or throws with the name
 * of the first one missing.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanetia.moodtalker.chat.R;
import com.quanetia.xindao.feature.views.widgets.RefreshView;

public final class FragCvsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RefreshView refresh;

  /**
   * Found under R.id.rv_cvs, an ID that does not match the field name.
   */
  @NonNull
  public final RecyclerView cvsList;

  private FragCvsListBinding(@NonNull FrameLayout rootView, @NonNull RefreshView refresh,
      @NonNull RecyclerView cvsList) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.cvsList = cvsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCvsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCvsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens afterward on request, and
    // requesting it with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mdr_chat_frag_cvs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCvsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // refresh is searched for first; each lookup searches the whole tree below the root, so the
      // RecyclerView may sit inside the refresh view or beside it.
      id = R.id.refresh;
      RefreshView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_cvs;
      RecyclerView cvsList = ViewBindings.findChildViewById(rootView, id);
      if (cvsList == null) {
        break missingId;
      }

      return new FragCvsListBinding((FrameLayout) rootView, refresh, cvsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
