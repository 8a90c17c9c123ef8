/*
 * Holds typed references to the views of the fragment_brain_test_base layout, so callers use
 * fields instead of repeated id lookups. inflate builds the view tree from that layout and passes
 * its root to bind. bind looks up each of the 22 child views by id in a fixed order and hands
 * them, with the root, to the constructor. All fields are final and set once, so a binding stays
 * tied to the one tree it was made from. If any lookup fails, bind throws instead of returning a
 * partial binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;

public final class BrainTestBaseBinding implements ViewBinding {
  /**
   * Top-level view of the layout, also returned by getRoot. bind casts the given view to
   * LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * The containers llAnalysisResult1 to 5 share their numbers with tvAnalysisResult1 to 5 and
   * tvAnalysisResultTitle1 to 5. The binding itself does not link a container to its texts; only
   * the numbers in the names match.
   */
  @NonNull
  public final LinearLayout llAnalysisResult1;

  @NonNull
  public final LinearLayout llAnalysisResult2;

  @NonNull
  public final LinearLayout llAnalysisResult3;

  @NonNull
  public final LinearLayout llAnalysisResult4;

  @NonNull
  public final LinearLayout llAnalysisResult5;

  @NonNull
  public final LinearLayout llTrend;

  /**
   * The four lists are only exposed here. Each shows nothing until the caller sets a layout
   * manager and an adapter on it.
   */
  @NonNull
  public final RecyclerView rvBrainComposite;

  @NonNull
  public final RecyclerView rvBrainCompositesSegment;

  @NonNull
  public final RecyclerView rvBrainPhysiological;

  @NonNull
  public final RecyclerView rvBrainPhysiologicalSegment;

  @NonNull
  public final TextView tvAdvice;

  @NonNull
  public final TextView tvAnalysisResult1;

  @NonNull
  public final TextView tvAnalysisResult2;

  @NonNull
  public final TextView tvAnalysisResult3;

  @NonNull
  public final TextView tvAnalysisResult4;

  @NonNull
  public final TextView tvAnalysisResult5;

  @NonNull
  public final TextView tvAnalysisResultTitle1;

  @NonNull
  public final TextView tvAnalysisResultTitle2;

  @NonNull
  public final TextView tvAnalysisResultTitle3;

  @NonNull
  public final TextView tvAnalysisResultTitle4;

  @NonNull
  public final TextView tvAnalysisResultTitle5;

  @NonNull
  public final TextView tvRemark;

  /**
   * Stores each view as given, without checking it. bind is the path that ensures every argument
   * was found, so a direct caller must pass non-null views itself.
   */
  public BrainTestBaseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAnalysisResult1, @NonNull LinearLayout llAnalysisResult2,
      @NonNull LinearLayout llAnalysisResult3, @NonNull LinearLayout llAnalysisResult4,
      @NonNull LinearLayout llAnalysisResult5, @NonNull LinearLayout llTrend,
      @NonNull RecyclerView rvBrainComposite, @NonNull RecyclerView rvBrainCompositesSegment,
      @NonNull RecyclerView rvBrainPhysiological,
      @NonNull RecyclerView rvBrainPhysiologicalSegment, @NonNull TextView tvAdvice,
      @NonNull TextView tvAnalysisResult1, @NonNull TextView tvAnalysisResult2,
      @NonNull TextView tvAnalysisResult3, @NonNull TextView tvAnalysisResult4,
      @NonNull TextView tvAnalysisResult5, @NonNull TextView tvAnalysisResultTitle1,
      @NonNull TextView tvAnalysisResultTitle2, @NonNull TextView tvAnalysisResultTitle3,
      @NonNull TextView tvAnalysisResultTitle4, @NonNull TextView tvAnalysisResultTitle5,
      @NonNull TextView tvRemark) {
    this.root = rootView;
    this.llAnalysisResult1 = llAnalysisResult1;
    this.llAnalysisResult2 = llAnalysisResult2;
    this.llAnalysisResult3 = llAnalysisResult3;
    this.llAnalysisResult4 = llAnalysisResult4;
    this.llAnalysisResult5 = llAnalysisResult5;
    this.llTrend = llTrend;
    this.rvBrainComposite = rvBrainComposite;
    this.rvBrainCompositesSegment = rvBrainCompositesSegment;
    this.rvBrainPhysiological = rvBrainPhysiological;
    this.rvBrainPhysiologicalSegment = rvBrainPhysiologicalSegment;
    this.tvAdvice = tvAdvice;
    this.tvAnalysisResult1 = tvAnalysisResult1;
    this.tvAnalysisResult2 = tvAnalysisResult2;
    this.tvAnalysisResult3 = tvAnalysisResult3;
    this.tvAnalysisResult4 = tvAnalysisResult4;
    this.tvAnalysisResult5 = tvAnalysisResult5;
    this.tvAnalysisResultTitle1 = tvAnalysisResultTitle1;
    this.tvAnalysisResultTitle2 = tvAnalysisResultTitle2;
    this.tvAnalysisResultTitle3 = tvAnalysisResultTitle3;
    this.tvAnalysisResultTitle4 = tvAnalysisResultTitle4;
    this.tvAnalysisResultTitle5 = tvAnalysisResultTitle5;
    this.tvRemark = tvRemark;
  }

  /**
   * Satisfies ViewBinding by returning the same root object the constructor received, which is the
   * top of the inflated tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Passes false to the inflater, so the inflater returns the layout's own root rather than the
   * parent. Passing parent still lets the root get layout params suited to that parent. The root
   * is then added by hand when asked, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static BrainTestBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_brain_test_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If a view is missing, the exception is thrown with the
    // root already inside parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the expected ids, not only one made by inflate, for
   * example a view created elsewhere. findViewById searches rootView and all of its descendants,
   * so a match at any depth is accepted.
   */
  @NonNull
  public static BrainTestBaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null the variable still
    // names that view. For example, if ll_analysis_result_1 and _2 are found but _3 is not, the
    // break leaves id set to R.id.ll_analysis_result_3, and the later views are never looked up.
    missingId: {
      id = R.id.ll_analysis_result_1;
      LinearLayout llAnalysisResult1 = rootView.findViewById(id);
      if (llAnalysisResult1 == null) {
        break missingId;
      }

      id = R.id.ll_analysis_result_2;
      LinearLayout llAnalysisResult2 = rootView.findViewById(id);
      if (llAnalysisResult2 == null) {
        break missingId;
      }

      id = R.id.ll_analysis_result_3;
      LinearLayout llAnalysisResult3 = rootView.findViewById(id);
      if (llAnalysisResult3 == null) {
        break missingId;
      }

      id = R.id.ll_analysis_result_4;
      LinearLayout llAnalysisResult4 = rootView.findViewById(id);
      if (llAnalysisResult4 == null) {
        break missingId;
      }

      id = R.id.ll_analysis_result_5;
      LinearLayout llAnalysisResult5 = rootView.findViewById(id);
      if (llAnalysisResult5 == null) {
        break missingId;
      }

      id = R.id.ll_trend;
      LinearLayout llTrend = rootView.findViewById(id);
      if (llTrend == null) {
        break missingId;
      }

      id = R.id.rv_brain_composite;
      RecyclerView rvBrainComposite = rootView.findViewById(id);
      if (rvBrainComposite == null) {
        break missingId;
      }

      id = R.id.rv_brain_composites_segment;
      RecyclerView rvBrainCompositesSegment = rootView.findViewById(id);
      if (rvBrainCompositesSegment == null) {
        break missingId;
      }

      id = R.id.rv_brain_physiological;
      RecyclerView rvBrainPhysiological = rootView.findViewById(id);
      if (rvBrainPhysiological == null) {
        break missingId;
      }

      id = R.id.rv_brain_physiological_segment;
      RecyclerView rvBrainPhysiologicalSegment = rootView.findViewById(id);
      if (rvBrainPhysiologicalSegment == null) {
        break missingId;
      }

      id = R.id.tv_advice;
      TextView tvAdvice = rootView.findViewById(id);
      if (tvAdvice == null) {
        break missingId;
      }

      id = R.id.tv_analysis_result_1;
      TextView tvAnalysisResult1 = rootView.findViewById(id);
      if (tvAnalysisResult1 == null) {
        break missingId;
      }

      id = R.id.tv_analysis_result_2;
      TextView tvAnalysisResult2 = rootView.findViewById(id);
      if (tvAnalysisResult2 == null) {
        break missingId;
      }

      id = R.id.tv_analysis_result_3;
      TextView tvAnalysisResult3 = rootView.findViewById(id);
      if (tvAnalysisResult3 == null) {
        break missingId;
      }

      id = R.id.tv_analysis_result_4;
      TextView tvAnalysisResult4 = rootView.findViewById(id);
      if (tvAnalysisResult4 == null) {
        break missingId;
      }

      id = R.id.tv_analysis_result_5;
      TextView tvAnalysisResult5 = rootView.findViewById(id);
      if (tvAnalysisResult5 == null) {
        break missingId;
      }

      id = R.id.tv_analysis_result_title_1;
      TextView tvAnalysisResultTitle1 = rootView.findViewById(id);
      if (tvAnalysisResultTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_analysis_result_title_2;
      TextView tvAnalysisResultTitle2 = rootView.findViewById(id);
      if (tvAnalysisResultTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_analysis_result_title_3;
      TextView tvAnalysisResultTitle3 = rootView.findViewById(id);
      if (tvAnalysisResultTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_analysis_result_title_4;
      TextView tvAnalysisResultTitle4 = rootView.findViewById(id);
      if (tvAnalysisResultTitle4 == null) {
        break missingId;
      }

      id = R.id.tv_analysis_result_title_5;
      TextView tvAnalysisResultTitle5 = rootView.findViewById(id);
      if (tvAnalysisResultTitle5 == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded. The cast requires the root itself to be a
      // LinearLayout; any other root type throws ClassCastException here, after every child was
      // found.
      return new BrainTestBaseBinding((LinearLayout) rootView, llAnalysisResult1, llAnalysisResult2,
          llAnalysisResult3, llAnalysisResult4, llAnalysisResult5, llTrend, rvBrainComposite,
          rvBrainCompositesSegment, rvBrainPhysiological, rvBrainPhysiologicalSegment, tvAdvice,
          tvAnalysisResult1, tvAnalysisResult2, tvAnalysisResult3, tvAnalysisResult4,
          tvAnalysisResult5, tvAnalysisResultTitle1, tvAnalysisResultTitle2, tvAnalysisResultTitle3,
          tvAnalysisResultTitle4, tvAnalysisResultTitle5, tvRemark);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message names
    // the view instead of a bare number. The exception then carries that name to whoever called
    // bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
