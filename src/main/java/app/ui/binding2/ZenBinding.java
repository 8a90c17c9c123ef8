/*
 * Collects the views of the zen screen, R.layout.activity_zen, into one object of final fields.
 * inflate builds the tree and bind walks 46 child ids in a fixed order, stopping at the first that
 * findViewById cannot resolve and reporting it by resource name. Two of those ids, sv_progress and
 * tv_more, come from the zenlibrary R class; every other one uses the app's R. Nothing is cached:
 * each bind call repeats every lookup and returns a new object.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixravia.zenlibrary.utils.htextveiw.scale.ScaleTextView;
import com.ixravia.zenlibrary.wave.ZenSurfaceWaveView;
import com.ixravia.zenlibrary.widget.zbt.ImageSwapLayout;
import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableRelativeLayout;
import com.melranix.cicada.xpfweb.NoScrollWebView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Binds the zen screen; the root is the same view as clickableLayout, and several checked children
 * (the extra image views, breatheRootLayout, reportCountText) are not kept as fields.
 */
public final class ZenBinding implements ViewBinding {
  /**
   * Typed as ChildClickableRelativeLayout so getRoot callers get that class without a cast; bind
   * throws ClassCastException if the layout's top view is of another class.
   */
  public final ChildClickableRelativeLayout root;

  public final Chronometer timer;

  public final ChildClickableRelativeLayout clickableLayout;

  public final ImageSwapLayout imageSwap;

  public final ImageView leftIcon;

  public final LineChart chart;

  public final LinearLayout reportLayout;

  public final LinearLayout settingLayout;

  public final LinearLayout statistics1Layout;

  public final LinearLayout statistics2Layout;

  public final LinearLayout statistics3Layout;

  /**
   * Holds only the container; its inner views get no fields in this binding.
   */
  public final LinearLayout titleBar;

  public final LinearLayout waveLayout;

  public final LinearLayout brainMsgLayout;

  public final RelativeLayout breatheLayout;

  /**
   * ScaleTextView comes from zenlibrary but is found with the app id stv_guide.
   */
  public final ScaleTextView stvGuide;

  /**
   * Found with the zenlibrary id sv_progress, not an app id.
   */
  public final SpinKitView progress;

  /**
   * Each of the four areas has a portrait and a landscape text view, and all eight must be in the
   * one layout for bind to succeed.
   */
  public final TextView area1Text;

  public final TextView area1LandscapeText;

  public final TextView area2Text;

  public final TextView area2LandscapeText;

  public final TextView area3Text;

  public final TextView area3LandscapeText;

  public final TextView area4Text;

  public final TextView area4LandscapeText;

  public final TextView keepText;

  public final TextView mindText;

  public final TextView moreText;

  public final TextView nextText;

  public final TextView statusText;

  /**
   * Six markers, numbered one to five plus a center one, filled from v_oval_1 through v_oval_5 and
   * v_oval_center.
   */
  public final View ovalOne;

  public final View ovalTwo;

  public final View ovalThree;

  public final View ovalFour;

  public final View ovalFive;

  public final View ovalCenter;

  public final NoScrollWebView webView;

  /**
   * The zenlibrary wave view, found with the app id zv_wave as the last lookup.
   */
  public final ZenSurfaceWaveView waveView;

  /**
   * Of the forty-eight arguments only thirty-eight are stored; the rest are accepted just to be
   * passed in after the lookup.
   */
  public ZenBinding(ChildClickableRelativeLayout root, Chronometer timer,
      ChildClickableRelativeLayout clickableLayout, ImageSwapLayout imageSwap,
      ImageView ivBackground, ImageView ivGuide, ImageView leftIcon, ImageView ivMusic,
      ImageView ivReport, ImageView ivReport2, ImageView ivShezhi, ImageView ivTimeCountDown,
      ImageView ivWave, LineChart chart, LinearLayout reportLayout, LinearLayout settingLayout,
      LinearLayout statistics1Layout, LinearLayout statistics2Layout, LinearLayout statistics3Layout,
      LinearLayout titleBar, LinearLayout waveLayout, LinearLayout brainMsgLayout,
      RelativeLayout breatheLayout, RelativeLayout breatheRootLayout, ScaleTextView stvGuide,
      SpinKitView progress, TextView area1Text, TextView area1LandscapeText, TextView area2Text,
      TextView area2LandscapeText, TextView area3Text, TextView area3LandscapeText,
      TextView area4Text, TextView area4LandscapeText, TextView keepText, TextView mindText,
      TextView moreText, TextView nextText, TextView reportCountText, TextView statusText,
      View ovalOne, View ovalTwo, View ovalThree, View ovalFour, View ovalFive, View ovalCenter,
      NoScrollWebView webView, ZenSurfaceWaveView waveView) {
    // Assignments follow field order; root and clickableLayout receive the same object when built
    // by bind.
    this.root = root;
    this.timer = timer;
    this.clickableLayout = clickableLayout;
    this.imageSwap = imageSwap;
    this.leftIcon = leftIcon;
    this.chart = chart;
    this.reportLayout = reportLayout;
    this.settingLayout = settingLayout;
    this.statistics1Layout = statistics1Layout;
    this.statistics2Layout = statistics2Layout;
    this.statistics3Layout = statistics3Layout;
    this.titleBar = titleBar;
    this.waveLayout = waveLayout;
    this.brainMsgLayout = brainMsgLayout;
    this.breatheLayout = breatheLayout;
    this.stvGuide = stvGuide;
    this.progress = progress;
    this.area1Text = area1Text;
    this.area1LandscapeText = area1LandscapeText;
    this.area2Text = area2Text;
    this.area2LandscapeText = area2LandscapeText;
    this.area3Text = area3Text;
    this.area3LandscapeText = area3LandscapeText;
    this.area4Text = area4Text;
    this.area4LandscapeText = area4LandscapeText;
    this.keepText = keepText;
    this.mindText = mindText;
    this.moreText = moreText;
    this.nextText = nextText;
    this.statusText = statusText;
    this.ovalOne = ovalOne;
    this.ovalTwo = ovalTwo;
    this.ovalThree = ovalThree;
    this.ovalFour = ovalFour;
    this.ovalFive = ovalFive;
    this.ovalCenter = ovalCenter;
    this.webView = webView;
    this.waveView = waveView;
  }

  @Override
  public ChildClickableRelativeLayout getRoot() {
    return root;
  }

  public static ZenBinding inflate(LayoutInflater inflater) {
    // Inflating without a parent means the root's own layout_ attributes get no params until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  public static ZenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent
      ) {
    // Parent is used for layout params only; the view is attached afterwards so bind gets the
    // layout root, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_zen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that already contains these ids, not only one made by inflate.
   */
  public static ZenBinding bind(View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The timer is the first check, so a root holding none of these ids is reported as missing
      // c_timer before the root cast below runs.
      id = R.id.c_timer;
      Chronometer timer = rootView.findViewById(id);
      if (timer == null) {
        break missingId;
      }

      // No lookup here: the root itself is reused, so a root of another class throws
      // ClassCastException, not the NullPointerException below.
      ChildClickableRelativeLayout clickableLayout = (ChildClickableRelativeLayout) rootView;

      id = R.id.isl_image_swap;
      ImageSwapLayout imageSwap = rootView.findViewById(id);
      if (imageSwap == null) {
        break missingId;
      }

      // A layout without iv_background fails here even though the binding never exposes that view.
      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      ImageView ivGuide = rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = rootView.findViewById(id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = rootView.findViewById(id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.iv_report_2;
      ImageView ivReport2 = rootView.findViewById(id);
      if (ivReport2 == null) {
        break missingId;
      }

      id = R.id.iv_shezhi;
      ImageView ivShezhi = rootView.findViewById(id);
      if (ivShezhi == null) {
        break missingId;
      }

      id = R.id.iv_time_count_down;
      ImageView ivTimeCountDown = rootView.findViewById(id);
      if (ivTimeCountDown == null) {
        break missingId;
      }

      id = R.id.iv_wave;
      ImageView ivWave = rootView.findViewById(id);
      if (ivWave == null) {
        break missingId;
      }

      // Fetched as LineChart; the generic findViewById makes a view of another chart class fail
      // with ClassCastException at this assignment.
      id = R.id.lc_sli;
      LineChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.ll_report;
      LinearLayout reportLayout = rootView.findViewById(id);
      if (reportLayout == null) {
        break missingId;
      }

      // Each lookup reassigns id before calling findViewById, which is what lets the shared throw
      // report the right name; a lookup added without that assignment would report the previous
      // id.
      id = R.id.ll_setting;
      LinearLayout settingLayout = rootView.findViewById(id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.ll_statistics_1;
      LinearLayout statistics1Layout = rootView.findViewById(id);
      if (statistics1Layout == null) {
        break missingId;
      }

      id = R.id.ll_statistics_2;
      LinearLayout statistics2Layout = rootView.findViewById(id);
      if (statistics2Layout == null) {
        break missingId;
      }

      id = R.id.ll_statistics_3;
      LinearLayout statistics3Layout = rootView.findViewById(id);
      if (statistics3Layout == null) {
        break missingId;
      }

      id = R.id.llTitleBar;
      // Looked up as a plain LinearLayout, not wrapped in TitleBarBinding as the other screens do.
      LinearLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.ll_wave;
      LinearLayout waveLayout = rootView.findViewById(id);
      if (waveLayout == null) {
        break missingId;
      }

      // rl_brain_msg is read as a LinearLayout, so the view under that id must be a LinearLayout
      // or a subclass of it.
      id = R.id.rl_brain_msg;
      LinearLayout brainMsgLayout = rootView.findViewById(id);
      if (brainMsgLayout == null) {
        break missingId;
      }

      id = R.id.rl_breathe;
      RelativeLayout breatheLayout = rootView.findViewById(id);
      if (breatheLayout == null) {
        break missingId;
      }

      // Checked after rl_breathe, so when both are absent the error names rl_breathe.
      id = R.id.rl_breathe_root;
      RelativeLayout breatheRootLayout = rootView.findViewById(id);
      if (breatheRootLayout == null) {
        break missingId;
      }

      id = R.id.stv_guide;
      ScaleTextView stvGuide = rootView.findViewById(id);
      if (stvGuide == null) {
        break missingId;
      }

      // Resolved through the zenlibrary R class; the layout must hold a view carrying that library
      // id or bind stops here.
      id = com.ixravia.zenlibrary.R.id.sv_progress;
      SpinKitView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // Portrait and landscape texts alternate in lookup order, so the first missing one of the
      // eight decides the reported id.
      id = R.id.tv_area_1;
      TextView area1Text = rootView.findViewById(id);
      if (area1Text == null) {
        break missingId;
      }

      id = R.id.tv_area_1_landscape;
      TextView area1LandscapeText = rootView.findViewById(id);
      if (area1LandscapeText == null) {
        break missingId;
      }

      id = R.id.tv_area_2;
      TextView area2Text = rootView.findViewById(id);
      if (area2Text == null) {
        break missingId;
      }

      id = R.id.tv_area_2_landscape;
      TextView area2LandscapeText = rootView.findViewById(id);
      if (area2LandscapeText == null) {
        break missingId;
      }

      id = R.id.tv_area_3;
      TextView area3Text = rootView.findViewById(id);
      if (area3Text == null) {
        break missingId;
      }

      id = R.id.tv_area_3_landscape;
      TextView area3LandscapeText = rootView.findViewById(id);
      if (area3LandscapeText == null) {
        break missingId;
      }

      id = R.id.tv_area_4;
      TextView area4Text = rootView.findViewById(id);
      if (area4Text == null) {
        break missingId;
      }

      id = R.id.tv_area_4_landscape;
      TextView area4LandscapeText = rootView.findViewById(id);
      if (area4LandscapeText == null) {
        break missingId;
      }

      id = R.id.tv_keep;
      TextView keepText = rootView.findViewById(id);
      if (keepText == null) {
        break missingId;
      }

      id = R.id.tv_mind;
      TextView mindText = rootView.findViewById(id);
      if (mindText == null) {
        break missingId;
      }

      // Like sv_progress, this id is taken from the zenlibrary R class.
      id = com.ixravia.zenlibrary.R.id.tv_more;
      TextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView nextText = rootView.findViewById(id);
      if (nextText == null) {
        break missingId;
      }

      // Sits between tv_next and tv_status in the order, so it is reported before tv_status when
      // both are absent.
      id = R.id.tv_report_count;
      TextView reportCountText = rootView.findViewById(id);
      if (reportCountText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      // The ovals are typed only as View, so any view class satisfies these six checks.
      id = R.id.v_oval_1;
      View ovalOne = rootView.findViewById(id);
      if (ovalOne == null) {
        break missingId;
      }

      id = R.id.v_oval_2;
      View ovalTwo = rootView.findViewById(id);
      if (ovalTwo == null) {
        break missingId;
      }

      id = R.id.v_oval_3;
      View ovalThree = rootView.findViewById(id);
      if (ovalThree == null) {
        break missingId;
      }

      id = R.id.v_oval_4;
      View ovalFour = rootView.findViewById(id);
      if (ovalFour == null) {
        break missingId;
      }

      id = R.id.v_oval_5;
      View ovalFive = rootView.findViewById(id);
      if (ovalFive == null) {
        break missingId;
      }

      // v_oval_center comes after the five numbered ovals, so it is reported only when all of them
      // exist.
      id = R.id.v_oval_center;
      View ovalCenter = rootView.findViewById(id);
      if (ovalCenter == null) {
        break missingId;
      }

      id = R.id.wv_web;
      NoScrollWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor call means all 46 checks passed.
      id = R.id.zv_wave;
      ZenSurfaceWaveView waveView = rootView.findViewById(id);
      if (waveView == null) {
        break missingId;
      }

      // Arguments must match the constructor's positional order exactly; many share a type, such
      // as the fourteen TextView parameters, so a swap still compiles and puts views in the wrong
      // fields.
      return new ZenBinding((ChildClickableRelativeLayout) rootView, timer, clickableLayout,
          imageSwap, ivBackground, ivGuide, leftIcon, ivMusic, ivReport, ivReport2, ivShezhi,
          ivTimeCountDown, ivWave, chart, reportLayout, settingLayout, statistics1Layout,
          statistics2Layout, statistics3Layout, titleBar, waveLayout, brainMsgLayout, breatheLayout,
          breatheRootLayout, stvGuide, progress, area1Text, area1LandscapeText, area2Text,
          area2LandscapeText, area3Text, area3LandscapeText, area4Text, area4LandscapeText,
          keepText, mindText, moreText, nextText, reportCountText, statusText, ovalOne, ovalTwo,
          ovalThree, ovalFour, ovalFive, ovalCenter, webView, waveView);
    }
    // id holds whatever was assigned before the break; with only zv_wave absent every earlier
    // check passes and the message names zv_wave in the package:id/name form of getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
