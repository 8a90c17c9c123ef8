package app.adapter3;

import com.melranix.cicada.R;
import com.melranix.cicada.menu.MyIntegralBean;

import app.listener.DecimalFormatter;

import java.util.List;

public class MyIntegralAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<MyIntegralBean, com.chad.library.adapter.base.viewholder.BaseViewHolder> {
    public MyIntegralAdapter(int layoutResId, List<MyIntegralBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(com.chad.library.adapter.base.viewholder.BaseViewHolder helper, MyIntegralBean item) {
        helper.setText(R.id.tvRvTitle,item.getTitle());
        helper.setText(R.id.tvRvItem,DecimalFormatter.stripTrailingZeros(item.getItem()).trim());

        String noPoint = DecimalFormatter.stripTrailingZeros(item.getItem());
        // The hint shows only on the first row when the value is below 3. The stripped value is
        // parsed as a decimal, so a fraction such as "2.5" is accepted.
        helper.setVisible(R.id.tvRvHint,helper.getLayoutPosition() == 0 && Double.parseDouble(noPoint.trim()) < 3);
        // The divider is hidden on the first row only.
        helper.setVisible(R.id.vLine,helper.getLayoutPosition() != 0);
    }
}
