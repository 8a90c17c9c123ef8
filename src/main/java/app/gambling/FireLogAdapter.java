/*
 * Binds one day of the fire log per row: the date heading, plus a nested vertical list of that
 * day's GamblingAllHistoryBean entries drawn by FireLogEntryAdapter.
 */
package app.gambling;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.gambling.FireLogBean;
import com.melranix.cicada.dao.bean.gambling.GamblingAllHistoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FireLogAdapter extends BaseQuickAdapter<FireLogBean, BaseViewHolder> {

    public FireLogAdapter(int layoutResId, List<FireLogBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FireLogBean item) {
        helper.setText(R.id.tv_rv_fire_log_first,item.getGamblingdate());

        // A new entry adapter and layout manager are built on every bind, so a recycled row shows
        // the current item's entries rather than those of the item it last held.
        RecyclerView recyclerView=helper.findView(R.id.rv_fire_log_first);
        ArrayList<GamblingAllHistoryBean> fireLogLists=item.getHisdto();
        // nested list with the day's individual entries
        FireLogEntryAdapter fireLogEntryAdapter=new FireLogEntryAdapter(R.layout.item_rv_fire_log_item, fireLogLists);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(fireLogEntryAdapter);


    }
}
