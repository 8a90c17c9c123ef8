/*
 * Option-grid filter drop-down: it shows the options passed in as a two-column grid and keeps the
 * label of the current pick. On confirm it hands filterType, the fixed range "~" and that label to
 * the listener set by setOnCheckBoxListener. Cancel closes the popup, while confirm leaves closing
 * to the host.
 */
package com.melranix.cicada.dao.bean.challenge;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.R;
import com.melranix.cicada.menu.ChallengeFiltratePopBean;
import com.lxj.xpopup.impl.PartShadowPopupView;

import app.adapter3.ChallengeFiltrateAdapter;
import app.callback.OnIntStringsCallback;

import java.util.ArrayList;

public class SearchSelectPopupView extends PartShadowPopupView {

    private int filterType;
    /**
     * Starts empty, so confirming without a pick reports an empty label.
     */
    private String selectedValue = "";

    private RecyclerView searchList;
    private ArrayList<ChallengeFiltratePopBean> challengeFiltrates;
    private ChallengeFiltrateAdapter challengeAdapter;

    public SearchSelectPopupView(Context context, ArrayList<ChallengeFiltratePopBean> list, int filterType) {
        super(context);
        this.challengeFiltrates = list;
        this.filterType = filterType;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.item_popup_search_select;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        searchList = findViewById(R.id.rvChallengeSearch);
        searchList.setVisibility(VISIBLE);
        challengeAdapter = new ChallengeFiltrateAdapter(R.layout.item_rv_filtrate_pop_challenge, challengeFiltrates);
        TextView confirmView = findViewById(R.id.tv_challenge_search_confirm);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        searchList.setLayoutManager(layoutManager);
        searchList.setAdapter(challengeAdapter);

        challengeAdapter.setListener(this::onFiltrateSelected);

        findViewById(R.id.tv_challenge_search_cancal).setOnClickListener(this::onCancelClick);
        findViewById(R.id.tv_challenge_search_confirm).setOnClickListener(this::onConfirmClick);
    }

    /**
     * 点击选项
     */
    private void onFiltrateSelected(boolean isSelect, int position, String text){
        // Gender (0) and age (1) map position 0 to the category label. Type 3 records the position
        // number as text, e.g. position 2 gives "2", and any other type leaves the value
        // untouched. Deselecting clears it.
        if (isSelect) {
            if (filterType == 0) {
                setSelectedValue(position, text, "性别");
            } else if (filterType == 1) {
                setSelectedValue(position, text, "年龄");
            } else if (filterType == 3) {
                selectedValue = String.valueOf(position);
            }
        } else {
            selectedValue = "";
        }
    }

    /**
     * 取消点击
     */
    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * 确定
     */
    private void onConfirmClick(View view) {
        // The listener must be set before the user confirms.
        checkBoxListener.onResult(filterType, "~", selectedValue);
    }

    /**
     * Option 0 stands for the whole category, so its label replaces the item text.
     */
    public final void setSelectedValue(int position, String text, String textSelect){
        if (position != 0) {
            selectedValue = text;
        } else {
            selectedValue = textSelect;
        }
    }

    private OnIntStringsCallback checkBoxListener;
    public void setOnCheckBoxListener(OnIntStringsCallback listener){
        this.checkBoxListener = listener;
    }
}
