/*
 * Fills each shared-report row with the person's name, sex and age, a fixed statistics title and a
 * nested vertical list of target details built with TargetInfoAdapter2. Whether the share row is
 * removed depends on the shareEnabled flag, which is read on each bind.
 */
package app.report.adapter;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.ThirdReport.ShareOneReportBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.listener.DateUtils;

import java.util.List;

/***
 * @ Describe 分享报告单个item控件填充处理模块
 */
public class ShareReportAdapter extends BaseQuickAdapter<ShareOneReportBean, BaseViewHolder> {
    /**
     * Read through getShareEnabled on each bind. Change it before rows are bound, or refresh the
     * list after.
     */
    public boolean shareEnabled = false;

    public ShareReportAdapter(int layoutResId, List<ShareOneReportBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void convert(BaseViewHolder helper, ShareOneReportBean item) {
        RecyclerView detailRv = helper.findView(R.id.rv_rv_report_index);
        // Age is computed from the stored birthday by DateUtils.getAge, not taken from a stored
        // age field.
        helper.setText(R.id.tv_rv_report_name, "姓名：" + item.getUname() + " 性别：" + item.getUsex() + " 年龄：" + DateUtils.getAge(item.getUbirthday()));
        helper.setText(R.id.tv_rv_report_title_index, "大脑健康状态指标统计");
        helper.setText(R.id.tv_rv_report_title_index_hint, "大脑健康状态指标统计");
        // A new nested adapter is made on each bind, so a recycled row shows only this item's
        // target info.
        TargetInfoAdapter2 myAdapter = new TargetInfoAdapter2(R.layout.item_rv_report_item_eight, item.getUtargetinfo());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        detailRv.setLayoutManager(linearLayoutManager);
        detailRv.setAdapter(myAdapter);

        // When sharing is enabled the share row is set to GONE and takes no space.
        if (getShareEnabled()) {
            helper.setGone(R.id.ll_rv_third_share, true);
        }
    }

    public boolean getShareEnabled() {
        return shareEnabled;
    }

    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }
}
