/*
 * Lists the headband data files saved on this device, filters them by a date range, and uploads
 * one over FTP when its row is tapped. loadData builds the date popup and starts an asynchronous
 * folder scan. The scan result returns on the UI thread, where each file becomes an
 * UploadFileBean. A bean is marked uploaded when its name is in the UPLOADED_RECORDS preference
 * list, and the list is sorted newest first before it is filtered. startDate and endDate are
 * shared by the popup, the range label and the filter. The uploading flag keeps uploads one at a
 * time, and a successful upload appends the bean's file name to UPLOADED_RECORDS so later scans
 * mark it uploaded.
 */
package com.melranix.cicada.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixravia.zenlibrary.base.BaseActivity;
import com.ixravia.zenlibrary.dao.UploadFileBean;
import com.melranix.cicada.R;
import com.melranix.cicada.report.list.SearchDatePopupView;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import app.config.AppConfig;
import app.core.TraceLogger;
import app.ftp.EmptyUploadListener;
import app.ftp.FtpUploader;
import app.listener.DateUtils;
import app.media.DebouncedItemClickListener;
import app.media.MediaFileScanner;
import app.storage.prefs.SpUtils;
import app.toast.ToastUtils2;
import app.ui.base.AppPaths;
import app.ui.binding2.LocalRecordWaveBinding;
import app.upload.UploadAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 本地脑波记录：列出头环采集保存在本地的 .v 数据文件（按日期范围筛选），点击未上传的记录通过 FTP 上传。
 */
public class LocalRecordWaveActivity extends BaseActivity {

    public LocalRecordWaveBinding binding;
    public UploadAdapter adapter;
    /**
     * Every scanned record, sorted newest first; the adapter only ever receives a filtered subset
     * of it.
     */
    public ArrayList<UploadFileBean> records = new ArrayList<>();
    public String startDate, endDate;
    public SearchDatePopupView searchDatePopup;
    public XPopup.Builder popupBuilder;
    /**
     * True from the start of an upload until its success or failure callback; uploadRecord refuses
     * to start another while it is set, and onDestroy checks it.
     */
    public boolean uploading = false;

    @Override
    public void initIntentData() {

    }

    @Override
    public void initPresenter() {
        // Default range uses offsets -30 and 0 days through DateUtils.formatDateOffset, the same
        // pair the last-month button applies.
        setDateRange(-30, 0);
    }

    @Override
    public void initView() {
        binding = LocalRecordWaveBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar.with(this).navigationBarColor(R.color.white).navigationBarDarkIcon(true)
                .statusBarDarkFont(true).titleBar(binding.titleBar.titleBar).init();
        binding.titleBar.titleText.setText("本地脑波记录");
        binding.titleBar.rightIcon.setVisibility(View.INVISIBLE);

        adapter = new UploadAdapter(R.layout.item_rv_upload, new ArrayList<>());
        binding.localList.setLayoutManager(new LinearLayoutManager(this));
        binding.localList.setAdapter(adapter);
        // Shows the range chosen in initPresenter; showFilteredRecords rewrites this label on
        // every filter.
        binding.rangeText.setText(startDate + " ~ " + endDate);
    }

    @Override
    public void loadData() {
        searchDatePopup = new SearchDatePopupView(this);
        popupBuilder = new XPopup.Builder(this);
        // Outside touches leave the date popup open.
        popupBuilder.dismissOnTouchOutside(Boolean.FALSE);
        popupBuilder.setPopupCallback(new com.lxj.xpopup.interfaces.SimpleCallback() {
            @Override
            public void onCreated(BasePopupView popupView) {
                super.onCreated(popupView);
                // The popup's date views exist only once it has been created, so the current range
                // is copied in and the buttons are bound here.
                showRangeInPopup();
                // The quick-range buttons only change the dates shown in the popup; the list is
                // refiltered only when confirm is pressed.
                searchDatePopup.lastWeekView.setOnClickListener(v -> applyQuickRange(-6, 0));
                searchDatePopup.lastMonthView.setOnClickListener(v -> applyQuickRange(-30, 0));
                searchDatePopup.lastThreeMonthView.setOnClickListener(v -> applyQuickRange(-90, 0));
                searchDatePopup.confirmView.setOnClickListener(v -> {
                    // Confirm takes whatever text the two date views hold, and showFilteredRecords
                    // compares that text with its dashes removed.
                    startDate = searchDatePopup.startDateView.getText().toString();
                    endDate = searchDatePopup.endDateView.getText().toString();
                    showFilteredRecords();
                    searchDatePopup.dismiss();
                });
            }

            @Override
            public void onShow(BasePopupView popupView) {
                super.onShow(popupView);
                binding.searchArrow.setImageResource(R.drawable.ic_svg_arrow_up);
            }

            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                binding.searchArrow.setImageResource(R.drawable.ic_svg_arrow_down);
            }
        });
        // Runs after popupBuilder exists, so the search layout's click handler never sees a null
        // builder once loading is done.
        scanRecords();
    }

    @Override
    public void setListeners() {
        binding.titleBar.leftIcon.setOnClickListener(v -> finish());
        binding.searchDateLayout.setOnClickListener(v -> {
            // Each tap re-anchors the builder on the tapped layout and reuses the same popup
            // instance, which keeps the dates typed earlier.
            popupBuilder.atView(v);
            popupBuilder.asCustom(searchDatePopup);
            searchDatePopup.show();
        });
        adapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // position indexes the adapter's filtered list, not records.
                uploadRecord(adapter.getData().get(position));
            }
        });
    }

    public final void setDateRange(int fromDays, int toDays) {
        startDate = DateUtils.formatDateOffset(fromDays);
        endDate = DateUtils.formatDateOffset(toDays);
    }

    public final void applyQuickRange(int fromDays, int toDays) {
        setDateRange(fromDays, toDays);
        showRangeInPopup();
    }

    public final void showRangeInPopup() {
        // startDateView is still null before the popup's first onCreated, so calls made earlier
        // only update the fields.
        if (searchDatePopup.startDateView != null) {
            searchDatePopup.startDateView.setText(startDate);
            searchDatePopup.endDateView.setText(endDate);
        }
    }

    /**
     * 扫描数据目录（MediaFileScanner 只收集命名完整、大于 0.5MB 的 .v 文件）
     */
    public final void scanRecords() {
        // The busy overlay stays up until onRecordsScanned, which turns it off before building the
        // list.
        setBusy(true);
        MediaFileScanner.scanAllAsync(AppPaths.DATA_PATH, new MediaFileScanner.ScanCallback() {
            @Override
            public void onScanComplete(ArrayList<File> files) {
                // The scan reports from its own worker, and this hop to the UI thread is needed
                // because records and the adapter are touched next.
                runOnUiThread(() -> onRecordsScanned(files));
            }
        });
    }

    public final void onRecordsScanned(ArrayList<File> files) {
        setBusy(false);
        // A file whose name appears in this list gets status 1 (uploaded); every other file gets
        // 0.
        ArrayList<String> uploaded = SpUtils.get("UPLOADED_RECORDS", new ArrayList<String>());
        records.clear();
        for (File file : files) {
            try {
                // A file the bean constructor cannot parse throws, and it is logged and left out
                // of the list instead of aborting the whole scan.
                UploadFileBean bean = new UploadFileBean(file, 917);
                bean.setStatus(uploaded.contains(file.getName()) ? 1 : 0);
                records.add(bean);
            } catch (Exception e) {
                TraceLogger.log("无法解析的记录文件:" + file.getName());
            }
        }
        // 新记录在前
        Collections.sort(records, (a, b) -> b.getStartStr().compareTo(a.getStartStr()));
        showFilteredRecords();
    }

    /**
     * 只显示开始日期（文件名中的 yyyyMMdd）在所选范围内的记录
     */
    public final void showFilteredRecords() {
        binding.rangeText.setText(startDate + " ~ " + endDate);
        String from = startDate.replace("-", "");
        String to = endDate.replace("-", "");
        ArrayList<UploadFileBean> shown = new ArrayList<>();
        for (UploadFileBean bean : records) {
            // The first eight characters of the start string are taken as yyyyMMdd; a shorter
            // string yields an empty day, which compares below any non-empty bound and is dropped.
            String day = bean.getStartStr().length() >= 8 ? bean.getStartStr().substring(0, 8) : "";
            // Both bounds are inclusive, and plain string comparison orders correctly because both
            // sides are equal-length digit strings, so a day equal to the end bound is kept.
            if (day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                shown.add(bean);
            }
        }
        // records keeps every bean, so a new range refilters without rescanning.
        adapter.setList(shown);
    }

    public final void uploadRecord(UploadFileBean bean) {
        if (uploading) {
            ToastUtils2.show("正在上传，请稍候");
            return;
        }
        // Only status 0 (not yet uploaded) may upload; a bean marked by a scan or by onUploaded is
        // refused here.
        if (bean.getStatus() != 0) {
            ToastUtils2.show("该记录已上传");
            return;
        }
        uploading = true;
        setBusy(true);
        // FtpUploader is a shared singleton, so the server, credentials and listener set here
        // replace those of any earlier upload.
        FtpUploader ftp = FtpUploader.getInstance();
        ftp.setServer(AppConfig.getServerHost("203.0.113.10"), 917);
        ftp.setCredentials("FTP_USER", "FTP_PASSWORD");
        ftp.setListener(new EmptyUploadListener() {
            @Override
            public void onResult(boolean result) {
                // onResult reports the login; on success the file upload starts from the same
                // callback, and a failed login is routed through onIoError like any other error.
                if (result) {
                    FtpUploader.getInstance().upload(bean.getFile(), bean.getFTPPath(), 500);
                } else {
                    onIoError(new Exception("FTP 服务器登录失败！"));
                }
            }

            @Override
            public void onError(Exception e) {
                onIoError(e);
            }

            @Override
            public void onComplete() {
                // connect runs on a new thread, so completion and failure hop back to the UI
                // thread before touching views and fields.
                runOnUiThread(() -> onUploaded(bean));
            }

            @Override
            public void onIoError(Exception e) {
                runOnUiThread(() -> onUploadFailed(e));
            }
        });
        // prepare is called before connect, and connect runs off the main thread so the screen
        // keeps responding while logging in.
        ftp.prepare();
        new Thread(ftp::connect).start();
    }

    public final void onUploaded(UploadFileBean bean) {
        uploading = false;
        setBusy(false);
        // The bean is the same object held in records and in the adapter's list, so changing its
        // status and notifying the adapter updates the row without rescanning.
        bean.setStatus(1);
        ArrayList<String> uploaded = SpUtils.get("UPLOADED_RECORDS", new ArrayList<String>());
        uploaded.add(bean.getFileName());
        SpUtils.put("UPLOADED_RECORDS", uploaded);
        adapter.notifyDataSetChanged();
        // RESULT_OK tells the opening screen that at least one record was uploaded during this
        // visit.
        setResult(RESULT_OK);
        ToastUtils2.show("上传成功");
    }

    public final void onUploadFailed(Exception e) {
        uploading = false;
        setBusy(false);
        ToastUtils2.show("上传失败：" + e.getMessage());
    }

    public final void setBusy(boolean busy) {
        binding.progressView.setVisibility(busy ? View.VISIBLE : View.GONE);
        binding.recordLayout.setChildClickable(!busy);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uploading) {
            // An upload still running after destroy would call back into this screen's views, so
            // the singleton gets an empty listener that ignores the result.
            FtpUploader.getInstance().setListener(new EmptyUploadListener());
        }
    }
}
