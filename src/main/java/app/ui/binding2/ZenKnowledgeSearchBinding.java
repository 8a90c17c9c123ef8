/*
 * Binds the views of the activity_zen_knowledge_search layout: a search EditText, a TagFlowLayout,
 * an arrow image, several LinearLayout rows, a RecyclerView, a SpinKitView, text views and a
 * nested title bar binding. bind checks each id in a fixed order and stops with a
 * NullPointerException naming the first id it cannot find; otherwise it builds the binding with
 * the outer RelativeLayout as root. The title bar is found as a plain View and wrapped by
 * ItemTitleBarBinding.bind before being stored. inflate creates the layout and hands its root to
 * bind, and getRoot returns that root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.flowLayout.TagFlowLayout;
import com.github.ybq.android.spinkit.SpinKitView;

import pl.droidsonroids.gif.GifImageView;

public final class ZenKnowledgeSearchBinding implements ViewBinding {
    @NonNull
    public final EditText etZenKnowledgeSearch;
    @NonNull
    public final TagFlowLayout flZenKnowledgeSearch;
    @NonNull
    public final ImageView ivZenKnowledgeSearchArrow;
    /**
     * A nested binding object rather than a view, built in bind from the view with id
     * ll_title_bar.
     */
    @NonNull
    public final ItemTitleBarBinding llTitleBar;
    @NonNull
    public final LinearLayout llZenKnowledgeDelete;
    @NonNull
    public final LinearLayout llZenKnowledgeHistoryContent;
    @NonNull
    public final LinearLayout llZenKnowledgeSearch;
    @NonNull
    public final LinearLayout llZenKnowledgeSearchClear;
    @NonNull
    public final RecyclerView rvZkwQuestion;
    /**
     * Filled from an id in the library module's R class rather than this app's R.
     */
    @NonNull
    public final SpinKitView svProgress;
    @NonNull
    public final TextView tvZenKnowledgeSearchMore;
    @NonNull
    public final TextView tvZenKnowledgeSearchOnline;
    @NonNull
    public final TextView tvZenKnowledgeSearchService;
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Assigns fields from the matching arguments, with relativeLayout becoming rootView and
     * llTitleBar receiving the nested binding. No argument is checked here.
     */
    public ZenKnowledgeSearchBinding(@NonNull RelativeLayout relativeLayout, @NonNull EditText etZenKnowledgeSearch, @NonNull TagFlowLayout flZenKnowledgeSearch, @NonNull ImageView ivZenKnowledgeSearchArrow, @NonNull GifImageView lavMenu, @NonNull ItemTitleBarBinding llTitleBar, @NonNull LinearLayout llZenKnowledgeDelete, @NonNull LinearLayout llZenKnowledgeHistoryContent, @NonNull LinearLayout llZenKnowledgeSearch, @NonNull LinearLayout llZenKnowledgeSearchClear, @NonNull LinearLayout llZenKnowledgeSearchOnline, @NonNull LinearLayout llZenKnowledgeSearchQuestion, @NonNull RecyclerView rvZkwQuestion, @NonNull SpinKitView svProgress, @NonNull TextView tvHello, @NonNull TextView tvZenKnowledgeSearchMore, @NonNull TextView tvZenKnowledgeSearchOnline, @NonNull TextView tvZenKnowledgeSearchService) {
        this.rootView = relativeLayout;
        this.etZenKnowledgeSearch = etZenKnowledgeSearch;
        this.flZenKnowledgeSearch = flZenKnowledgeSearch;
        this.ivZenKnowledgeSearchArrow = ivZenKnowledgeSearchArrow;
        this.llTitleBar = llTitleBar;
        this.llZenKnowledgeDelete = llZenKnowledgeDelete;
        this.llZenKnowledgeHistoryContent = llZenKnowledgeHistoryContent;
        this.llZenKnowledgeSearch = llZenKnowledgeSearch;
        this.llZenKnowledgeSearchClear = llZenKnowledgeSearchClear;
        this.rvZkwQuestion = rvZkwQuestion;
        this.svProgress = svProgress;
        this.tvZenKnowledgeSearchMore = tvZenKnowledgeSearchMore;
        this.tvZenKnowledgeSearchOnline = tvZenKnowledgeSearchOnline;
        this.tvZenKnowledgeSearchService = tvZenKnowledgeSearchService;
    }

    /**
     * Each lookup nests inside the success of the one before, and i is set just ahead of it, so
     * the throw at the end names the first missing id. For example, if lav_menu is absent, i holds
     * R.id.lav_menu, and neither ll_title_bar nor any id after it is searched. A new required view
     * has to be added both to this chain and, at the right position, to the constructor call.
     */
    @NonNull
    public static ZenKnowledgeSearchBinding bind(@NonNull View view) {
        // id of the view being looked up, reported if it is missing
        int i = R.id.et_zen_knowledge_search;
        EditText etZenKnowledgeSearch = view.findViewById(R.id.et_zen_knowledge_search);
        if (etZenKnowledgeSearch != null) {
            i = R.id.fl_zen_knowledge_search;
            TagFlowLayout flZenKnowledgeSearch = view.findViewById(R.id.fl_zen_knowledge_search);
            if (flZenKnowledgeSearch != null) {
                i = R.id.iv_zen_knowledge_search_arrow;
                ImageView ivZenKnowledgeSearchArrow = view.findViewById(R.id.iv_zen_knowledge_search_arrow);
                if (ivZenKnowledgeSearchArrow != null) {
                    i = R.id.lav_menu;
                    // findViewById is generic, so if the view with id lav_menu is not a
                    // GifImageView, the assignment throws ClassCastException here instead of
                    // reaching the NullPointerException below. The other typed lookups behave the
                    // same way.
                    GifImageView lavMenu = view.findViewById(R.id.lav_menu);
                    if (lavMenu != null) {
                        i = R.id.ll_title_bar;
                        // Fetched as a plain View, because only its presence is checked before it
                        // is wrapped.
                        View findViewById = view.findViewById(R.id.ll_title_bar);
                        if (findViewById != null) {
                            // Runs while i still holds R.id.ll_title_bar. An exception thrown
                            // inside this call leaves bind directly and skips the message at the
                            // end.
                            ItemTitleBarBinding bind = ItemTitleBarBinding.bind(findViewById);
                            i = R.id.ll_zen_knowledge_delete;
                            LinearLayout llZenKnowledgeDelete = view.findViewById(R.id.ll_zen_knowledge_delete);
                            if (llZenKnowledgeDelete != null) {
                                i = R.id.ll_zen_knowledge_history_content;
                                LinearLayout llZenKnowledgeHistoryContent = view.findViewById(R.id.ll_zen_knowledge_history_content);
                                if (llZenKnowledgeHistoryContent != null) {
                                    i = R.id.ll_zen_knowledge_search;
                                    LinearLayout llZenKnowledgeSearch = view.findViewById(R.id.ll_zen_knowledge_search);
                                    if (llZenKnowledgeSearch != null) {
                                        i = R.id.ll_zen_knowledge_search_clear;
                                        LinearLayout llZenKnowledgeSearchClear = view.findViewById(R.id.ll_zen_knowledge_search_clear);
                                        if (llZenKnowledgeSearchClear != null) {
                                            i = R.id.ll_zen_knowledge_search_online;
                                            LinearLayout llZenKnowledgeSearchOnline = view.findViewById(R.id.ll_zen_knowledge_search_online);
                                            if (llZenKnowledgeSearchOnline != null) {
                                                i = R.id.ll_zen_knowledge_search_question;
                                                LinearLayout llZenKnowledgeSearchQuestion = view.findViewById(R.id.ll_zen_knowledge_search_question);
                                                if (llZenKnowledgeSearchQuestion != null) {
                                                    i = R.id.rv_zkw_question;
                                                    RecyclerView rvZkwQuestion = view.findViewById(R.id.rv_zkw_question);
                                                    if (rvZkwQuestion != null) {
                                                        // The id comes from the library module's R class, so
                                                        // i may hold an id from either R class when the
                                                        // message is built.
                                                        i = com.ixravia.zenlibrary.R.id.sv_progress;
                                                        SpinKitView svProgress = view.findViewById(com.ixravia.zenlibrary.R.id.sv_progress);
                                                        if (svProgress != null) {
                                                            i = R.id.tv_hello;
                                                            TextView tvHello = view.findViewById(R.id.tv_hello);
                                                            if (tvHello != null) {
                                                                i = R.id.tv_zen_knowledge_search_more;
                                                                TextView tvZenKnowledgeSearchMore = view.findViewById(R.id.tv_zen_knowledge_search_more);
                                                                if (tvZenKnowledgeSearchMore != null) {
                                                                    i = R.id.tv_zen_knowledge_search_online;
                                                                    TextView tvZenKnowledgeSearchOnline = view.findViewById(R.id.tv_zen_knowledge_search_online);
                                                                    if (tvZenKnowledgeSearchOnline != null) {
                                                                        i = R.id.tv_zen_knowledge_search_service;
                                                                        TextView tvZenKnowledgeSearchService = view.findViewById(R.id.tv_zen_knowledge_search_service);
                                                                        if (tvZenKnowledgeSearchService != null) {
                                                                            // Reached only when every lookup succeeded. The root
                                                                            // must be a RelativeLayout, or the cast throws
                                                                            // ClassCastException. The arguments must follow the
                                                                            // constructor's parameter order, since many share a
                                                                            // type and a swap would still compile.
                                                                            return new ZenKnowledgeSearchBinding((RelativeLayout) view, etZenKnowledgeSearch, flZenKnowledgeSearch, ivZenKnowledgeSearchArrow, lavMenu, bind, llZenKnowledgeDelete, llZenKnowledgeHistoryContent, llZenKnowledgeSearch, llZenKnowledgeSearchClear, llZenKnowledgeSearchOnline, llZenKnowledgeSearchQuestion, rvZkwQuestion, svProgress, tvHello, tvZenKnowledgeSearchMore, tvZenKnowledgeSearchOnline, tvZenKnowledgeSearchService);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName renders the id left in i as its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Shorthand for inflating with no parent and without attaching; the caller adds getRoot() to a
     * container itself.
     */
    @NonNull
    public static ZenKnowledgeSearchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the view by hand when z is true, so bind gets the
     * layout root rather than the parent the inflater would otherwise return. A non-null viewGroup
     * still lets the inflater create the root's layout parameters. If z is true and viewGroup is
     * null, the call throws at addView.
     */
    @NonNull
    public static ZenKnowledgeSearchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_zen_knowledge_search, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the same RelativeLayout instance on every call.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
