/*
 * Gives typed access to the views of the fragment_my_challenge layout, whose top view is a
 * LinearLayout. inflate delegates to inflateAndAttach, which inflates, optionally adds the result
 * to a parent, and then calls bind. bind requires thirty-six child views, checked one after
 * another, and builds an instance only when all are present; on the first one missing it throws
 * with that view's resource name. The constructor keeps thirty of the found views, plus the root,
 * as final public fields.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.melranix.cicada.R;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.loopeer.shadow.ShadowView;

/**
 * Lets callers reach the challenge screen's views as typed final fields and gives ViewBinding
 * users the top LinearLayout through getRoot.
 */
public final class MyChallengeBinding implements ViewBinding {
    /**
     * The same object bind received, cast to LinearLayout after every lookup has passed.
     */
    public final LinearLayout root;

    /**
     * Uses the app's own ChildClickableLinearLayout type, found under R.id.ccll_my_challenge.
     */
    public final ChildClickableLinearLayout challengeLayout;

    public final CardView createCard;

    public final ImageView backIcon;

    public final ImageView historyIcon;

    public final ImageView levelIcon;

    /**
     * Found under R.id.ll_my_challenge but typed CardView; the assignment in bind casts, so the
     * view with that id must be a CardView.
     */
    public final CardView myChallengeCard;

    public final LinearLayout configLayout;

    public final LinearLayout historyLayout;

    public final LinearLayout titleLayout;

    /**
     * The RecyclerView found under R.id.rv_mychallenge_log.
     */
    public final RecyclerView logList;

    /**
     * A ShadowView from the com.loopeer.shadow library, found under R.id.shadoView_mychallenge,
     * whose spelling must match the layout.
     */
    public final ShadowView shadowView;

    /**
     * Found under the short id R.id.srl.
     */
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Found under com.ixravia.zenlibrary.R.id.sv_progress, not this app's R, so the layout must
     * give the view the library's id.
     */
    public final SpinKitView progressView;

    public final TextView creditsText;

    public final TextView exchangeableCreditsText;

    public final TextView beatText;

    public final TextView cancelChallengeText;

    public final TextView challengeCreditsText;

    public final TextView challengeExchangeableText;

    public final TextView challengeTotalText;

    public final TextView assessText;

    public final TextView createText;

    public final TextView descriptionText;

    public final TextView fireTotalText;

    public final TextView historyText;

    public final TextView levelText;

    public final TextView shieldText;

    public final TextView streakTimeText;

    public final TextView timesText;

    public final TextView winRateText;

    /**
     * Takes every view bind looks up, but keeps only some as fields; addIcon, containsLayout,
     * czjeLayout, createChallengeText, hintText and titleText are checked
     * by bind and then dropped here.
     */
    public MyChallengeBinding(LinearLayout root, ChildClickableLinearLayout challengeLayout,
                              CardView createCard, ImageView backIcon, ImageView addIcon, ImageView historyIcon, ImageView levelIcon,
                              LinearLayout containsLayout, LinearLayout czjeLayout,
                              CardView myChallengeCard, LinearLayout configLayout, LinearLayout historyLayout, LinearLayout titleLayout,
                              RecyclerView logList, ShadowView shadowView, SwipeRefreshLayout refreshLayout,
                              SpinKitView progressView, TextView creditsText, TextView exchangeableCreditsText, TextView beatText,
                              TextView cancelChallengeText, TextView challengeCreditsText,
                              TextView challengeExchangeableText, TextView challengeTotalText, TextView assessText,
                              TextView createText, TextView createChallengeText, TextView descriptionText,
                              TextView fireTotalText, TextView hintText, TextView historyText, TextView levelText,
                              TextView shieldText, TextView streakTimeText, TextView timesText, TextView winRateText,
                              TextView titleText) {
        // Each assignment copies the argument as is; the root must be the LinearLayout that bind
        // cast, so that getRoot returns the inflated tree.
        this.root = root;
        this.challengeLayout = challengeLayout;
        this.createCard = createCard;
        this.backIcon = backIcon;
        this.historyIcon = historyIcon;
        this.levelIcon = levelIcon;
        this.myChallengeCard = myChallengeCard;
        this.configLayout = configLayout;
        this.historyLayout = historyLayout;
        this.titleLayout = titleLayout;
        this.logList = logList;
        this.shadowView = shadowView;
        this.refreshLayout = refreshLayout;
        this.progressView = progressView;
        this.creditsText = creditsText;
        this.exchangeableCreditsText = exchangeableCreditsText;
        this.beatText = beatText;
        this.cancelChallengeText = cancelChallengeText;
        this.challengeCreditsText = challengeCreditsText;
        this.challengeExchangeableText = challengeExchangeableText;
        this.challengeTotalText = challengeTotalText;
        this.assessText = assessText;
        this.createText = createText;
        this.descriptionText = descriptionText;
        this.fireTotalText = fireTotalText;
        this.historyText = historyText;
        this.levelText = levelText;
        this.shieldText = shieldText;
        this.streakTimeText = streakTimeText;
        this.timesText = timesText;
        this.winRateText = winRateText;
    }

    /**
     * Typed as LinearLayout to match the cast bind applies to the top view.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * No parent is passed, so the top view has no LayoutParams until it is added to a container.
     */
    public static MyChallengeBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * attachToRoot requires a non-null root; with root null and the flag true, addView throws
     * NullPointerException.
     */
    public static MyChallengeBinding inflateAndAttach(LayoutInflater inflater, ViewGroup root,
                                                      boolean attachToRoot) {
        // The inflater always gets false, so the returned view is the fragment layout's own top
        // view; attaching is done by hand on the next lines.
        View rootView = inflater.inflate(R.layout.fragment_my_challenge, root, false);
        if (attachToRoot) {
            root.addView(rootView);
        }
        // bind runs after addView, so a layout lacking a required view throws only after it has
        // been attached to root.
        return bind(rootView);
    }

    /**
     * Searches the subtree of rootView, including rootView itself. Example: if tv_mychallenge_hint
     * is missing, the twenty-eight lookups before it succeed, id stays at
     * R.id.tv_mychallenge_hint, and the message names that id.
     */
    public static MyChallengeBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // Assigning id before each search is what leaves the failing id in place when a break
            // leaves the block.
            id = R.id.ccll_my_challenge;
            ChildClickableLinearLayout challengeLayout = rootView.findViewById(id);
            if (challengeLayout == null) {
                break missingId;
            }

            id = R.id.cv_mychallenge_create;
            CardView createCard = rootView.findViewById(id);
            if (createCard == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView backIcon = rootView.findViewById(id);
            if (backIcon == null) {
                break missingId;
            }

            // addIcon must exist for bind to succeed, even though the constructor does not store
            // it.
            id = R.id.iv_mychallenge_add;
            ImageView addIcon = rootView.findViewById(id);
            if (addIcon == null) {
                break missingId;
            }

            id = R.id.iv_mychallenge_history;
            ImageView historyIcon = rootView.findViewById(id);
            if (historyIcon == null) {
                break missingId;
            }

            id = R.id.iv_mychallenge_level;
            ImageView levelIcon = rootView.findViewById(id);
            if (levelIcon == null) {
                break missingId;
            }

            id = R.id.ll_contains;
            LinearLayout containsLayout = rootView.findViewById(id);
            if (containsLayout == null) {
                break missingId;
            }

            id = R.id.ll_czje;
            LinearLayout czjeLayout = rootView.findViewById(id);
            if (czjeLayout == null) {
                break missingId;
            }

            // findViewById returns the type the assignment asks for, so a view here that is not a
            // CardView throws ClassCastException rather than reaching the null check.
            id = R.id.ll_my_challenge;
            CardView myChallengeCard = rootView.findViewById(id);
            if (myChallengeCard == null) {
                break missingId;
            }

            id = R.id.ll_mychallenge_config;
            LinearLayout configLayout = rootView.findViewById(id);
            if (configLayout == null) {
                break missingId;
            }

            id = R.id.ll_mychallenge_history;
            LinearLayout historyLayout = rootView.findViewById(id);
            if (historyLayout == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.rv_mychallenge_log;
            RecyclerView logList = rootView.findViewById(id);
            if (logList == null) {
                break missingId;
            }

            id = R.id.shadoView_mychallenge;
            ShadowView shadowView = rootView.findViewById(id);
            if (shadowView == null) {
                break missingId;
            }

            id = R.id.srl;
            SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The only lookup that uses the library's R class; a missing view still reports its
            // name through rootView's resources.
            id = com.ixravia.zenlibrary.R.id.sv_progress;
            SpinKitView progressView = rootView.findViewById(id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.tv_my_credits;
            TextView creditsText = rootView.findViewById(id);
            if (creditsText == null) {
                break missingId;
            }

            id = R.id.tv_my_exchangeable_credits;
            TextView exchangeableCreditsText = rootView.findViewById(id);
            if (exchangeableCreditsText == null) {
                break missingId;
            }

            id = R.id.tv_mychallenge_beat;
            TextView beatText = rootView.findViewById(id);
            if (beatText == null) {
                break missingId;
            }

            id = R.id.tv_mychallenge_cancalChallenge;
            TextView cancelChallengeText = rootView.findViewById(id);
            if (cancelChallengeText == null) {
                break missingId;
            }

            id = R.id.tv_mychallenge_challenge_credits;
            TextView challengeCreditsText = rootView.findViewById(id);
            if (challengeCreditsText == null) {
                break missingId;
            }

            id = R.id.tv_mychallenge_challenge_exchangeable_credits;
            TextView challengeExchangeableText = rootView.findViewById(id);
            if (challengeExchangeableText == null) {
                break missingId;
            }

            id = R.id.tv_mychallenge_challenge_total;
            TextView challengeTotalText = rootView.findViewById(id);
            if (challengeTotalText == null) {
                break missingId;
            }

            id = R.id.tv_mychallenge_comprehensiveassess;
            TextView assessText = rootView.findViewById(id);
            if (assessText == null) {
                break missingId;
            }

            id = R.id.tv_mychallenge_create;
            TextView createText = rootView.findViewById(id);
            if (createText == null) {
                break missingId;
            }

            id = R.id.tv_mychallenge_create_challenge;
            TextView createChallengeText = rootView.findViewById(id);
            if (createChallengeText == null) {
                break missingId;
            }

            id = R.id.tv_mychallenge_description;
            TextView descriptionText = rootView.findViewById(id);
            if (descriptionText == null) {
                break missingId;
            }

            // The id contains a double underscore; the constant must match the layout's spelling
            // exactly.
            id = R.id.tv_mychallenge__fire_total;
            TextView fireTotalText = rootView.findViewById(id);
            if (fireTotalText == null) {
                break missingId;
            }

            id = R.id.tv_mychallenge_hint;
            TextView hintText = rootView.findViewById(id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.tv_mychallenge_history;
            TextView historyText = rootView.findViewById(id);
            if (historyText == null) {
                break missingId;
            }

            id = R.id.tv_mychallenge_level;
            TextView levelText = rootView.findViewById(id);
            if (levelText == null) {
                break missingId;
            }

            id = R.id.tv_mychallenge_shield;
            TextView shieldText = rootView.findViewById(id);
            if (shieldText == null) {
                break missingId;
            }

            id = R.id.tv_mychallenge_streak_time;
            TextView streakTimeText = rootView.findViewById(id);
            if (streakTimeText == null) {
                break missingId;
            }

            id = R.id.tv_mychallenge_times;
            TextView timesText = rootView.findViewById(id);
            if (timesText == null) {
                break missingId;
            }

            id = R.id.tv_mychallenge_win_rate;
            TextView winRateText = rootView.findViewById(id);
            if (winRateText == null) {
                break missingId;
            }

            // The last check; after it every argument the constructor needs is known to be
            // non-null.
            id = R.id.tv_title;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // Arguments are positional and many share the TextView type, so their order must
            // follow the constructor's parameter list exactly; a swap still compiles and binds the
            // wrong view. The LinearLayout cast runs only after all thirty-six lookups pass.
            return new MyChallengeBinding((LinearLayout) rootView, challengeLayout, createCard,
                    backIcon, addIcon, historyIcon, levelIcon, containsLayout, czjeLayout, myChallengeCard,
                    configLayout, historyLayout, titleLayout, logList, shadowView,
                    refreshLayout, progressView, creditsText, exchangeableCreditsText, beatText,
                    cancelChallengeText, challengeCreditsText,
                    challengeExchangeableText, challengeTotalText, assessText, createText,
                    createChallengeText, descriptionText, fireTotalText, hintText, historyText,
                    levelText, shieldText, streakTimeText, timesText,
                    winRateText, titleText);
        }
        // Reached only through a break. getResourceName turns id into its package:type/entry form
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view is reported as NullPointerException carrying the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
