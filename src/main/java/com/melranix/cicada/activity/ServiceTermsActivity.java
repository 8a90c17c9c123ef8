/*
 * Shows one agreement text fetched from the server, under a title chosen by an integer "TAG"
 * intent extra. initPresenter reads the extra. initView uses it to pick the title text, and
 * loadData maps it to a content id. loadContent then requests that content using the stored user's
 * token and uid. It renders the returned rich text into the layout and hides the progress view
 * whether the request succeeds or fails. The back icon closes the screen.
 */
package com.melranix.cicada.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolContentBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;

import app.ui.binding2.ServiceTermsBinding;
import api.CicadaServiceFactory;
import app.storage.prefs.SpUtils;
import com.zzhoujay.richtext.RichText;

import retrofit2.Call;
import retrofit2.Response;

public class ServiceTermsActivity extends BaseActivity {

    public ServiceTermsBinding binding;
    public int tag;
    public int contentId;

    @Override
    public void initPresenter() {
        setNetworkTip(getResources().getString(R.string.service_terms), true);
        // Defaults to 0 when the key is absent, which selects the service_terms title and content
        // id 49. The launching intent must carry an extras bundle, since getExtras() is
        // dereferenced directly.
        tag = getIntent().getExtras().getInt("TAG", 0);
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initView() {
        //Config
        binding = ServiceTermsBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        //ImmersionBar
        ImmersionBar.with(this).navigationBarColor(R.color.white).navigationBarDarkIcon(true)
                .titleBar(binding.titleBar.titleBar).init();

        //Custom Title Bar
        binding.titleBar.leftIcon.setImageResource(R.drawable.ic_svg_left_white);
        binding.titleBar.titleBar.setBackgroundColor(Color.BLACK);
        binding.titleBar.titleText.setText(getResources().getString(R.string.service_terms));
        binding.titleBar.titleText.setTextColor(Color.WHITE);
        binding.titleBar.rightIcon.setVisibility(View.INVISIBLE);

        // Overrides the title set just above for tags 1 to 3. A tag outside 0–3 matches no case
        // and keeps the service_terms string.
        switch (tag) {
            case 0:
                binding.titleBar.titleText.setText(getResources().getString(R.string.service_terms));
                break;
            case 1:
                binding.titleBar.titleText.setText("知了小禅用户隐私协议");
                break;
            case 2:
                binding.titleBar.titleText.setText("知了小禅用户服务协议");
                break;
            case 3:
                binding.titleBar.titleText.setText("大脑测量包协议");
                break;
        }
    }

    @Override
    public void loadData() {
        binding.progress.setVisibility(View.VISIBLE);
        // Maps the tag to a server content id, so tag 2 requests content 57. A tag outside 0–3
        // leaves contentId unchanged, which is the int default 0 unless it was set earlier.
        switch (tag) {
            case 0:
                contentId = 49;
                break;
            case 1:
                contentId = 59;
                break;
            case 2:
                contentId = 57;
                break;
            case 3:
                contentId = 67; //大脑测量包协议
                break;
        }
        loadContent();
    }

    /**
     * 加载内容
     */
    public final void loadContent() {
        // Token and uid both come from the UserInformationBean stored under "USER_INFORMATION",
        // with a new empty bean passed as the default. The last argument is 0 on every call.
        CicadaServiceFactory.createCicadaProtocol().getKnowLegdeSchoolContent(
                SpUtils.getObject("USER_INFORMATION", new UserInformationBean()).getToken(),
                SpUtils.getObject("USER_INFORMATION", new UserInformationBean()).getUid(),
                contentId, 0
        ).enqueue(new CicadaCallBack<CicadaResponse<KnowledgeSchoolContentBean>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<KnowledgeSchoolContentBean>> call, Response<CicadaResponse<KnowledgeSchoolContentBean>> response) {
                binding.progress.setVisibility(View.GONE);
                KnowledgeSchoolContentBean contentBean = response.body().getResponsedata();
                // A response without a payload leaves the content area empty, with the spinner
                // already hidden above.
                if (contentBean != null) {
                    RichText.from(contentBean.getText()).into(binding.richText);
                }
            }

            @Override
            public void onFail(Throwable e) {
                binding.progress.setVisibility(View.GONE);
                // A failure whose message equals this exact string is not shown to the user. Every
                // other failure message is posted.
                if (!e.getMessage().equals("暂无网络连接")) {
                    postMessage(e.getMessage());
                }
            }
        });
    }

    @Override
    public void setListeners() {
        binding.titleBar.leftIcon.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        this.finish();
    }

}
