/*
 * Fills the share popup once it is created: two stats lists with the family's figures before and
 * after sharing, plus its instruction and close buttons. It works on the fragment reached through
 * clickListener, rewriting statItems and starting loadFamilyVipDataInfo, so the fragment's
 * familyInfo must already be loaded.
 */
package app.family;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.myFamily.MyFamilyBean;
import com.melranix.cicada.dao.bean.myFamily.ShareMemberPopup;
import com.lxj.xpopup.core.BasePopupView;

import app.family.adapter.MyFamilyAdapter;
import app.listener.DecimalFormatter;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.math.BigDecimal;

public class SharePopupListener extends SimpleCallback {

    public final ShareMemberPopup popup;
    public final SharePopupClickListener clickListener;

    public SharePopupListener(SharePopupClickListener clickListener, ShareMemberPopup popup) {
        this.clickListener = clickListener;
        this.popup = popup;
    }

    @Override
    public void onCreated(BasePopupView popupView) {
        super.onCreated(popupView);
        RecyclerView rvShareBefore = popup.findViewById(R.id.rvShareBefore);
        RecyclerView rvShareAfter = popup.findViewById(R.id.rvShareAfter);
        TextView tvShare = popup.findViewById(R.id.tvShare);
        ImageView ivError = popup.findViewById(R.id.ivError);

        // Both adapters are built over the fragment's own lists, so refilling those lists and
        // notifying the matching adapter refreshes the popup.
        MyFamilyAdapter fAdapter2 = new MyFamilyAdapter(R.layout.item_rv_myfamily, clickListener.fragment.statItems);
        rvShareBefore.setLayoutManager(new LinearLayoutManager(clickListener.fragment.context));
        rvShareBefore.setAdapter(fAdapter2);

        MyFamilyAdapter fAdapter = new MyFamilyAdapter(R.layout.item_rv_myfamily, clickListener.fragment.vipStatItems);
        rvShareAfter.setLayoutManager(new LinearLayoutManager(clickListener.fragment.context));
        rvShareAfter.setAdapter(fAdapter);


        // statItems is rebuilt with the personal labels and the zen_coin string whatever the share
        // flag is. It is the same list object the fragment passed to its own adapter in initData.
        clickListener.fragment.statItems.clear();
        clickListener.fragment.statItems.add(new MyFamilyBean("测量：" + clickListener.fragment.familyInfo.getCl_times() + "次", ""));
        clickListener.fragment.statItems.add(new MyFamilyBean("冥想：无限制", "投资积分：" + new BigDecimal(DecimalFormatter.stripTrailingZeros(DecimalFormatter.roundToOneDecimal(clickListener.fragment.familyInfo.getHealth_credits())))));
        clickListener.fragment.statItems.add(new MyFamilyBean("健康股市：" + (clickListener.fragment.familyInfo.getOpen_health_market() == 0 ? "未开通" : "已开通"), clickListener.fragment.getResources().getString(com.ixravia.zenlibrary.R.string.zen_coin) + "：" + new BigDecimal(DecimalFormatter.stripTrailingZeros(DecimalFormatter.roundToOneDecimal(clickListener.fragment.familyInfo.getExchange_credits())))));

        fAdapter2.notifyDataSetChanged();
        // The after list first shows the current vipStatItems and is refilled when the server
        // reply notifies fAdapter.
        clickListener.fragment.loadFamilyVipDataInfo(clickListener.fragment.familyInfo.getFid(), fAdapter);

        tvShare.setOnClickListener(new SharingInstructionsClickListener(this));

        ivError.setOnClickListener(new ClosePopupClickListener(this));
    }
}
