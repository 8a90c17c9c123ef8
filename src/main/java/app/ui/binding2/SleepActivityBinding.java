/*
 * Collects the views of the activity_sleep layout into one object with typed, final fields.
 * inflate creates the tree detached, adds it to the parent only when asked, and passes it to bind;
 * bind can also be called on an existing tree. bind walks through thirty-eight required ids in a
 * fixed order, treating the root itself as the clickable layout, and throws a NullPointerException
 * naming the first id it cannot find. Six of the checked views are handed to the constructor but
 * not kept, so a layout must still contain them for binding to succeed.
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

public final class SleepActivityBinding implements ViewBinding {
     /**
      * The view passed to bind, cast to ChildClickableRelativeLayout. clickableLayout below
      * receives the very same object.
      */
     public final ChildClickableRelativeLayout rootView;
     public final Chronometer timer;
     /**
      * Not a child lookup: bind fills it with the root view, so it is identical to rootView.
      */
     public final ChildClickableRelativeLayout clickableLayout;
     public final ImageSwapLayout imageSwap;
     public final ImageView leftImage;
     /**
      * Found under the id lcSli.
      */
     public final LineChart chart;
     public final LinearLayout reportLayout;
     /**
      * Found under the id ll_setting. The iv_shezhi image that bind also requires is not kept.
      */
     public final LinearLayout settingLayout;
     public final LinearLayout statistics1Layout;
     public final LinearLayout statistics2Layout;
     public final LinearLayout waveLayout;
     /**
      * Found under rl_brain_msg. The view with that id must be a LinearLayout, since bind assigns
      * the lookup result to a LinearLayout variable and a mismatch throws ClassCastException.
      */
     public final LinearLayout brainMsgLayout;
     /**
      * Found under rl_breathe. The separate rl_breathe_root view is required by bind but not kept.
      */
     public final RelativeLayout breatheLayout;
     /**
      * Found under the id stv_guide.
      */
     public final ScaleTextView guideText;
     /**
      * Its id comes from the library module's R class, as does the id for moreText.
      */
     public final SpinKitView progressView;
     public final TextView area1Text;
     /**
      * The four landscape texts come from ids of the form tv_area_N_landscape, while area1Text and
      * area2Text come from tvArea1 and tvArea2.
      */
     public final TextView area1LandscapeText;
     public final TextView area2Text;
     public final TextView area2LandscapeText;
     public final TextView area3LandscapeText;
     public final TextView area4LandscapeText;
     public final TextView keepText;
     public final TextView mindText;
     public final TextView moreText;
     public final TextView nextText;
     public final TextView statusText;
     /**
      * oval1View to oval5View come from v_oval_1 to v_oval_5, and ovalCenterView comes from
      * v_oval_center. bind only checks that they exist, as plain Views.
      */
     public final View oval1View;
     public final View oval2View;
     public final View oval3View;
     public final View oval4View;
     public final View oval5View;
     public final View ovalCenterView;
     /**
      * Found under the id wv_web.
      */
     public final NoScrollWebView webView;
     /**
      * Found under the id zv_wave.
      */
     public final ZenSurfaceWaveView waveView;
     /**
      * Copies the references with no lookup and no null check. reportIcon, settingIcon, waveIcon,
      * titleBarLayout, breatheRootLayout and reportCountText are accepted but not stored. Many
      * neighbouring parameters share a type, so swapping two of them still compiles and silently
      * binds the wrong view.
      */
     public SleepActivityBinding(ChildClickableRelativeLayout rootView,
          Chronometer timer,
          ChildClickableRelativeLayout clickableLayout,
          ImageSwapLayout imageSwap,
          ImageView leftImage,
          ImageView reportIcon,
          ImageView settingIcon,
          ImageView waveIcon,
          LineChart chart,
          LinearLayout reportLayout,
          LinearLayout settingLayout,
          LinearLayout statistics1Layout,
          LinearLayout statistics2Layout,
          LinearLayout titleBarLayout,
          LinearLayout waveLayout,
          LinearLayout brainMsgLayout,
          RelativeLayout breatheLayout,
          RelativeLayout breatheRootLayout,
          ScaleTextView guideText,
          SpinKitView progressView,
          TextView area1Text,
          TextView area1LandscapeText,
          TextView area2Text,
          TextView area2LandscapeText,
          TextView area3LandscapeText,
          TextView area4LandscapeText,
          TextView keepText,
          TextView mindText,
          TextView moreText,
          TextView nextText,
          TextView reportCountText,
          TextView statusText,
          View oval1View,
          View oval2View,
          View oval3View,
          View oval4View,
          View oval5View,
          View ovalCenterView,
          NoScrollWebView webView,
          ZenSurfaceWaveView waveView) {
         this.rootView = rootView;
         this.timer = timer;
         this.clickableLayout = clickableLayout;
         this.imageSwap = imageSwap;
         this.leftImage = leftImage;
         this.chart = chart;
         this.reportLayout = reportLayout;
         this.settingLayout = settingLayout;
         this.statistics1Layout = statistics1Layout;
         this.statistics2Layout = statistics2Layout;
         this.waveLayout = waveLayout;
         this.brainMsgLayout = brainMsgLayout;
         this.breatheLayout = breatheLayout;
         this.guideText = guideText;
         this.progressView = progressView;
         this.area1Text = area1Text;
         this.area1LandscapeText = area1LandscapeText;
         this.area2Text = area2Text;
         this.area2LandscapeText = area2LandscapeText;
         this.area3LandscapeText = area3LandscapeText;
         this.area4LandscapeText = area4LandscapeText;
         this.keepText = keepText;
         this.mindText = mindText;
         this.moreText = moreText;
         this.nextText = nextText;
         this.statusText = statusText;
         this.oval1View = oval1View;
         this.oval2View = oval2View;
         this.oval3View = oval3View;
         this.oval4View = oval4View;
         this.oval5View = oval5View;
         this.ovalCenterView = ovalCenterView;
         this.webView = webView;
         this.waveView = waveView;
     }

     @Override
     public ChildClickableRelativeLayout getRoot() {
         // Returns rootView, the same object as clickableLayout.
         return rootView;
     }

     public static SleepActivityBinding inflate(LayoutInflater inflater) {
          // Passes a null parent and attach false, so the root's layout attributes are not
          // resolved against a parent and the view stays detached.
          return inflate(inflater, null, false);
     }

     public static SleepActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
          boolean attachToParent) {
          // Inflated with attach false so the parent only supplies LayoutParams. attachToParent
          // true with a null parent throws at addView.
          View root = inflater.inflate(R.layout.activity_sleep, parent, false);
          if (attachToParent) {
               // The view is added before bind, so a missing view raises the exception after the
               // view is already in the parent.
               parent.addView(root);
          }
          return bind(root);
     }

     /**
      * rootView must be a ChildClickableRelativeLayout holding every required id at any depth,
      * since findViewById searches the view and all its descendants.
      */
     public static SleepActivityBinding bind(View rootView) {
          // Each required view is looked up in turn; the first missing one is reported by its resource name.
          int id;
          // Each failed lookup breaks out of this block with id set to the failing id, skipping
          // the return.
          missingId: {
               // cTimer is checked before the root is cast, so a missing timer is reported even
               // when the root has the wrong type.
               id = R.id.cTimer;
               Chronometer timer = rootView.findViewById(id);
               if (timer == null) {
                    break missingId;
               }

               // The root is used as clickableLayout without a lookup. A root of another type
               // throws ClassCastException here, before any later missing id could be reported.
               ChildClickableRelativeLayout clickableLayout = (ChildClickableRelativeLayout) rootView;

               id = R.id.isl_image_swap;
               ImageSwapLayout imageSwap = rootView.findViewById(id);
               if (imageSwap == null) {
                    break missingId;
               }

               id = R.id.iv_left;
               ImageView leftImage = rootView.findViewById(id);
               if (leftImage == null) {
                    break missingId;
               }

               id = R.id.iv_report;
               ImageView reportIcon = rootView.findViewById(id);
               if (reportIcon == null) {
                    break missingId;
               }

               // Not stored anywhere. It is checked only so that bind fails when iv_shezhi is
               // absent, like iv_report before it and iv_wave after it.
               id = R.id.iv_shezhi;
               ImageView settingIcon = rootView.findViewById(id);
               if (settingIcon == null) {
                    break missingId;
               }

               id = R.id.iv_wave;
               ImageView waveIcon = rootView.findViewById(id);
               if (waveIcon == null) {
                    break missingId;
               }

               id = R.id.lcSli;
               LineChart chart = rootView.findViewById(id);
               if (chart == null) {
                    break missingId;
               }

               id = R.id.ll_report;
               LinearLayout reportLayout = rootView.findViewById(id);
               if (reportLayout == null) {
                    break missingId;
               }

               id = R.id.ll_setting;
               LinearLayout settingLayout = rootView.findViewById(id);
               if (settingLayout == null) {
                    break missingId;
               }

               id = R.id.llStatistics1;
               LinearLayout statistics1Layout = rootView.findViewById(id);
               if (statistics1Layout == null) {
                    break missingId;
               }

               id = R.id.llStatistics2;
               LinearLayout statistics2Layout = rootView.findViewById(id);
               if (statistics2Layout == null) {
                    break missingId;
               }

               // llTitleBar must exist, yet the constructor discards it and no field exposes it.
               id = R.id.llTitleBar;
               LinearLayout titleBarLayout = rootView.findViewById(id);
               if (titleBarLayout == null) {
                    break missingId;
               }

               id = R.id.ll_wave;
               LinearLayout waveLayout = rootView.findViewById(id);
               if (waveLayout == null) {
                    break missingId;
               }

               id = R.id.rl_brain_msg;
               // The result is assigned to a LinearLayout variable, so the id rl_brain_msg must
               // belong to a LinearLayout or this line throws ClassCastException.
               LinearLayout brainLayout = rootView.findViewById(id);
               if (brainLayout == null) {
                    break missingId;
               }

               id = R.id.rl_breathe;
               RelativeLayout breatheLayout = rootView.findViewById(id);
               if (breatheLayout == null) {
                    break missingId;
               }

               // rl_breathe_root is required but dropped by the constructor; only rl_breathe is
               // kept.
               id = R.id.rl_breathe_root;
               RelativeLayout breatheRootLayout = rootView.findViewById(id);
               if (breatheRootLayout == null) {
                    break missingId;
               }

               id = R.id.stv_guide;
               ScaleTextView guideText = rootView.findViewById(id);
               if (guideText == null) {
                    break missingId;
               }

               // The id comes from the library module's R class, so the progress view is declared
               // with that module's id.
               id = com.ixravia.zenlibrary.R.id.sv_progress;
               SpinKitView progressView = rootView.findViewById(id);
               if (progressView == null) {
                    break missingId;
               }

               id = R.id.tvArea1;
               TextView area1Text = rootView.findViewById(id);
               if (area1Text == null) {
                    break missingId;
               }

               id = R.id.tv_area_1_landscape;
               TextView area1LandscapeText = rootView.findViewById(id);
               if (area1LandscapeText == null) {
                    break missingId;
               }

               id = R.id.tvArea2;
               TextView area2Text = rootView.findViewById(id);
               if (area2Text == null) {
                    break missingId;
               }

               id = R.id.tv_area_2_landscape;
               TextView area2LandscapeText = rootView.findViewById(id);
               if (area2LandscapeText == null) {
                    break missingId;
               }

               id = R.id.tv_area_3_landscape;
               TextView area3LandscapeText = rootView.findViewById(id);
               if (area3LandscapeText == null) {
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

               // tv_more is also a library id, unlike the app ids around it.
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

               // tv_report_count must be present for bind to succeed, but the binding does not
               // keep it.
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

               id = R.id.v_oval_1;
               View oval1View = rootView.findViewById(id);
               if (oval1View == null) {
                    break missingId;
               }

               id = R.id.v_oval_2;
               View oval2View = rootView.findViewById(id);
               if (oval2View == null) {
                    break missingId;
               }

               id = R.id.v_oval_3;
               View oval3View = rootView.findViewById(id);
               if (oval3View == null) {
                    break missingId;
               }

               id = R.id.v_oval_4;
               View oval4View = rootView.findViewById(id);
               if (oval4View == null) {
                    break missingId;
               }

               id = R.id.v_oval_5;
               View oval5View = rootView.findViewById(id);
               if (oval5View == null) {
                    break missingId;
               }

               id = R.id.v_oval_center;
               View ovalCenterView = rootView.findViewById(id);
               if (ovalCenterView == null) {
                    break missingId;
               }

               id = R.id.wv_web;
               NoScrollWebView webView = rootView.findViewById(id);
               if (webView == null) {
                    break missingId;
               }

               id = R.id.zv_wave;
               ZenSurfaceWaveView waveView = rootView.findViewById(id);
               if (waveView == null) {
                    break missingId;
               }

               // The root is cast a second time for the rootView argument. This cast cannot fail,
               // because the same cast already succeeded when clickableLayout was set.
               return new SleepActivityBinding((ChildClickableRelativeLayout) rootView, timer,
                       clickableLayout, imageSwap, leftImage, reportIcon, settingIcon, waveIcon, chart,
                       reportLayout, settingLayout, statistics1Layout, statistics2Layout,
                       titleBarLayout, waveLayout, brainLayout, breatheLayout, breatheRootLayout, guideText,
                       progressView, area1Text, area1LandscapeText, area2Text, area2LandscapeText,
                       area3LandscapeText, area4LandscapeText, keepText, mindText, moreText, nextText,
                       reportCountText, statusText, oval1View, oval2View, oval3View, oval4View,
                       oval5View, ovalCenterView, webView, waveView);
          }
          // getResourceName gives the package:type/entry form of the failing id. An id unknown to
          // the resources throws Resources.NotFoundException instead of the NullPointerException.
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
     }
}
