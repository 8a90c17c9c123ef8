/*
 * Binds the activity_web_view layout, whose root is a RelativeLayout. It gives typed fields for
 * the web view, an included empty-state layout, a status container and a progress spinner. bind
 * checks four IDs in order, wraps the included empty view in a nested ItemNullDataBinding, and
 * throws naming the first ID it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.ItemNullDataBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.xpfweb.AppH5WebView;
import com.github.ybq.android.spinkit.SpinKitView;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppH5WebView webView;

  @NonNull
  public final ItemNullDataBinding emptyState;

  @NonNull
  public final RelativeLayout statusLayout;

  @NonNull
  public final SpinKitView progress;

  /**
   * The constructor renames its inputs: h5Webview becomes webView, ilEmty becomes emptyState and
   * rlStuts becomes statusLayout.
   */
  public WebViewBinding(@NonNull RelativeLayout rootView, @NonNull AppH5WebView h5Webview,
      @NonNull ItemNullDataBinding ilEmty, @NonNull RelativeLayout rlStuts,
      @NonNull SpinKitView progress) {
    this.rootView = rootView;
    this.webView = h5Webview;
    this.emptyState = ilEmty;
    this.statusLayout = rlStuts;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout's root, not the parent; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its ID when the view is missing.
    int id;
    missingId: {
      id = R.id.h5_webview;
      AppH5WebView h5Webview = rootView.findViewById(id);
      if (h5Webview == null) {
        break missingId;
      }

      id = R.id.il_emty;
      View ilEmty = rootView.findViewById(id);
      if (ilEmty == null) {
        break missingId;
      }
      // ilEmty is the included layout's root, found by the include ID. The nested binding built
      // from it is exposed as emptyState.
      ItemNullDataBinding binding_ilEmty = ItemNullDataBinding.bind(ilEmty);

      id = R.id.rl_stuts;
      RelativeLayout rlStuts = rootView.findViewById(id);
      if (rlStuts == null) {
        break missingId;
      }

      id = R.id.svProgress;
      SpinKitView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, unlike the LinearLayout roots of the other
      // bindings, so this layout's top element must be a RelativeLayout.
      return new WebViewBinding((RelativeLayout) rootView, h5Webview, binding_ilEmty, rlStuts,
          progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
