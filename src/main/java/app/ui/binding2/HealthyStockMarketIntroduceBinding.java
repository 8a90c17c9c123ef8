/*
 * Gives typed access to the views of one inflated layout through public final fields. Both inflate
 * overloads build the view tree and pass it to bind, which looks up each required child by ID,
 * wraps the title bar in its own binding, and either builds this holder or throws naming the first
 * absent view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

public final class HealthyStockMarketIntroduceBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Built by ItemTitleBarBinding.bind from the view with ID llTitleBar, so that view's children
   * are reached through this nested binding.
   */
  public final ItemTitleBarBinding titleBar;

  public final TextView tvHsmi;

  public HealthyStockMarketIntroduceBinding(final LinearLayout rootView,
      final ItemTitleBarBinding titleBar, final TextView tvHsmi) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvHsmi = tvHsmi;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HealthyStockMarketIntroduceBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HealthyStockMarketIntroduceBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent without
    // attaching. Attaching happens below only on request, and then parent must be non-null.
    final View root = inflater.inflate(R.layout.activity_healthy_stock_marke_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HealthyStockMarketIntroduceBinding bind(final View rootView) {
    // The first missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.llTitleBar;
      final ItemTitleBarBinding titleBar;
      View titleBar1 = rootView.findViewById(id);
      // The else branch always breaks out, so the final titleBar local is definitely assigned
      // whenever control reaches the return.
      if (titleBar1 != null) {
        titleBar = ItemTitleBarBinding.bind(titleBar1);
      }
      else {
        break missingId;
      }
      id = R.id.tv_hsmi;
      final TextView tvHsmi = rootView.findViewById(id);
      if (tvHsmi == null) {
        break missingId;
      }

      return new HealthyStockMarketIntroduceBinding((LinearLayout) rootView, titleBar, tvHsmi);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
