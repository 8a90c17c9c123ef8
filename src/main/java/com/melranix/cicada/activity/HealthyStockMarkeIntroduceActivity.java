/*
 * Shows a fixed rules page for the health stock market games. initPresenter assembles an
 * HTML-formatted text, and initView renders it into tvHsmi with RichText, so introText must be set
 * before initView runs. The coin name is pulled from the zen_coin string resource at every
 * mention, so the text follows that resource. RichText's cache directory is set up before
 * rendering, and the work bound to this activity is released in onDestroy.
 */
package com.melranix.cicada.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.gyf.immersionbar.ImmersionBar;

import app.ui.binding2.HealthyStockMarketIntroduceBinding;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;

public class HealthyStockMarkeIntroduceActivity extends BaseActivity
{
    public HealthyStockMarketIntroduceBinding binding;
    /**
     * Holds HTML markup, not plain text. Each line break is written as <br/> because RichText
     * renders the string as HTML, where a bare newline would not start a new line.
     */
    public String introText;

    private void onBackClick(View v)
    {
        finish();
    }

    @Override
    public void initPresenter()
    {
        // Each coin mention calls getResources().getString(R.string.zen_coin) rather than
        // hard-coding the name, so changing that one resource updates every sentence. Because of
        // this call, the text can only be built once resources are available, which is why it is
        // built here and not in a field initializer.
        introText = "一、什么是健康股市?<br/>\n<br/>\n" +
                "健康股市是一个让用户能够通过对自己大脑健康改善来赚取收益的平台，以大脑数据竞技游戏的形式，存在于云朵APP中。在这里，大脑健康程度与财富积累速度成正比，大脑的状态越强，控制能力越强，赚取的收益越多！<br/>\n<br/>\n" +
                "目前分为三种游戏模式：<br/>\n【睡眠模式】、【记忆模式】、【情绪模式】" +
                "<br/>\n" +
                "<br/>\n" +
                "二、健康股市玩法<br/>\n" +
                "<br/>\n1.积分规则介绍<br/>\n<br/>\n" +
                "【投资积分】<br/>\n<br/>\n " +
                "·定义<br/>\n   体现账户内现金价值的积分<br/>\n" +
                "<br/>\n " +
                "·来源<br/>\n" +
                "   1.用户绑定新头戴时系统赠送20万投资积分；<br/>\n" +
                "   2.当用户购买增值服务时赠送等额投资积分；<br/>\n" +
                "   3.参与平台活动赠送。<br/>\n" +
                "<br/>\n " +
                "·用途<br/>\n" +
                "   1.健康股市游戏竞技；<br/>\n" +
                "   2.部分功能服务消费。<br/>\n" +
                "<br/>\n【" + getResources().getString(R.string.zen_coin) + "】<br/>\n" +
                "<br/>\n  ·定义<br/>\n" +
                "   用户自由支配的积分，可充值，可用于购买产品或服务<br/>\n" +
                "<br/>\n " +
                "·来源<br/>\n" +
                "   1.通过健康股市擂台挑战获取；<br/>\n" +
                "   2.积分充值：1 元 = 100 " + getResources().getString(R.string.zen_coin) + "<br/>\n" +
                "   3.参与平台活动赠送。<br/>\n" +
                "<br/>\n " +
                "·用途<br/>\n" +
                "   1.健康股市游戏竞技；<br/>\n" +
                "   2.现金红包兑换；<br/>\n" +
                "   3.实物礼物兑换；<br/>\n" +
                "   4.会员卡兑换；<br/>\n" +
                "   5.优惠券等其他产品和服务兑换；<br/>\n" +
                "<br/>\n2.玩法介绍<br/>\n <br/>\n" +
                "  每场游戏时间为10分钟；\n" +
                "  只保留最近3日游戏记录，请经常参与游戏。<br/>\n <br/>\n" +
                "【灵魂对战】<br/>\n<br/>\n" +
                "  1.默认挑战自己【最近一次】游戏记录，第一次游戏时，将挑战【云朵机器人】，来获取【最近一次】游戏记录；<br/>\n" +
                "  2.挑战胜利赢取【" + getResources().getString(R.string.zen_coin) + "】，失败不扣积分。<br/>\n" +
                "  3.3日内最强的【灵魂对战】数据将作为【擂台挑战】时使用的【最强灵魂数据】<br/>\n" +
                "<br/>\n【擂台挑战】<br/>\n" +
                "<br/>\n" +
                "  1.默认选择双方玩家3日内的最佳游戏数据【最强灵魂数据】进行对战；<br/>\n" +
                "  2.攻擂方胜利获取【" + getResources().getString(R.string.zen_coin) + "】，失败扣取【" + getResources().getString(R.string.zen_coin) + "】，当【" + getResources().getString(R.string.zen_coin) + "】不足时，扣取【投资积分】；<br/>\n" +
                "  3.守擂方胜利获取【" + getResources().getString(R.string.zen_coin) + "】，守擂失败时优先扣取擂台内【" + getResources().getString(R.string.zen_coin) + "】，【" + getResources().getString(R.string.zen_coin) + "】不足时，扣取【投资积分】。<br/>\n" +
                "<br/>\n【创建擂台】<br/>\n" +
                "<br/>\n" +
                "  1.用户可根据自己的需求创建不同类型和规格的擂台供其他玩家挑战，守擂胜利可获取大量【" + getResources().getString(R.string.zen_coin) + "】；<br/>\n" +
                "  2.创建擂台时默认使用【投资积分】创建擂台，【投资积分】不足时，将使用【" + getResources().getString(R.string.zen_coin) + "】补足余额;<br/>\n" +
                "  3.当创建擂台时输入的投资积分消耗完毕时，擂台将不再显示在擂台列表中；<br/>\n" +
                "  4.守擂的【最强灵魂数据】将会根据用户【灵魂对战】记录实时更新。<br/>\n" +
                "<br/>\n【撤销擂台】<br/>\n" +
                "<br/>\n" +
                "  1.用户确认撤销擂台后，擂台中暂存的【投资积分】和【" + getResources().getString(R.string.zen_coin) + "】将返还至用户账户；<br/>\n" +
                "  2.擂台撤销后，将不再出现在擂台列表中，可在【历史擂台】中，查看历次擂台对战统计数据。<br/>\n" +
                "<br/>\n三.游戏指南<br/>\n" +
                "<br/>\n" +
                "  1.尽量选择轻松、舒适的环境将有助于提升【灵魂对战】游戏成绩；<br/>\n" +
                "<br/>\n" +
                "  2.经常使用【冥想】功能将有助于您在【睡眠模式】游戏成绩的提高；<br/>\n" +
                "<br/>\n" +
                "  3.【睡眠模式】并不是引导您进入睡眠状态的游戏，而是提高您快速从【清醒】调整到【入睡前准备】状态的训练游戏；<br/>\n" +
                "<br/>\n接下来，让我们开始游戏体验吧，祝您愉快！<br/>\n<br/>\n" +
                "by：青溪·云朵——您的大脑健康专家" +
                "<br/>\n";


    }

    @Override
    public void initIntentData()
    {

    }

    @Override
    public void loadData()
    {

    }

    @Override
    public void initView()
    {
        binding = HealthyStockMarketIntroduceBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.titleBar.titleBar)
                .init();
        // The right title icon is set to INVISIBLE rather than GONE, so it keeps its space and the
        // title stays where it would be with the icon shown.
        binding.titleBar.titleText.setText(getResources().getString(R.string.challenge_introduce));
        binding.titleBar.rightIcon.setVisibility(View.INVISIBLE);
        // RichText needs its cache directory before RichText.from is called, so this line must
        // stay ahead of the builder.
        RichText.initCacheDir(this);
        RichTextConfig.RichTextConfigBuild builder = RichText.from(introText);
        // Binding the render to this activity is what lets RichText.clear(this) in onDestroy
        // release it. If the bind call is removed, that clear has nothing tied to this screen.
        builder.bind(HealthyStockMarkeIntroduceActivity.this);
        builder.autoFix(false);
        builder.size(Integer.MAX_VALUE, Integer.MIN_VALUE);
        builder.into(binding.tvHsmi);
    }

    @Override
    public void setListeners()
    {
        binding.titleBar.leftIcon.setOnClickListener(this::onBackClick);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releases the RichText work bound in initView, which keeps the render from outliving the
        // activity. It runs after super.onDestroy.
        RichText.clear(this);
    }
}
