/*
 * Bottom sheet that lists payment options from payList in a vertical RecyclerView and reports the
 * tapped row's position through OnPayItemListener. Callers fill payList and set the listener
 * before showing it. onCreate builds the adapter over that list, and each item click passes on
 * only the index, so the caller maps it back to its own list.
 */
package com.melranix.cicada.dao.bean.member;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.R;
import com.lxj.xpopup.core.BottomPopupView;

import ui.vip.adapter.PopupPayAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class PayBottomPopup extends BottomPopupView {


    /**
     * Fill payList before the popup is built, because onCreate() hands this list to the adapter.
     */
    public ArrayList<PopupPayBean> payList = new ArrayList<>();

    public TextView cancelView;

    public PayBottomPopup(Context context) {
        super(context);
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.item_bottom_popup_pay;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Views are looked up after super.onCreate(), once the layout from getImplLayoutId() is inflated.
        RecyclerView rvPay = findViewById(R.id.rv_pop_pay);
        // cancelView stays null until onCreate runs, and no click handling is attached to it in
        // this class.
        cancelView = findViewById(R.id.tv_pop_pay_cancle);

        PopupPayAdapter mpayAdapter = new PopupPayAdapter(R.layout.item_rv_pop_pay,payList);

        rvPay.setLayoutManager(new LinearLayoutManager(getContext()));
        rvPay.setAdapter(mpayAdapter);

        mpayAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter,view,position));

    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // With no listener set, taps are ignored without error.
        if (listener != null ){
            listener.onItemSelected(position);
        }
    }



    //监听，用来判断用户选择的哪个支付类型
    public OnPayItemListener listener;

    public interface OnPayItemListener {
        void onItemSelected(int index);
    }

    public void setItemListener(OnPayItemListener listener){
        this.listener = listener;
    }
}
