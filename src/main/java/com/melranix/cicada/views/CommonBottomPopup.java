/*
 * Bottom sheet, built on XPopup, that lists the given strings under a title and reports the tapped
 * one. The constructor only stores the context, items and title. onCreate then fills the title and
 * the list inside the layout named by getImplLayoutId. A tap calls the registered listener with
 * the position and the row's displayed text, then dismisses the popup.
 */
package com.melranix.cicada.views;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;

import app.ui.measure.StringInfoAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class CommonBottomPopup extends BottomPopupView {
    public Context popupContext;
    public List<String> items;
    public String title;
    public RecyclerView recyclerView;
    public RelativeLayout selectedLayout;
    public TextView selectedTextView;

    public interface ItemSelectListener{
        public void onItemSelected(int position, String item);
    }

    public ItemSelectListener itemListener;

    /**
     * Must be set before a row is tapped to receive the selection; without it a tap still
     * dismisses the popup.
     */
    public void setItemListener(ItemSelectListener listener) {
        this.itemListener = listener;
    }

    public CommonBottomPopup(@NonNull Context context, List<String> items, String title) {
        super(context);
        this.popupContext = context;
        this.items = items;
        this.title = title;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.item_bottom_popup_configuserinfo;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        TextView tvTitle = findViewById(R.id.tv_user_rv_title);
        tvTitle.setText(title);
        BaseQuickAdapter<String, BaseViewHolder> adapter = new StringInfoAdapter(
                R.layout.item_bottom_popup_configuserinfo_item, items
        );
        recyclerView = findViewById(R.id.rv_userinfo);
        recyclerView.setLayoutManager(new LinearLayoutManager(popupContext));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The selection is read from the clicked row's TextView rather than from items, so
                // the listener gets exactly what the row shows; both row views stay stored in
                // these fields after the popup closes.
                selectedLayout = view.findViewById(R.id.rl_userinfo_item);
                selectedTextView = view.findViewById(R.id.tv_userinfo);
                if (itemListener != null) {
                    itemListener.onItemSelected(position, selectedTextView.getText().toString());
                }
                // Dismissing after notifying means the listener runs while the popup is still
                // showing.
                CommonBottomPopup.this.dismiss();
            }
        });
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }
}
