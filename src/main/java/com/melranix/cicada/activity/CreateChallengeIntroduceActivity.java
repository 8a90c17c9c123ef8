/*
 * Renders a fixed HTML help text about creating challenges into a TextView through RichText.
 * initPresenter builds the text, inserting the zen_coin string resource wherever the coin name
 * appears. initView renders introduceText, so it shows only what was assigned before initView
 * runs. onDestroy clears the RichText work bound to this activity.
 */
package com.melranix.cicada.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.gyf.immersionbar.ImmersionBar;

import app.ui.binding2.ActivityCreateChallengeIntroduceBinding;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.RichTextConfig;

public class CreateChallengeIntroduceActivity extends BaseActivity {

    public ActivityCreateChallengeIntroduceBinding binding;
    /**
     * HTML with <br/> line breaks, filled in by initPresenter.
     */
    public String introduceText;

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {

        binding = ActivityCreateChallengeIntroduceBinding.inflate(LayoutInflater.from(this));

        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fullScreen(false)
                .titleBar(binding.llTitleBar.titleBar)
                .init();

        binding.llTitleBar.titleText.setText(getResources().getString(R.string.create_challenge_introduce));

        binding.llTitleBar.rightIcon.setVisibility(View.INVISIBLE);

        // Sets up RichText's cache directory before any text is parsed.
        RichText.initCacheDir(this);

        RichTextConfig.RichTextConfigBuild htmlText = RichText.from(introduceText);

        // Ties rendering to this activity so that RichText.clear(this) in onDestroy can release
        // it.
        htmlText.bind(this);

        // Turns off RichText's automatic adjustment for this text.
        htmlText.autoFix(false);

        htmlText.size(Integer.MAX_VALUE,Integer.MIN_VALUE);

        htmlText.into(binding.tvCreateChallengeIntroduce);

    }

    @Override
    public void setListeners() {

        binding.llTitleBar.leftIcon.setOnClickListener(this::onBackClicked);

    }

    private void onBackClicked(View view) {

        finish();

    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Runs after super.onDestroy and matches the bind(this) call made in initView.
        RichText.clear(this);

    }

    @Override
    public void initPresenter() {

        // The coin name comes from R.string.zen_coin at run time, so it changes with the
        // resources.
        introduceText="【创建擂台】<br/>\n" +
                "<br/>\n" +
                "  1.用户可根据自己的需求创建不同类型和规格的擂台供其他玩家挑战，守擂胜利可获取大量【" + getResources().getString(R.string.zen_coin) + "】；<br/>\n" +
                "  2.创建擂台时默认使用【投资积分】创建擂台，【投资积分】不足时，将使用【" + getResources().getString(R.string.zen_coin) + "】补足余额;<br/>\n" +
                "  3.当创建擂台时输入的投资积分消耗完毕时，擂台将不再显示在擂台列表中；<br/>\n" +
                "  4.守擂的【最强灵魂数据】将会根据用户【灵魂对战】记录实时更新。<br/>\n" +
                "  5.创建擂台时使用的积分是暂存在擂台中，用于和其他玩家挑战结算，当用户撤销擂台后，将返还擂台上所有的【投资积分】和【" + getResources().getString(R.string.zen_coin) + "】；<br/>\n" +
                "<br/>\n" +
                "【总积分】<br/>\n" +
                "<br/>\n" +
                "【总积分】 = 【投资积分】+【" + getResources().getString(R.string.zen_coin) + "】；<br/>\n" +
                "<br/>\n" +
                "【擂台名称】<br/>\n" +
                "<br/>\n" +
                "  默认为“【用户名】的擂台”，用户可以取自己希望的名称，最多32个字符；<br/>\n" +
                "<br/>\n" +
                "【擂台初始积分】<br/>\n" +
                "<br/>\n" +
                "  用户创建擂台时，需要从自己的账户积分中取出一部分作为擂台积分，默认为总积分的10%，最高为总积分的20%，最低为50积分；<br/>\n" +
                "<br/>\n" +
                "【擂台类型】<br/>\n" +
                "<br/>\n" +
                "  有三种类型的擂台可供玩家选择，分别为【睡眠】、【记忆】、【情绪】；<br/>\n" +
                "<br/>\n" +
                "【挑战类型】<br/>\n" +
                "<br/>\n" +
                "  目前有两种挑战类型，分别为【自由挑战】和【等额挑战】<br/>\n" +
                "<br/>\n" +
                "【自由挑战】<br/>\n" +
                "<br/>\n" +
                "  用户设置【每局积分输赢上限】，当有玩家挑战您的擂台，若积分超过输赢上限，按输赢上限结算；若未抵达上限，按实际得分结算；<br/>\n" +
                "<br/>\n" +
                "【等额挑战】<br/>\n" +
                "<br/>\n" +
                "  用户设置【定额积分】，每当有玩家挑战您的擂台，无论输赢多少分，最后结算时都按照设置的【定额积分】结算游戏成绩；<br/>\n" +
                "<br/>\n" +
                "【挑战者年龄限制】<br/>\n" +
                "<br/>\n" +
                "  用户可以设置允许挑战该擂台的用户年龄范围；<br/>\n" +
                "<br/>\n" +
                "【挑战者性别限制】<br/>\n" +
                "<br/>\n" +
                "  用户可以设置允许挑战该擂台的用户性别；<br/>\n" +
                "<br/>\n" +
                "【挑战者区域限制】<br/>\n" +
                "<br/>\n" +
                "  用户可以设置允许挑战该擂台的所在区域；<br/>\n" +
                "<br/>\n" +
                "【允许被挑战次数】<br/>\n" +
                "<br/>\n" +
                "  用户可以设置该擂台允许被挑战的次数，最高上限99次；<br/>\n" +
                "<br/>\n" +
                "【挑战者段位限制】<br/>\n" +
                "<br/>\n" +
                "  用户可以设置该擂台允许被挑战的段位范围；<br/>\n" +
                "<br/>\n" +
                "by：晨星助手——您的大脑健康专家<br/>\n";

    }

}
