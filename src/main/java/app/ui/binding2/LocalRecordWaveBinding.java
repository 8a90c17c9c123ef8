/*
 * Wraps activity_local_record_wave, exposing its record container, search row, list, progress
 * spinner, range text and embedded title bar as typed fields. inflate creates the root and passes
 * it to bind. bind searches the root's subtree for each required id in a fixed order, stops at the
 * first one that is absent, and otherwise builds the binding. The title bar is held as a nested
 * ItemTitleBarBinding rather than as a plain view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public final class LocalRecordWaveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ChildClickableLinearLayout recordLayout;

  @NonNull
  public final ImageView searchArrow;

  @NonNull
  public final LinearLayout searchDateLayout;

  /**
   * Nested binding built in bind from the view with id llTitleBar.
   */
  @NonNull
  public final ItemTitleBarBinding titleBar;

  @NonNull
  public final RecyclerView localList;

  @NonNull
  public final SpinKitView progressView;

  @NonNull
  public final TextView rangeText;

  public LocalRecordWaveBinding(@NonNull LinearLayout rootView,
      @NonNull ChildClickableLinearLayout recordLayout, @NonNull ImageView searchArrow,
      @NonNull LinearLayout searchDateLayout, @NonNull ItemTitleBarBinding titleBar,
      @NonNull RecyclerView localList, @NonNull SpinKitView progressView,
      @NonNull TextView rangeText, @NonNull TextView timeRangeText) {
    this.rootView = rootView;
    this.recordLayout = recordLayout;
    this.searchArrow = searchArrow;
    this.searchDateLayout = searchDateLayout;
    this.titleBar = titleBar;
    this.localList = localList;
    this.progressView = progressView;
    this.rangeText = rangeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalRecordWaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalRecordWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params without attaching. Attachment happens just below only when
    // asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_local_record_wave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalRecordWaveBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.ccll_local_record;
      ChildClickableLinearLayout recordLayout = rootView.findViewById(id);
      if (recordLayout == null) {
        break missingId;
      }

      id = R.id.iv_search_arrow;
      ImageView searchArrow = rootView.findViewById(id);
      if (searchArrow == null) {
        break missingId;
      }

      id = R.id.llSearchDate;
      LinearLayout searchDateLayout = rootView.findViewById(id);
      if (searchDateLayout == null) {
        break missingId;
      }

      id = R.id.llTitleBar;
      // Looked up as a plain View because its contents are bound by ItemTitleBarBinding, not here.
      View llTitleBar = rootView.findViewById(id);
      if (llTitleBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null.
      ItemTitleBarBinding titleBar = ItemTitleBarBinding.bind(llTitleBar);

      id = R.id.rv_local_list;
      RecyclerView localList = rootView.findViewById(id);
      if (localList == null) {
        break missingId;
      }

      // The progress view id comes from the other module's R class.
      id = com.ixravia.zenlibrary.R.id.sv_progress;
      SpinKitView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_range;
      TextView rangeText = rootView.findViewById(id);
      if (rangeText == null) {
        break missingId;
      }

      id = R.id.tv_time_range;
      TextView timeRangeText = rootView.findViewById(id);
      if (timeRangeText == null) {
        break missingId;
      }

      // The root is cast here. The children are passed in the constructor's parameter order, and
      // several share a type, so a swapped pair would compile and bind the wrong view.
      return new LocalRecordWaveBinding((LinearLayout) rootView, recordLayout, searchArrow,
          searchDateLayout, titleBar, localList, progressView, rangeText, timeRangeText);
    }
    // Converts the failed id to its full resource name for the message. The exception type is
    // NullPointerException even though no null is dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
