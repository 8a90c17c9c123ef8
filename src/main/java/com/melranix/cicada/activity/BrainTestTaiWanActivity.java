package com.melranix.cicada.activity;

import android.app.AlertDialog;

import com.melranix.cicada.R;
import com.melranix.cicada.brainTest.ModeTaiWanBean;

import app.storage.prefs.SpUtils;
import eeg.device.ModeTaiWanAdapter;

import java.util.ArrayList;

/**
 * The brain-state measurement for the TYPE_TAIWAN app type: the same flow as BrainTestActivity,
 * with its own test modes, labelled in traditional Chinese and kept under TEST_MODE_TAIWAN.
 */
public class BrainTestTaiWanActivity extends BrainTestActivity {

    /**
     * The test modes and how long each one records, in seconds.
     */
    public enum TestMode {
        STANDARD(300),
        QUICK(180);

        public final int seconds;

        TestMode(int seconds) {
            this.seconds = seconds;
        }
    }

    public TestMode taiWanMode;

    @Override
    public void initPresenter() {
        // Falls back to STANDARD (300 s) when nothing is saved yet. It is set before
        // super.initPresenter() so getTestSeconds() already has a mode during the base setup.
        taiWanMode = SpUtils.get("TEST_MODE_TAIWAN", TestMode.STANDARD);
        super.initPresenter();
    }

    @Override
    public int getTestSeconds() {
        return taiWanMode.seconds;
    }

    @Override
    public void showModeDialog() {
        ArrayList<ModeTaiWanBean> modes = new ArrayList<>();
        // The boolean marks the row of the current mode as selected.
        modes.add(new ModeTaiWanBean(R.drawable.bg_label_celiang, "標準模式（5分鐘）", taiWanMode == TestMode.STANDARD, TestMode.STANDARD));
        modes.add(new ModeTaiWanBean(R.drawable.bg_label_celiang, "快速模式（3分鐘）", taiWanMode == TestMode.QUICK, TestMode.QUICK));
        ModeTaiWanAdapter adapter = new ModeTaiWanAdapter(R.layout.item_rv_brain_test_mode, modes);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("測量模式").setView(createModeList(adapter)).create();
        adapter.setOnItemClickListener((a, view, position) -> {
            // The tapped row's mode is saved before showTestMode(), so the label shown and later
            // runs use the same choice.
            taiWanMode = modes.get(position).getTestMode();
            SpUtils.put("TEST_MODE_TAIWAN", taiWanMode);
            showTestMode();
            dialog.dismiss();
        });
        dialog.show();
    }
}
