/*
 * Drop-down popup, built on XPopup's part-shadow popup, that shows a vertical list of strings and
 * reports the one the user taps. onCreate finds the recycler view in the implementation layout and
 * binds each string to a row. A tap closes the popup and then sends the tapped position and string
 * to the callback set through setOnCheckBoxListener, if one has been set.
 */
package com.melranix.cicada.dao.bean.integral;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.impl.PartShadowPopupView;

import app.callback.OnIntStringCallback;

import java.util.ArrayList;

public class IntegralDetailPopupView extends PartShadowPopupView {
    /**
     * Set once in the constructor and given to the adapter in onCreate; onItemClick reads from
     * this list by position, so it must not be swapped for a list of a different size while the
     * popup is showing.
     */
    public ArrayList<String> items;
    public RecyclerView recyclerView;
    public OnIntStringCallback checkBoxListener;

    public IntegralDetailPopupView(Context context, ArrayList<String> items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.item_popup_history_challenge;
    }

    // Builds the option list once the popup content is set up
    @Override
    public void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.rv_history_challenge);
        // A raw-typed adapter is declared over String rows, and each row shows exactly one element
        // of items.
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rv_challenge_mode, items) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, String s) {
                baseViewHolder.setText(R.id.tv_rv_challenge_mode, s);
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The popup is dismissed before the callback runs, so the caller can react without closing
        // the popup itself.
        dismiss();
        // The callback gets both the adapter position and the string at that position. Tapping the
        // third row passes 2 and items.get(2). With no listener set, the tap only dismisses.
        if (checkBoxListener != null) checkBoxListener.onResult(position, items.get(position));
    }

    public void setOnCheckBoxListener(OnIntStringCallback checkBoxListener) {
        this.checkBoxListener = checkBoxListener;
    }
}
