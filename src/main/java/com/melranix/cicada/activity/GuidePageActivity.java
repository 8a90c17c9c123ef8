/*
 * Shows a swipeable series of guide pages built from a list passed in the launching intent. When
 * the user finishes the last page or taps skip, it records that the guide is done and opens the
 * login screen. initView creates the binding, which loadData and setListeners both read, so it
 * must run before them. loadData copies the list into a ViewPager adapter and a second
 * recycler-backed adapter, and page changes and the arrow buttons route through showPage. showPage
 * relabels the next button and tints it from the page image's dominant color. initPresenter saves
 * a device id under "UUID" only when none is stored yet.
 */
package com.melranix.cicada.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import androidx.palette.graphics.Palette;
import androidx.viewpager.widget.ViewPager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.melranix.cicada.R;
import com.melranix.cicada.menu.VersionLeadImgBean;
import com.github.florent37.glidepalette.BitmapPalette;
import com.github.florent37.glidepalette.GlidePalette;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import app.core.TraceLogger;
import app.listener.SafeClickListener;
import app.storage.prefs.SpUtils;
import app.ui.adapter.GuideFragmentAdapter;
import app.ui.adapter.GuideRecyclerAdapter;
import app.ui.binding2.GuidePageBinding;

import java.util.ArrayList;

/**
 * 引导页
 */
public class GuidePageActivity extends BaseActivity {
    /**
     * Own copy of the intent list, shared by showPage and the next button; it stays null until
     * initData runs, which the next handler checks.
     */
    private ArrayList<VersionLeadImgBean> guideList;
    private GuidePageBinding binding;

    /**
     * 设置指示器
     */
    private void showPage(int position) {
        // Only the last index switches the label to start; with three pages, position 2 shows
        // start and positions 0 and 1 show next.
        if (position == guideList.size() - 1) {
            binding.tvNext.setTruncatedText(getString(R.string.start));
        } else {
            binding.tvNext.setTruncatedText(getString(R.string.next));
        }
        // The same image URL goes to Glide and to GlidePalette, so the palette is computed from
        // the image being shown.
        RequestBuilder<Drawable> request = Glide.with(this).load(guideList.get(position).getContent_img());
        GlidePalette<Drawable> builder = GlidePalette.with(guideList.get(position).getContent_img());
        builder.intoCallBack(new BitmapPalette.CallBack() {
            @Override
            public void onPaletteLoaded(Palette palette) {
                // The dominant swatch can be null when no color is found; the button and indicator
                // then keep their previous color.
                Palette.Swatch mute = palette.getDominantSwatch();
                if (mute != null) {
                    binding.rlNext.setBackgroundColor(mute.getRgb());
                    binding.pivGuide.setSelectedColor(mute.getRgb());
                }
            }
        });
        // Passing the palette builder as the request listener makes the callback run once the
        // image has loaded.
        request.listener(builder).centerCrop().into(binding.tvEmpty);
    }


    /**
     * 加载数据
     */
    private void initData() {
        binding.svProgress.setVisibility(View.GONE);
        binding.cardNext.setVisibility(View.VISIBLE);
        binding.ivLeft.setVisibility(View.VISIBLE);
        // The list must arrive under the "list" extra, because addAll on a null collection throws.
        ArrayList<VersionLeadImgBean> serializableExtra = (ArrayList<VersionLeadImgBean>) getIntent().getSerializableExtra("list");
        guideList = new ArrayList<>();
        guideList.addAll(serializableExtra);
        binding.vpGuide.setAdapter(new GuideFragmentAdapter(getSupportFragmentManager(), guideList));
        binding.vp2Guide.setAdapter(new GuideRecyclerAdapter(this, guideList));
        // Guards against an empty list, where get(0) in showPage would throw; only the first page
        // is drawn here, and later pages are drawn by onPageSelected.
        if (!guideList.isEmpty()) {
            showPage(binding.vpGuide.getCurrentItem());
        }
    }

    @Override
    public void loadData() {
        initData();
    }

    @Override
    public void initView() {
        binding = GuidePageBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    public void setListeners() {
        // Only vpGuide drives showPage and the buttons; vp2Guide just receives the same list.
        binding.vpGuide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                showPage(position);
                TraceLogger.log("vp1:" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int currentItem = binding.vpGuide.getCurrentItem();
                // Steps back one page, for example from 2 to 1; on the first page the back arrow
                // closes the screen instead.
                if (currentItem != 0) {
                    binding.vpGuide.setCurrentItem(--currentItem);

                } else {
                    finish();

                }
            }
        });
        binding.rlNext.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                int currentItem = binding.vpGuide.getCurrentItem();
                // Covers a tap that arrives before initData has filled the list.
                if (guideList == null) {
                    return;
                }
                if (currentItem != guideList.size() - 1) {
                    binding.vpGuide.setCurrentItem(++currentItem);

                } else {
                    // Detaching the listener before leaving means a second tap cannot open login
                    // twice.
                    binding.rlNext.setOnClickListener(null);
                    // The GUIDE_FINISH flag marks the guide as seen; skip sets the same flag.
                    SpUtils.put("GUIDE_FINISH", true);
                    openActivity(LoginActivity.class);
                    finish();
                }
            }
        });
        binding.tvSkip.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Skip ends the guide the same way as the last page.
                binding.tvSkip.setOnClickListener(null);
                SpUtils.put("GUIDE_FINISH", true);
                openActivity(LoginActivity.class);
                finish();
            }
        });
    }

    @Override
    public void initIntentData() {
        // Dark status bar text, hidden navigation bar, and a half-transparent navigation bar.
        ImmersionBar.with(this).statusBarDarkFont(true).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).navigationBarAlpha(.5f).init();
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // A null id becomes an empty string, so callers always get a string.
        String ANDROID_ID = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return ANDROID_ID == null ? "" : ANDROID_ID;
    }

    @Override
    public void initPresenter() {
        // The id is stored only on the first run; later runs keep the saved value, even if it is
        // empty.
        if (SpUtils.get("UUID") == null) {
            String androidId = getAndroidId(this);
            TraceLogger.log(androidId);
            SpUtils.put("UUID", androidId);
        }
    }
}
