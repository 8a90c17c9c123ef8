/*
 * Binds the indicator signal screen: inflate creates R.layout.activity_indicator_signal and bind
 * resolves a title bar, wrapped in ItemTitleBarBinding, and a RecyclerView for the signal list
 * under a root LinearLayout, throwing a NullPointerException that names the first id it cannot
 * find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

public final class IndicatorSignalBinding implements ViewBinding {
  public final LinearLayout root;

  public final ItemTitleBarBinding titleBar;

  public final RecyclerView signalList;

  public IndicatorSignalBinding(LinearLayout root, ItemTitleBarBinding titleBar,
      RecyclerView signalList) {
    this.root = root;
    this.titleBar = titleBar;
    this.signalList = signalList;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static IndicatorSignalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static IndicatorSignalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with parent only for layout params, then added by hand, so bind always receives the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_indicator_signal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IndicatorSignalBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Uses the camel-case id llTitleBar, unlike ActivityRegisterBinding, which looks up ll_title_bar.
      id = R.id.llTitleBar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      ItemTitleBarBinding binding_titleBar = ItemTitleBarBinding.bind(titleBar);

      // Checked after the title bar, so when both are missing the message names llTitleBar.
      id = R.id.rv_indicator_signal;
      RecyclerView signalList = rootView.findViewById(id);
      if (signalList == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a LinearLayout; any other class throws
      // ClassCastException even when both children exist.
      return new IndicatorSignalBinding((LinearLayout) rootView, binding_titleBar, signalList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
