/*
 * Wraps the views of R.layout.activity_zen_knowledge, including a tab layout, two RecyclerViews
 * and a Lottie animation view. bind looks up eight children in order, binds the title-bar include
 * through ItemTitleBarBinding, and then constructs the holder with the root cast to LinearLayout.
 * A missing child stops binding with a NullPointerException naming the first absent ID. inflate
 * creates the tree, optionally attaches it to a parent, and delegates to bind.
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

import com.airbnb.lottie.LottieAnimationView;
import com.melranix.cicada.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityZenKnowledgeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ItemTitleBarBinding titleBar;
    @NonNull
    public final LinearLayout searchLayout;
    @NonNull
    public final RecyclerView menuList;
    @NonNull
    public final RecyclerView questionList;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView moreText;

    /**
     * menuAnimationView and helloText must be present for bind to succeed, but the constructor
     * does not store them. The remaining arguments become fields.
     */
    public ActivityZenKnowledgeBinding(@NonNull LinearLayout rootLayout,
                                        @NonNull LottieAnimationView menuAnimationView,
                                        @NonNull ItemTitleBarBinding titleBarBinding,
                                        @NonNull LinearLayout searchLayout,
                                        @NonNull RecyclerView menuList,
                                        @NonNull RecyclerView questionList,
                                        @NonNull TabLayout tabLayout,
                                        @NonNull TextView helloText,
                                        @NonNull TextView moreText) {
        this.rootLayout = rootLayout;
        this.titleBar = titleBarBinding;
        this.searchLayout = searchLayout;
        this.menuList = menuList;
        this.questionList = questionList;
        this.tabLayout = tabLayout;
        this.moreText = moreText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityZenKnowledgeBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives every lookup one exit path. Because id is assigned before each
        // findViewById, the exception below reports the first missing view; for example, it
        // reports lav_menu if the animation view is absent, before any later lookup runs.
        missingId: {

        id = R.id.lav_menu;
        LottieAnimationView menuAnimationView = rootView.findViewById(id);
        if (menuAnimationView == null) {
            break missingId;
        }

        id = R.id.ll_title_bar;
        // The include's root is looked up as a plain View. ItemTitleBarBinding.bind is called only
        // after the null check, so a missing include is reported under R.id.ll_title_bar.
        View titleBarView = rootView.findViewById(id);
        if (titleBarView == null) {
            break missingId;
        }
        ItemTitleBarBinding titleBarBinding = ItemTitleBarBinding.bind(titleBarView);

        id = R.id.ll_zen_knowledge_search;
        LinearLayout searchLayout = rootView.findViewById(id);
        if (searchLayout == null) {
            break missingId;
        }

        id = R.id.rv_zk_menu;
        RecyclerView menuList = rootView.findViewById(id);
        if (menuList == null) {
            break missingId;
        }

        id = R.id.rv_zk_question;
        RecyclerView questionList = rootView.findViewById(id);
        if (questionList == null) {
            break missingId;
        }

        id = R.id.tl_zen_knowledge_menu;
        TabLayout tabLayout = rootView.findViewById(id);
        if (tabLayout == null) {
            break missingId;
        }

        id = R.id.tv_hello;
        TextView helloText = rootView.findViewById(id);
        if (helloText == null) {
            break missingId;
        }

        id = R.id.tv_zen_knowledge_more;
        TextView moreText = rootView.findViewById(id);
        if (moreText == null) {
            break missingId;
        }

        // The cast assumes the inflated root is a LinearLayout. Otherwise it throws
        // ClassCastException even though all child lookups passed.
        return new ActivityZenKnowledgeBinding((LinearLayout) rootView, menuAnimationView,
                titleBarBinding, searchLayout, menuList, questionList, tabLayout,
                helloText, moreText);
        }
        // getResourceName converts the numeric ID into its package:type/entry name, so the message
        // identifies the view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityZenKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityZenKnowledgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view itself. When attachToParent is true, addView does the
        // attaching, and a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_zen_knowledge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
