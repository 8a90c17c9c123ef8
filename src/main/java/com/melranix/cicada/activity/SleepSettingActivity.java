/*
 * A sleep-settings screen that loads stored preferences into its widgets and writes each change
 * back through SpUtils. initView builds the layout and the two lists from stored data. loadData
 * restores the four on/off switches once layout is done, and fills in the picture-switch interval.
 * setListeners wires the timer dial, the switches, the picture picker and the help links. The
 * switch states live in four boolean fields shared by the click handlers, loadData and onKeyDown.
 * Leaving by back or the title arrow goes through confirmSleepMillis, which closes the screen only
 * when the interval passes validation.
 */
package com.melranix.cicada.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.brainTest.CircularSeekBar;
import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolIndexBean;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import app.adapter3.BgAudioAdapter;
import app.adapter3.ImageListAdapter;
import app.ui.binding2.ActivitySleepSettingBinding;
import app.report.MediaListHelper;
import d.h.a.download.GlideEngine;
import d.h.a.download.GridSpacingDecoration;
import app.core.TraceLogger;
import app.storage.prefs.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings screen; the lifecycle methods inherited from BaseActivity split its setup into view
 * creation, data loading and listener wiring.
 */
public class SleepSettingActivity extends BaseActivity {


    public ActivitySleepSettingBinding binding;


    @Override
    public void initView() {
        // The binding is created here, so every other method that touches binding relies on
        // initView having run first.
        binding = ActivitySleepSettingBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .titleBar(binding.llTitleBar.llTitleBar)
                .init();
        binding.llTitleBar.tvSettingTitle.setText("睡眠设置");

        // Picture grid of four columns with 60 spacing; its adapter starts from the stored picture
        // list, or an empty list when nothing is stored.
        binding.rlvSettingImage.setLayoutManager(new GridLayoutManager(this, 4));
        binding.rlvSettingImage.addItemDecoration(new GridSpacingDecoration(4, 60, false));
        ImageListAdapter imageAdapter = new ImageListAdapter(SpUtils.get("SLEEP_IMAGE_LIST", new ArrayList<LocalMedia>()), this);
        binding.rlvSettingImage.setAdapter(imageAdapter);

        // The music list is also built from storage with an empty default; nothing else on this
        // screen writes SLEEP_MUSIC_LIST.
        binding.rlvSettingMusic.setLayoutManager(new LinearLayoutManager(this));
        binding.rlvSettingMusic.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        BgAudioAdapter musicAdapter = new BgAudioAdapter(R.layout.layout_setting_music, SpUtils.get("SLEEP_MUSIC_LIST", new ArrayList<>()));
        binding.rlvSettingMusic.setAdapter(musicAdapter);
        // The infinity label is the same text the dial listener shows for progress 0, so the
        // screen starts in the "no limit" look until the stored time is restored.
        binding.tvRealTime.setText("∞ 无限");

    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void loadData() {

        // Switch animations are started only after the first layout pass, once the Lottie views
        // are measured.
        binding.lavGuide.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Removing the listener first makes the block run once, even though global layout
                // fires again on later layout passes.
                binding.lavGuide.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The field's own value is the fallback, so with nothing stored the guide starts
                // on (true); background picture and volume lock start off, and background
                // animation starts on.
                isGuideOpen = SpUtils.get("SLEEP_SPEAK", isGuideOpen);


                TraceLogger.log("isGuideOpen:" + isGuideOpen);
                if (isGuideOpen) {
                    playAnimation(binding.lavGuide, "999.json");

                } else {
                    playAnimation(binding.lavGuide, "data-guanbi.json");
                }
                isBgAnimOpen = SpUtils.get("SLEEP_BG_ANIM", isBgAnimOpen);
                if (isBgAnimOpen) {
                    playAnimation(binding.lavBgAnim, "999.json");
                } else {
                    playAnimation(binding.lavBgAnim, "data-guanbi.json");
                }
                isBgImageOpen = SpUtils.get("SLEEP_BG_IMAGE", isBgImageOpen);
                if (isBgImageOpen) {
                    playAnimation(binding.lavBgImage, "999.json");
                } else {
                    playAnimation(binding.lavBgImage, "data-guanbi.json");
                }

                lockMaxVolume = SpUtils.get("LOCK_MAX_VOLUME", lockMaxVolume);
                if (lockMaxVolume) {
                    playAnimation(binding.lavBgVolume, "999.json");
                } else {
                    playAnimation(binding.lavBgVolume, "data-guanbi.json");
                }


            }
        });


        // Interval in seconds, falling back to 16 when nothing is stored; confirmSleepMillis reads
        // this field back on exit.
        int cacheSecond = SpUtils.get("SLEEP_SETINGMILLIS", 16);
        binding.etSettingSwapMilles.setText("" + String.valueOf(cacheSecond));


    }

    @Override
    public void setListeners() {
        binding.llTitleBar.ivSettingLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 1001 is set before back handling, but it reaches the caller only if
                // confirmSleepMillis accepts the interval and finishes.
                Intent intent = new Intent(SleepSettingActivity.this, SleepActivity.class);
                setResult(1001, intent);
                onBackPressed();
            }
        });

        binding.ivSettingAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps up by 5 and wraps past 60 to 0: 55 becomes 60, while 58 becomes 63 and
                // then 0.
                int p = binding.timeSettingBar.getProgress();
                p = (p + 5);
                if (p > 60) {
                    p = 0;
                }
                binding.timeSettingBar.setProgress(p);
            }
        });

        // The maximum is set before the stored time is restored below, so a stored value up to 60
        // fits the dial.
        binding.timeSettingBar.setMax(60);
        binding.timeSettingBar.setOnSeekBarChangeListener(new CircularSeekBar.ProgressListener() {
            @Override
            public void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser) {
                // Progress is in minutes; 0 shows the infinity label, and every change the
                // listener receives is saved to SLEEP_SETINGTIME at once.
                binding.tvRealTime.setText(progress == 0 ? "∞ 无限" : progress + "分钟");
                SpUtils.put("SLEEP_SETINGTIME", progress);
            }

            @Override
            public void onStartTrackingTouch(CircularSeekBar seekBar) {
                if (seekBar.getProgress() > 60) {
                    seekBar.setProgress(0);
                }
            }

            @Override
            public void onStopTrackingTouch(CircularSeekBar seekBar) {

            }
        });
        // The stored time defaults to 0, meaning no limit, and is applied after the listener is
        // attached.
        int cacheTime = SpUtils.get("SLEEP_SETINGTIME", 0);
        binding.timeSettingBar.setProgress(cacheTime);
        binding.ivSettingMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps down by 5 and wraps below 0 to 60: 3 becomes -2 and then 60, while 5
                // becomes 0.
                int p = binding.timeSettingBar.getProgress();
                p = (p - 5);
                if (p < 0) {
                    p = 60;
                }
                binding.timeSettingBar.setProgress(p);
            }
        });


        //是否开启睡眠引导
        binding.lavGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation is chosen from the old state before the flag flips, so the "on"
                // animation plays when turning on.
                if (isGuideOpen) {
                    playAnimation(binding.lavGuide, "data-guanbi.json");
                } else {
                    playAnimation(binding.lavGuide, "999.json");
                }
                isGuideOpen = !isGuideOpen;
                SpUtils.put("SLEEP_SPEAK", isGuideOpen);
                TraceLogger.log("isGuideOpen:" + isGuideOpen);
            }
        });

        //是否开启背景动画
        binding.lavBgAnim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBgAnimOpen) {
                    playAnimation(binding.lavBgAnim, "data-guanbi.json");
                } else {
                    playAnimation(binding.lavBgAnim, "999.json");
                    // Background animation and own picture cannot both be on: enabling animation
                    // turns off the picture and saves that too.
                    if (isBgImageOpen) {
                        playAnimation(binding.lavBgImage, "data-guanbi.json");
                        isBgImageOpen = !isBgImageOpen;
                        SpUtils.put("SLEEP_BG_IMAGE", isBgImageOpen);
                    }
                }
                isBgAnimOpen = !isBgAnimOpen;
                SpUtils.put("SLEEP_BG_ANIM", isBgAnimOpen);
            }
        });

        //是否开启我的图片
        binding.lavBgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBgImageOpen) {
                    playAnimation(binding.lavBgImage, "data-guanbi.json");
                } else {
                    playAnimation(binding.lavBgImage, "999.json");
                    // Mirror of the rule above: enabling own picture turns background animation
                    // off and saves it.
                    if (isBgAnimOpen) {
                        playAnimation(binding.lavBgAnim, "data-guanbi.json");
                        isBgAnimOpen = !isBgAnimOpen;
                        SpUtils.put("SLEEP_BG_ANIM", isBgAnimOpen);
                    }
                }
                isBgImageOpen = !isBgImageOpen;
                SpUtils.put("SLEEP_BG_IMAGE", isBgImageOpen);
            }
        });

        //锁定最大音量
        binding.lavBgVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lockMaxVolume) {
                    playAnimation(binding.lavBgVolume, "data-guanbi.json");
                } else {
                    playAnimation(binding.lavBgVolume, "999.json");
                    if (lockMaxVolume) {
                        playAnimation(binding.lavBgVolume, "data-guanbi.json");
                        lockMaxVolume = !lockMaxVolume;
                        SpUtils.put("LOCK_MAX_VOLUME", lockMaxVolume);
                    }
                }
                // The flipped flag is read by onKeyDown, so the volume keys are blocked right
                // away, not only on a later visit.
                lockMaxVolume = !lockMaxVolume;
                SpUtils.put("LOCK_MAX_VOLUME", lockMaxVolume);
                TraceLogger.log("volume" + lockMaxVolume);
            }
        });


        ImageListAdapter imageAdapter = (ImageListAdapter) binding.rlvSettingImage.getAdapter();
        imageAdapter.setListener(new ImageListAdapter.OnImageClickListener() {
            @Override
            public void onItemClick(int position) {
                // Every picture slot opens the same picker, preselecting the current images, up to
                // 64, gallery only; request code 2 is matched in onActivityResult.
                PictureSelector.create(SleepSettingActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createEngine())
                        .selectionData(imageAdapter.getImages())
                        .maxSelectNum(64)
                        .isCamera(false)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .forResult(2);
            }
        });


        BgAudioAdapter adapter1 = (BgAudioAdapter) binding.rlvSettingMusic.getAdapter();

        binding.tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        binding.llHow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both help links store a knowledge item (id 18 here, 20 below) in preferences and
                // then open the explain screen without Intent extras.
                KnowledgeSchoolIndexBean knowledgeSchoolIndexBean = new KnowledgeSchoolIndexBean();
                knowledgeSchoolIndexBean.setId(18);
                knowledgeSchoolIndexBean.setIs_end(1);
                knowledgeSchoolIndexBean.setType(1);
                SpUtils.put("KNOWLEAGE_ITEM_INFO", knowledgeSchoolIndexBean);

                openActivity(ZenKnowledgeExplainActivity.class);
            }
        });


        binding.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KnowledgeSchoolIndexBean knowledgeSchoolIndexBean = new KnowledgeSchoolIndexBean();
                knowledgeSchoolIndexBean.setId(20);
                knowledgeSchoolIndexBean.setIs_end(1);
                knowledgeSchoolIndexBean.setType(1);
                SpUtils.put("KNOWLEAGE_ITEM_INFO", knowledgeSchoolIndexBean);
                openActivity(ZenKnowledgeExplainActivity.class);
            }
        });
    }

    /**
     * Valid input is 5 to 999 seconds inclusive: "4" shows the range message and stays, "16" is
     * saved and the screen closes with the zoom animation. An empty field shows its own message
     * and also stays.
     */
    public final void confirmSleepMillis() {
        String text = binding.etSettingSwapMilles.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            int milli = Integer.parseInt(text);
            if (milli < 5 || milli > 999) {
                postMessage("背景图片切换时间应在5~999秒之间");
                return;
            }
            SpUtils.put("SLEEP_SETINGMILLIS", milli);
            finish();
            overridePendingTransition(R.anim.zoom_smaller_enter_bottom, R.anim.zoom_smaller_exit_bottom);
        } else {
            postMessage("背景图片切换时间不能为空");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result for request 2 replaces the grid's images and the stored
        // list.
        if (RESULT_OK == resultCode && requestCode == 2) {
            List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
            ((ImageListAdapter) binding.rlvSettingImage.getAdapter()).setImages(mSelectList);
            SpUtils.put("SLEEP_IMAGE_LIST", mSelectList);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so the screen closes only through finish inside
        // confirmSleepMillis.
        confirmSleepMillis();
    }


    /**
     * Flag defaults double as the fallbacks used in loadData when no preference is stored.
     */
    public boolean isGuideOpen = true;


    public boolean isBgAnimOpen = true;
    public boolean isBgImageOpen = false;

    public boolean lockMaxVolume = false;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //锁定音量时屏蔽音量键
        if (lockMaxVolume) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Loads a Lottie file from assets synchronously on the calling thread, resets the view to
     * frame 0, plays it at triple speed and makes it visible. Any failure is only printed, leaving
     * the view as it was.
     */
    public final void playAnimation(LottieAnimationView view, String name) {
        try {
            LottieComposition mask = LottieComposition.Factory.fromFileSync(this, name);
            view.cancelAnimation();
            view.setProgress(0);
            view.setComposition(mask);
            view.playAnimation();
            view.setSpeed(3);
            view.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume the current image list goes through MediaListHelper.filterExistingMedia,
        // and the same list object is then set back, saved and redrawn; the grid and storage
        // therefore show whatever that call leaves in it.
        ImageListAdapter imageAdapter = (ImageListAdapter) binding.rlvSettingImage.getAdapter();
        List<LocalMedia> tempData = imageAdapter.getImages();
        MediaListHelper.filterExistingMedia(tempData);
        imageAdapter.setImages(tempData);
        TraceLogger.log("save photo");
        SpUtils.put("SLEEP_IMAGE_LIST", tempData);
        imageAdapter.notifyDataSetChanged();

    }
}
