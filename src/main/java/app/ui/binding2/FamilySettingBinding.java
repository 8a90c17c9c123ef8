/*
 * Binds the family setting layout into final typed fields: a clickable wrapper, an included title
 * bar, one list and a progress spinner. Inflating goes through bind. bind looks up the four
 * children in order and constructs the binding only after every lookup has succeeded. The first
 * absent child ends the search with a NullPointerException naming that child's resource.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public final class FamilySettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ChildClickableRelativeLayout ccll;

  /**
   * The included title bar, already wrapped by ItemTitleBarBinding.bind.
   */
  @NonNull
  public final ItemTitleBarBinding llTitleFamilySetting;

  @NonNull
  public final RecyclerView rvFaminlyItem;

  @NonNull
  public final SpinKitView svProgress;

  public FamilySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ChildClickableRelativeLayout ccll,
      @NonNull ItemTitleBarBinding llTitleFamilySetting, @NonNull RecyclerView rvFaminlyItem,
      @NonNull SpinKitView svProgress) {
    this.rootView = rootView;
    this.ccll = ccll;
    this.llTitleFamilySetting = llTitleFamilySetting;
    this.rvFaminlyItem = rvFaminlyItem;
    this.svProgress = svProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root. The parent, if any, only
    // supplies layout params until it is attached below.
    View root = inflater.inflate(R.layout.activity_family_setting, parent, false);
    // Passing true with a null parent fails at addView, so the two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilySettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its id can be reported.
    int id;
    // id is reassigned before every lookup, so when a break leaves the block it names the view
    // that could not be found.
    missingId: {
      id = R.id.ccll;
      ChildClickableRelativeLayout ccll = rootView.findViewById(id);
      if (ccll == null) {
        break missingId;
      }

      id = R.id.llTitleFamilySetting;
      View llTitleFamilySetting = rootView.findViewById(id);
      if (llTitleFamilySetting == null) {
        break missingId;
      }
      // The title bar view is wrapped before the remaining lookups run.
      ItemTitleBarBinding binding_llTitleFamilySetting = ItemTitleBarBinding.bind(llTitleFamilySetting);

      id = R.id.rvFaminlyItem;
      RecyclerView rvFaminlyItem = rootView.findViewById(id);
      if (rvFaminlyItem == null) {
        break missingId;
      }

      // This id comes from the com.ixravia.zenlibrary R class rather than the app's own. The
      // spinner in this layout must therefore carry that library's sv_progress id.
      id = com.ixravia.zenlibrary.R.id.sv_progress;
      SpinKitView svProgress = rootView.findViewById(id);
      if (svProgress == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the bound root is another kind of view.
      return new FamilySettingBinding((LinearLayout) rootView, ccll, binding_llTitleFamilySetting,
          rvFaminlyItem, svProgress);
    }
    // getResourceName converts the failing id into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
