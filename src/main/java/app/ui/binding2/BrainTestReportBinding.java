/*
 * Binds the views of the activity_brain_test_report layout to typed fields, so callers can reach
 * them without doing their own lookups. Both inflate overloads build the view tree and hand its
 * root to bind. bind looks up each required ID in a fixed order, wraps the included title bar in
 * its own nested binding, and passes the results to the constructor. If any ID is absent, bind
 * throws instead of returning a binding, so a caller never gets one built from a layout that lacks
 * one of these views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melranix.cicada.R;
import com.google.android.material.tabs.TabLayout;

public final class BrainTestReportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView remarkIcon;

  @NonNull
  public final LinearLayout remarkLayout;

  @NonNull
  public final ItemTitleBarBinding titleBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView remarkNumText;

  @NonNull
  public final TextView testTimeText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final ViewPager2 pager;

  public BrainTestReportBinding(@NonNull LinearLayout rootView, @NonNull ImageView remarkIcon,
      @NonNull LinearLayout remarkLayout, @NonNull ItemTitleBarBinding titleBar,
      @NonNull LinearLayout userInfoLayout, @NonNull TabLayout tabLayout,
      @NonNull TextView remarkNumText, @NonNull TextView testTimeText,
      @NonNull TextView userNameText, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.remarkIcon = remarkIcon;
    this.remarkLayout = remarkLayout;
    this.titleBar = titleBar;
    this.tabLayout = tabLayout;
    this.remarkNumText = remarkNumText;
    this.testTimeText = testTimeText;
    this.userNameText = userNameText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrainTestReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrainTestReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here because inflate with attach set to true returns the parent instead of
    // the layout's root. Attaching by hand afterwards keeps root pointing at the layout, while a
    // non-null parent still supplies layout params during inflation.
    View root = inflater.inflate(R.layout.activity_brain_test_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrainTestReportBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its ID when the view is missing.
    int id;
    // Lookups run in this order, so when several views are missing only the first one is reported.
    // For example, if iv_remark is found but ll_remark is not, the break leaves id equal to
    // R.id.ll_remark and the message names that resource.
    missingId: {
      id = R.id.iv_remark;
      ImageView remarkIcon = rootView.findViewById(id);
      if (remarkIcon == null) {
        break missingId;
      }

      id = R.id.ll_remark;
      LinearLayout remarkLayout = rootView.findViewById(id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = R.id.ll_title_bar;
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // The include ID finds the included title bar's root, which is wrapped in a nested
      // ItemTitleBarBinding exposed as titleBar.
      ItemTitleBarBinding binding_titleBar = ItemTitleBarBinding.bind(titleBar);

      id = R.id.ll_user_info;
      LinearLayout userInfoLayout = rootView.findViewById(id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.tl_tab;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_remark_num_detail;
      TextView remarkNumText = rootView.findViewById(id);
      if (remarkNumText == null) {
        break missingId;
      }

      id = R.id.tv_test_time;
      TextView testTimeText = rootView.findViewById(id);
      if (testTimeText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userNameText = rootView.findViewById(id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.vp_page;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      return new BrainTestReportBinding((LinearLayout) rootView, remarkIcon, remarkLayout,
          binding_titleBar, userInfoLayout, tabLayout, remarkNumText, testTimeText, userNameText,
          pager);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message says which
    // view is missing rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
