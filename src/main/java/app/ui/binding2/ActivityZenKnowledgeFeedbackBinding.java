/*
 * Gives the zen-knowledge feedback screen typed access to its views. inflate builds the tree from
 * activity_zen_knowledge_feedback and hands it to bind. bind requires fourteen child views, one of
 * them wrapped as a nested title-bar binding. Three edit fields, the title bar, the feedback
 * container, a progress view and three text views are stored. The email and phone containers, the
 * search-online container and the divider are only verified.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class ActivityZenKnowledgeFeedbackBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final EditText feedbackEdit;
    public final EditText emailEdit;
    public final EditText phoneEdit;
    /**
     * Nested binding built from the view found under ll_title_bar, not the llTitleBar id used by
     * the convert-record screen.
     */
    public final ItemTitleBarBinding titleBar;
    public final LinearLayout llFeedback;
    public final SpinKitView svProgress;
    public final TextView tvFeedbackPhone;
    public final TextView tvFeedbackSubmit;
    public final TextView tvFeedbackType;

    /**
     * llFeedbackEmail, llFeedbackPhone, llSearchOnline and vLineHorizontal are taken but not
     * assigned, so their presence is all that bind enforces.
     */
    public ActivityZenKnowledgeFeedbackBinding(RelativeLayout rootView, EditText feedbackEdit, EditText emailEdit, EditText phoneEdit, ItemTitleBarBinding titleBar,
                                               LinearLayout llFeedback, LinearLayout llFeedbackEmail, LinearLayout llFeedbackPhone, LinearLayout llSearchOnline, SpinKitView svProgress,
                                               TextView tvFeedbackPhone, TextView tvFeedbackSubmit, TextView tvFeedbackType, View vLineHorizontal) {
        this.rootView = rootView;
        this.feedbackEdit = feedbackEdit;
        this.emailEdit = emailEdit;
        this.phoneEdit = phoneEdit;
        this.titleBar = titleBar;
        this.llFeedback = llFeedback;
        this.svProgress = svProgress;
        this.tvFeedbackPhone = tvFeedbackPhone;
        this.tvFeedbackSubmit = tvFeedbackSubmit;
        this.tvFeedbackType = tvFeedbackType;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityZenKnowledgeFeedbackBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityZenKnowledgeFeedbackBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation. A true attachToParent then needs a non-null parent for
        // the addView below.
        View view = inflater.inflate(R.layout.activity_zen_knowledge_feedback, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @androidx.annotation.NonNull
    public static ActivityZenKnowledgeFeedbackBinding bind(@androidx.annotation.NonNull View rootView) {
        // Lookups run strictly in order, with id updated before each one. If, say,
        // et_zen_knowledge_feedback_email is absent, phone and all later views are never looked
        // up, and the exception names the email id.
        int id = R.id.et_zen_knowledge_feedback;
        EditText feedbackEdit = rootView.findViewById(id);
        if (feedbackEdit != null) {
            id = R.id.et_zen_knowledge_feedback_email;
            EditText emailEdit = rootView.findViewById(id);
            if (emailEdit != null) {
                id = R.id.et_zen_knowledge_feedback_phone;
                EditText phoneEdit = rootView.findViewById(id);
                if (phoneEdit != null) {
                    id = R.id.ll_title_bar;
                    View viewTitleBar = rootView.findViewById(id);
                    if (viewTitleBar != null) {
                        // The title-bar view is wrapped immediately, so its own binding is created
                        // before the remaining checks and is discarded if a later view is missing.
                        ItemTitleBarBinding titleBar = ItemTitleBarBinding.bind(viewTitleBar);
                        id = R.id.ll_zen_knowledge_feedback;
                        LinearLayout llFeedback = rootView.findViewById(id);
                        if (llFeedback != null) {
                            id = R.id.ll_zen_knowledge_feedback_email;
                            LinearLayout llFeedbackEmail = rootView.findViewById(id);
                            if (llFeedbackEmail != null) {
                                id = R.id.ll_zen_knowledge_feedback_phone;
                                LinearLayout llFeedbackPhone = rootView.findViewById(id);
                                if (llFeedbackPhone != null) {
                                    id = R.id.ll_zen_knowledge_search_online;
                                    LinearLayout llSearchOnline = rootView.findViewById(id);
                                    if (llSearchOnline != null) {
                                        // This progress view is found by an id from the
                                        // com.ixravia.zenlibrary resources, not the app's own.
                                        id = com.ixravia.zenlibrary.R.id.sv_progress;
                                        SpinKitView svProgress = rootView.findViewById(id);
                                        if (svProgress != null) {
                                            id = R.id.tv_zen_knowledge_feedback_phone;
                                            TextView tvFeedbackPhone = rootView.findViewById(id);
                                            if (tvFeedbackPhone != null) {
                                                id = R.id.tv_zen_knowledge_feedback_submit;
                                                TextView tvFeedbackSubmit = rootView.findViewById(id);
                                                if (tvFeedbackSubmit != null) {
                                                    id = R.id.tv_zen_knowledge_feedback_type;
                                                    TextView tvFeedbackType = rootView.findViewById(id);
                                                    if (tvFeedbackType != null) {
                                                        // The divider is looked up with an id from
                                                        // cn.pedant.SweetAlert, so the layout must use that
                                                        // library's v_line_horizontal id.
                                                        id = cn.pedant.SweetAlert.R.id.v_line_horizontal;
                                                        View vLineHorizontal = rootView.findViewById(id);
                                                        if (vLineHorizontal != null) {
                                                            // Arguments are positional, and the three EditTexts
                                                            // and three TextViews each sit together, so
                                                            // reordering them silently swaps fields. The root
                                                            // must be a RelativeLayout or the cast throws.
                                                            return new ActivityZenKnowledgeFeedbackBinding((RelativeLayout) rootView, feedbackEdit, emailEdit, phoneEdit, titleBar, llFeedback, llFeedbackEmail, llFeedbackPhone, llSearchOnline, svProgress, tvFeedbackPhone, tvFeedbackSubmit, tvFeedbackType, vLineHorizontal);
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
        // Reached only after a null lookup; the message names the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
