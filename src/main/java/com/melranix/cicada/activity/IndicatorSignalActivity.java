/*
 * Shows a fixed brain-state report as a vertical list of titled paragraphs under the title
 * "脑状态定量测量报告". initPresenter builds the five report entries in memory and initView hands that list
 * to the adapter, so the rows come only from those hard-coded texts. The back icon closes the
 * screen with a zoom animation.
 */
package com.melranix.cicada.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.report.IndicatorSignalBean;
import com.gyf.immersionbar.ImmersionBar;

import app.ui.binding2.IndicatorSignalBinding;
import app.report.adapter2.IndicatorSignalAdapter;

import java.util.ArrayList;

public class IndicatorSignalActivity extends BaseActivity{
    public IndicatorSignalBinding binding;
    /**
     * Filled by initPresenter with five title and text pairs and shared with the adapter built in
     * initView.
     */
    public ArrayList<IndicatorSignalBean> reports;

    @Override
    public void loadData() {}

    @Override
    public void initView() {
        binding=IndicatorSignalBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // The title view lives in an included title bar, so it is found by id rather than through
        // a binding field.
        TextView tv_title=binding.getRoot().findViewById(R.id.tv_title);
        tv_title.setText("脑状态定量测量报告");
        // The adapter is handed the reports field as it stands at this point, so it shows the
        // entries initPresenter has put there.
        IndicatorSignalAdapter adapter=new IndicatorSignalAdapter(R.layout.item_rv_indicator_signal_list,reports);
        LinearLayoutManager manager =new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.signalList.setLayoutManager(manager);
        binding.signalList.setAdapter(adapter);
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.titleBar.titleBar).init();
    }

    @Override
    public void setListeners() {
        binding.getRoot().findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called right after finish so the closing uses these zoom animations instead of
                // the default transition.
                overridePendingTransition(R.anim.zoom_smaller_enter_bottom,R.anim.zoom_smaller_exit_bottom);
            }
        });
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initPresenter() {
        // A new list on each call; entries are ordered metabolism, sleep, mind and body, brain
        // development, then special conditions, which is the order the rows appear.
        reports=new ArrayList<>();
        IndicatorSignalBean bean1=new IndicatorSignalBean("代谢状况分析","目前大脑的能量代谢水平符合同年龄段幼儿的中位数，氧代谢和利用率水平较低，处于正常的生长发育消耗状态， 可能存在轻微的呼吸系统问题，目前的轻度氧供不足会影响该年龄段幼儿大脑健康发育。");
        reports.add(bean1);
        IndicatorSignalBean bean2=new IndicatorSignalBean("睡眠状况分析","睡眠效率较好，且睡眠呼吸未见明显异常。");
        reports.add(bean2);
        IndicatorSignalBean bean3=new IndicatorSignalBean("身心状况分析","存在中度情绪问题，感觉阈限适中，测量期间存在中度情绪抵触；感官通道敏感度适中，对外界环境变化敏感度适中。");
        reports.add(bean3);
        IndicatorSignalBean bean4=new IndicatorSignalBean("脑发育状况分析","认知发育完成程度较低，右脑偏侧，整体发育水平基本符合同年龄段幼儿常模，测量期间右脑兴奋度优于左脑过多 ，创新思考，音乐艺术，空间想象能力占优，语言逻辑，计算分析能力弱化，容易天马行空，感情丰富，不善言辞 ，完美主义倾向，但可能存在一定的生理或心理刺激。");
        reports.add(bean4);
        // The special-conditions entry holds only "暂无" (none for now).
        IndicatorSignalBean bean5=new IndicatorSignalBean("特殊状况分析","暂无");
        reports.add(bean5);
    }
}
