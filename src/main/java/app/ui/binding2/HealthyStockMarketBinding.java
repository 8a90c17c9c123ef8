/*
 * Collects the views of the fragment_healthy_stock_market layout, including a nested
 * ChallengeItemBinding built from the ll_head subtree. inflate creates the tree with attach false,
 * adds it to the parent itself when asked, and then hands it to bind. bind looks up twelve ids in
 * a fixed order, stops at the first missing one and throws a NullPointerException naming it. It
 * builds the binding only when all twelve are present.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.github.ybq.android.spinkit.SpinKitView;

public final class HealthyStockMarketBinding implements ViewBinding {
     /**
      * The view given to bind, cast to LinearLayout, so the fragment layout's top element must be
      * a LinearLayout.
      */
     public final LinearLayout rootLayout;
     public final ChildClickableLinearLayout healthyStockMarketLayout;
     public final ImageView leftImage;
     public final LinearLayout challengeHelpLayout;
     /**
      * Holds a binding built by ChallengeItemBinding.bind from the ll_head view, not that view
      * itself.
      */
     public final ChallengeItemBinding headBinding;
     public final LinearLayout titleLayout;
     public final RecyclerView challengeFilterList;
     public final RecyclerView challengePkList;
     public final RecyclerView challengeSortList;
     public final SwipeRefreshLayout refreshLayout;
     public final SpinKitView progressView;
     /**
      * Keeps the given references without null checks. challengePkLayout and titleText are
      * accepted but not stored in any field.
      */
     public HealthyStockMarketBinding(LinearLayout rootLayout,
          ChildClickableLinearLayout healthyStockMarketLayout,
          ImageView leftImage,
          LinearLayout challengeHelpLayout,
          ChallengeItemBinding headBinding,
          LinearLayout titleLayout,
          RelativeLayout challengePkLayout,
          RecyclerView challengeFilterList,
          RecyclerView challengePkList,
          RecyclerView challengeSortList,
          SwipeRefreshLayout refreshLayout,
          SpinKitView progressView,
          TextView titleText) {
         this.rootLayout = rootLayout;
         this.healthyStockMarketLayout = healthyStockMarketLayout;
         this.leftImage = leftImage;
         this.challengeHelpLayout = challengeHelpLayout;
         this.headBinding = headBinding;
         this.titleLayout = titleLayout;
         this.challengeFilterList = challengeFilterList;
         this.challengePkList = challengePkList;
         this.challengeSortList = challengeSortList;
         this.refreshLayout = refreshLayout;
         this.progressView = progressView;
     }

     @Override
     public LinearLayout getRoot() {
         return rootLayout;
     }

     public static HealthyStockMarketBinding inflate(LayoutInflater inflater) {
          // Passes a null parent and attach false, so the root's layout attributes are not
          // resolved against a parent and the view stays detached.
          return inflate(inflater, null, false);
     }

     public static HealthyStockMarketBinding inflate(LayoutInflater inflater, ViewGroup parent,
          boolean attachToParent) {
          // Inflated detached so the parent only supplies LayoutParams. An attachToParent of true
          // with a null parent throws at addView.
          View root = inflater.inflate(R.layout.fragment_healthy_stock_market, parent, false);
          if (attachToParent) {
               // The view is added before bind, so a missing view raises the exception after the
               // view is already in the parent.
               parent.addView(root);
          }
          return bind(root);
     }

     public static HealthyStockMarketBinding bind(View rootView) {
          // Each required view is looked up in turn; the first missing one is reported by its resource name.
          int id;
          // Each failed lookup breaks out of this block with id set to the failing id, skipping
          // the return below.
          missingId: {
               id = R.id.ccll_healthy_stockmarket;
               ChildClickableLinearLayout healthyStockMarketLayout = rootView.findViewById(id);
               if (healthyStockMarketLayout == null) {
                    break missingId;
               }

               id = R.id.iv_left;
               ImageView leftImage = rootView.findViewById(id);
               if (leftImage == null) {
                    break missingId;
               }

               id = R.id.ll_challenge_help;
               LinearLayout challengeHelpLayout = rootView.findViewById(id);
               if (challengeHelpLayout == null) {
                    break missingId;
               }

               id = R.id.ll_head;
               // Looked up as a plain View because its children are bound separately in the next
               // step.
               View challengeItem = rootView.findViewById(id);
               if (challengeItem == null) {
                    break missingId;
               }
               // Runs only after ll_head is found. Any exception thrown inside
               // ChallengeItemBinding.bind leaves this method directly, not through the missing-id
               // path below, and the later ids are then never checked.
               ChallengeItemBinding headBinding = ChallengeItemBinding.bind(challengeItem);

               id = R.id.ll_title;
               LinearLayout titleLayout = rootView.findViewById(id);
               if (titleLayout == null) {
                    break missingId;
               }

               // rl_challenge_pk and tv_title must both exist for bind to succeed, although the
               // binding keeps neither.
               id = R.id.rl_challenge_pk;
               RelativeLayout challengePkLayout = rootView.findViewById(id);
               if (challengePkLayout == null) {
                    break missingId;
               }

               id = R.id.rv_challenge_filter;
               RecyclerView challengeFilterList = rootView.findViewById(id);
               if (challengeFilterList == null) {
                    break missingId;
               }

               id = R.id.rvChallengePk;
               RecyclerView challengePkList = rootView.findViewById(id);
               if (challengePkList == null) {
                    break missingId;
               }

               id = R.id.rv_challenge_sort;
               RecyclerView challengeSortList = rootView.findViewById(id);
               if (challengeSortList == null) {
                    break missingId;
               }

               id = R.id.srl;
               SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
               if (refreshLayout == null) {
                    break missingId;
               }

               // The id comes from the library module's R class, not the app's.
               id = com.ixravia.zenlibrary.R.id.sv_progress;
               SpinKitView progressView = rootView.findViewById(id);
               if (progressView == null) {
                    break missingId;
               }

               id = R.id.tv_title;
               TextView titleText = rootView.findViewById(id);
               if (titleText == null) {
                    break missingId;
               }

               // The root is cast only after every lookup succeeds, so a root of the wrong type
               // shows up as ClassCastException, not as a missing id.
               return new HealthyStockMarketBinding((LinearLayout) rootView, healthyStockMarketLayout,
                       leftImage, challengeHelpLayout, headBinding, titleLayout, challengePkLayout,
                       challengeFilterList, challengePkList, challengeSortList, refreshLayout,
                       progressView, titleText);
          }
          // getResourceName gives the package:type/entry form; an id unknown to the resources
          // throws Resources.NotFoundException instead.
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
     }
}
