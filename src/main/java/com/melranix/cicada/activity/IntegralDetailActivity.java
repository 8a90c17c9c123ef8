/*
 * Shows the signed-in user's credit change records as a paged list, fetched from the server 20
 * rows at a time and filtered by date range, record type and, in family mode, by family member.
 * Stored user information supplies the token, uid and family id, and the personal/family flag
 * decides whether a request carries the family id or 0. Three XPopup overlays (type, date, member)
 * drive one shared flow: a selection updates the filter fields, clears the adapter, resets page to
 * 1 and calls loadCreditsList. The member overlay is built only after the family member request
 * returns, and tapping the tag switches between personal and family modes, prompting to create a
 * family when the stored family id is 0.
 */
package com.melranix.cicada.activity;

import android.app.AlertDialog;
import com.blankj.utilcode.util.GsonUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.integral.IntegralDetailPopupView;
import com.melranix.cicada.dao.bean.integral.UserCreditsChangeList;
import com.melranix.cicada.dao.bean.integral.UserCreditsListBean;
import com.melranix.cicada.dao.bean.myFamily.FamilyNameBean;
import com.melranix.cicada.dao.bean.myFamily.Memberinfos;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.report.list.SearchDatePopupView;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.ui.binding2.ActivityIntegralDetailBinding;
import app.integral.UserCreditsAdapter;
import api.CicadaServiceFactory;
import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.dialog.QuickDialog;
import app.listener.DateUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import app.storage.prefs.SpUtils;
import app.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class IntegralDetailActivity extends BaseActivity {
    public ActivityIntegralDetailBinding binding;
    public UserCreditsAdapter adapter;
    /**
     * One-based page number sent with each request; every filter change resets it to 1 and each
     * load-more call adds one.
     */
    public int page = 1;
    public String startDate;
    public String endDate;
    /**
     * Record type code sent to the server: 0, 1 or 2, taken from the position chosen in the type
     * popup.
     */
    public int creditsType = 0;
    public XPopup.Builder typePopupBuilder;
    public XPopup.Builder datePopupBuilder;
    public XPopup.Builder memberPopupBuilder;
    public IntegralDetailPopupView typePopup;
    public SearchDatePopupView datePopup;
    public IntegralDetailPopupView memberPopup;
    /**
     * Holds the most recent credits request; each call to loadCreditsList replaces it.
     */
    public Call<CicadaResponse<ArrayList<UserCreditsChangeList>>> creditsCall;
    public ArrayList<String> typeNames;
    public boolean isPersonalMode = true; //true显示个人模式 false显示家庭
    public Call<CicadaResponse<ArrayList<Memberinfos>>> memberCall;
    /**
     * Server member list, in the same order as the member popup names, so a popup position indexes
     * straight into it.
     */
    public ArrayList<Memberinfos> memberList;
    /**
     * Set in initView from the stored share flag, and read in loadData to show the member row and
     * family title.
     */
    public boolean isFamilyShared = false;
    /**
     * User id sent as the request's uid: the signed-in user's own id by default, a chosen member's
     * id, or 0 when the last member entry is picked.
     */
    public int selectedUid = 0;
    /**
     * Built in initView, it asks the user to create or join a family; switchMode shows it when
     * leaving personal mode without a family id.
     */
    public AlertDialog loginPromptDialog;

    /**
     * Relies on binding from initView, on typeNames from initPresenter (read by initTypePopup) and
     * on isFamilyShared, so those must already have run.
     */
    @Override
    public void loadData() {
        // 1) Setup Adapter & Layout Manager
        adapter = new UserCreditsAdapter(R.layout.item_rv_integral_detail, new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvIntegralDetail.setLayoutManager(manager);
        binding.rvIntegralDetail.setAdapter(adapter);

        /* 用户信息*/
        UserInformationBean bean = SpUtils.get("USER_INFORMATION", null);
        // The first request is for the user's own records, whether the screen starts in personal
        // or family mode.
        selectedUid = bean.getUid();
        if (isFamilyShared) {
            binding.llMemberInfo.setVisibility(View.VISIBLE);
            binding.tvTitle.setText("家庭积分");
            binding.tvTag.setText(getResources().getString(R.string.zen_coin));
            binding.tvMemberInfo.setText("我的");
        }

        // 2) Set up date range (last 30 days by default)
        applyDateRange(-30, 0);

        // 3) Load initial data
        loadCreditsList();

        // 4) Enable load-more & set listener
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Each load-more trigger fetches the next page and appends it to the rows already shown.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);

        // 5) Initialize popups (type & date pickers)
        initTypePopup();
        // The applyDateRange call above ran while datePopup was still null, so updateDatePickers
        // returned early; the popup's fields are filled later, in its onCreated callback.
        initDatePopup();

        // 6) Load family members
        loadFamilyMembers();
    }

    @Override
    public void initView() {
        // The view binding must exist before any other method here touches binding.
        binding = ActivityIntegralDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fullScreen(false)
                .titleBar(binding.llTitleBar) // central place to add padding/margin to avoid status-bar overlap
                .init();

        UserInformationBean sp = SpUtils.get("USER_INFORMATION", null);
        // A share flag of 0 keeps the screen in personal mode with the member row hidden; any
        // other value starts in family mode, so requests carry the family id.
        if (sp.getIsshared2family() == 0) {
            binding.llMemberInfo.setVisibility(View.GONE);
            isFamilyShared = false;
        } else {
            binding.llMemberInfo.setVisibility(View.VISIBLE);
            isFamilyShared = true;
            isPersonalMode = false;
        }

        // The dialog is built once here and reused; switchMode only shows it if it is not already
        // showing.
        QuickDialog dialog = QuickDialog.create(this);
        dialog.setWidth(DisplayUtils.scaleWidth(this, 680));
        dialog.setTitle(getResources().getString(R.string.hint));
        dialog.setContent("您尚未加入家庭，是否创建家庭或加入其他家庭？");
        dialog.setPositiveText(getResources().getString(R.string.go_on));
        dialog.setPassiveText(getResources().getString(R.string.cancel));
        // Confirming opens the create-family screen; cancelling needs no handler.
        dialog.setPositiveListener(this::onCreateFamilyClicked);
        loginPromptDialog = dialog.build();
    }

    @Override
    public void setListeners() {
        // Close activity
        binding.ivLeft.setOnClickListener(this::onBackClicked);
        binding.llSearchDate.setOnClickListener(this::showDatePopup);
        binding.llComparison.setOnClickListener(this::showTypePopup);
        // The tag acts as a toggle between personal and family records, and its text always names
        // the mode it will switch to.
        binding.tvTag.setOnClickListener(this::switchMode);
    }

    @Override
    public void initIntentData() {}

    /**
     * Sets up date title & pickers for “start” and “end” dates.
     */
    public final void updateDatePickers() {
        // Returns early until initDatePopup has created the popup; the popup calls this again when
        // it is created.
        if (datePopup == null) return;

        // Start Date
        if (datePopup.startDateView != null) {
            datePopup.startDateView.setText(startDate);
            datePopup.startDateView.setOnClickListener(new View.OnClickListener() {
                // These field initializers run when the listener is created, which happens on
                // every updateDatePickers call, so the picker opens at the current startDate. The
                // month is made zero-based for DatePickerDialog: a split month of 3 becomes 2.
                public int[] startDateArray = DateUtils.splitDate(startDate);
                public int year = startDateArray[0];
                public int month = startDateArray[1] - 1;
                public int day = startDateArray[2];

                @Override
                public void onClick(View v) {
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
                        // Inside the lambda, this refers to the anonymous listener, so its fields,
                        // shadowed here by the lambda parameters, keep the picked date and the
                        // next opening starts there.
                        this.year = year;
                        this.month = monthOfYear;
                        this.day = dayOfMonth;
                        // The zero-based month is turned back into a calendar month and padded:
                        // monthOfYear 2 is written as "03".
                        datePopup.startDateView.setText(String.format(
                                Locale.getDefault(), "%d-%s-%s",
                                year, formatTwoDigits(monthOfYear + 1), formatTwoDigits(dayOfMonth)));
                    }, this.year, this.month, this.day);

                    // The start date may not be after the chosen end date
                    Calendar maxDate = Calendar.getInstance();
                    // The start may not pass whatever the end field shows now; requireNonNull
                    // throws a NullPointerException if that text cannot be parsed.
                    maxDate.setTime(Objects.requireNonNull(DateUtils.parseDate(datePopup.endDateView.getText().toString())));
                    datePickerDialog.setMaxDate(maxDate);
                    datePickerDialog.setAccentColor(ContextCompat.getColor(IntegralDetailActivity.this, R.color.blue_0bf)); // setting the color
                    datePickerDialog.show(getSupportFragmentManager(), "StartDatePickerDialog");
                }
            });
        }

        // End Date
        if (datePopup.endDateView != null) {
            // Mirrors the start-date block: the field shows endDate and the listener captures it
            // when created.
            datePopup.endDateView.setText(endDate);
            datePopup.endDateView.setOnClickListener(new View.OnClickListener() {
                public int[] endDateArray = DateUtils.splitDate(endDate);
                public int year = endDateArray[0];
                public int month = endDateArray[1] - 1;
                public int day = endDateArray[2];

                @Override
                public void onClick(View v) {
                    DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
                        this.year = year;
                        this.month = monthOfYear;
                        this.day = dayOfMonth;
                        ((TextView) v).setText(String.format(
                                Locale.getDefault(), "%d-%s-%s",
                                year, formatTwoDigits(monthOfYear + 1), formatTwoDigits(dayOfMonth)));
                    }, this.year, this.month, this.day);

                    // Set the minimum date to the startDate
                    Calendar minDate = Calendar.getInstance();
                    // The end may not come before the date currently shown in the start field.
                    minDate.setTime(Objects.requireNonNull(DateUtils.parseDate(datePopup.startDateView.getText().toString())));
                    datePickerDialog.setMinDate(minDate);

                    // Set the max date to be today
                    Calendar maxDate = Calendar.getInstance();
                    // A fresh Calendar holds the current moment, so no end date after today can be
                    // picked.
                    datePickerDialog.setMaxDate(maxDate);

                    datePickerDialog.setAccentColor(ContextCompat.getColor(IntegralDetailActivity.this, R.color.blue_0bf));
                    datePickerDialog.show(getSupportFragmentManager(), "EndDatePickerDialog");
                }
            });
        }
    }

    /**
     * Initialize the “date popup” used by user to select start/end date.
     */
    public final void initDatePopup() {
        // Popup holding the start/end date fields
        datePopup = new SearchDatePopupView(this);

        XPopup.Builder builder = new XPopup.Builder(this);
        builder.dismissOnTouchOutside(Boolean.FALSE);
        builder.setPopupCallback(new SimpleCallback() {
            @Override
            public void onCreated(BasePopupView popupView) {
                super.onCreated(popupView);
                // Fills the start and end fields from the current startDate and endDate once the
                // popup's views exist.
                updateDatePickers();


                // Buttons for quick ranges
                datePopup.lastWeekView.setOnClickListener(this::onLastWeekClick);
                datePopup.lastMonthView.setOnClickListener(this::onLastMonthClick);
                datePopup.lastThreeMonthView.setOnClickListener(this::onLastThreeMonthsClick);
                datePopup.confirmView.setOnClickListener(this::onConfirmDateClick);
            }

            @Override
            public void onShow(BasePopupView popupView) {
                super.onShow(popupView);
                binding.ivSearchArrowRight.setImageResource(R.drawable.ic_svg_arrow_up);
            }

            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                binding.ivSearchArrowRight.setImageResource(R.drawable.ic_svg_arrow_down);
            }

            private void onLastWeekClick(View v) {
                // Offsets run from -6 to 0 with both ends counted, which gives seven days in all.
                applyDateRange(-6, 0);
            }

            private void onLastMonthClick(View v) {
                applyDateRange(-30, 0);
            }

            private void onLastThreeMonthsClick(View v) {
                applyDateRange(-90, 0);
            }

            private void onConfirmDateClick(View v) {
                // 1) Clear the list and take over the chosen dates
                adapter.getData().clear();
                adapter.notifyDataSetChanged();

                // The dates are read from the field texts, not from the fields of this class,
                // because choices made in the date pickers only change the texts.
                startDate = datePopup.startDateView.getText().toString();
                endDate = datePopup.endDateView.getText().toString();
                // 2) Reset page and enable loadMore
                page = 1;
                // Load-more is turned back on here because the previous success handler may have
                // turned it off after a short page.
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                adapter.getLoadMoreModule().setEnableLoadMoreEndClick(true);
                // 3) Reload data
                loadCreditsList();
                // 4) Dismiss calendar overlay
                datePopup.dismiss();
            }
        });
        datePopupBuilder = builder;
    }

    /**
     * Apply a new date range from “today + dayOffset” to “today + dayOffsetEnd.”
     */
    public final void applyDateRange(int dayOffset, int dayOffsetEnd) {
        // The fields are set first, because updateDatePickers copies them into the popup's views.
        setDateRangeFromDays(dayOffset, dayOffsetEnd);
        updateDatePickers();
    }

    /**
     * Initialize the “type popup” (All / Investment …etc.)
     */
    public void initTypePopup() {
        // Create the popup with our IntegralDetailPopupView
        typePopup = new IntegralDetailPopupView(this, typeNames);

        XPopup.Builder builder = new XPopup.Builder(this);
        builder.dismissOnTouchOutside(Boolean.FALSE);
        builder.setPopupCallback(new SimpleCallback() {
            @Override
            public void onCreated(BasePopupView popupView) {
                super.onCreated(popupView);
                typePopup.setOnCheckBoxListener(this::onTypeSelected);
            }

            @Override
            public void onShow(BasePopupView popupView) {
                super.onShow(popupView);
                binding.ivSearchArrowLeft.setImageResource(R.drawable.ic_svg_arrow_up);
            }

            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                binding.ivSearchArrowLeft.setImageResource(R.drawable.ic_svg_arrow_down);
            }

            /**
             * Callback when a type is selected from the type popup.
             */
            private void onTypeSelected(int position, String name) {
                // Positions 1 and 2 become type codes 1 and 2; position 0, or any other position,
                // means all records (0).
                if (position == 1) {
                    creditsType = 1;
                } else if (position == 2) {
                    creditsType = 2;
                } else {
                    creditsType = 0;
                }
                // The filter label shows the chosen type name; switchMode sets it back to the
                // all-records text.
                binding.tvTimeRange.setText(name);
                // Reload the list with the new “creditsType”
                adapter.getData().clear();
                page = 1;
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                adapter.getLoadMoreModule().setEnableLoadMoreEndClick(true);
                loadCreditsList();
            }
        });
        typePopupBuilder = builder;
    }

    public void initMemberPopup(ArrayList<String> nameList) {
        // Create the popup with our IntegralDetailPopupView
        memberPopup = new IntegralDetailPopupView(this, nameList);

        XPopup.Builder builder = new XPopup.Builder(this);
        builder.dismissOnTouchOutside(Boolean.FALSE);
        builder.setPopupCallback(new SimpleCallback() {
            @Override
            public void onCreated(BasePopupView popupView) {
                super.onCreated(popupView);
                memberPopup.setOnCheckBoxListener(this::onMemberSelected);
            }

            @Override
            public void onShow(BasePopupView popupView) {
                super.onShow(popupView);
                binding.ivMemberInfo.setImageResource(R.drawable.ic_svg_arrow_up);
            }

            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                binding.ivMemberInfo.setImageResource(R.drawable.ic_svg_arrow_down);
            }

            /**
             * Callback when a member is selected from the member popup.
             */
            private void onMemberSelected(int position, String name) {
                binding.tvMemberInfo.setText(name);
                // The last position is the all-members entry and maps to uid 0; any other position
                // indexes memberList. With three members the list has four names: position 3 gives
                // 0, and position 1 gives memberList.get(1)'s member id.
                selectedUid = (position == (nameList.size() - 1)) ? 0 : memberList.get(position).getMember_id();
                // Reload the list for the selected member
                adapter.getData().clear();
                page = 1;
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                adapter.getLoadMoreModule().setEnableLoadMoreEndClick(true);
                loadCreditsList();
            }
        });
        memberPopupBuilder = builder;
    }

    /**
     * Converts number to a 2-digit string e.g. 3 → "03", 10 → "10".
     */
    public final String formatTwoDigits(int value) {
        StringBuilder sb = new StringBuilder();
        // Only values up to 9 get a leading zero, so the date strings always have two-digit months
        // and days.
        if (value <= 9) {
            sb.append(0);
        }
        sb.append(value);
        return sb.toString();
    }

    /**
     * Loads the list of credits from the server.
     */
    public final void loadCreditsList() {
        // The spinner is shown and child clicks are blocked until either callback runs, so filters
        // cannot change while a request is in flight.
        binding.svProgress.setVisibility(View.VISIBLE);
        binding.childClickableLayout.setChildClickable(false);
        UserCreditsListBean requestBean = new UserCreditsListBean();
        requestBean.setUid(selectedUid);
        requestBean.setStartTime(startDate);
        requestBean.setEndTime(endDate);
        requestBean.setCreditsType(creditsType); // 0=all, 1=investment, 2=zen coin

        // Unlike the other lookups, this one falls back to a new UserInformationBean when nothing
        // is stored.
        UserInformationBean bean = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        // Personal mode sends a family id of 0; family mode sends the stored family id.
        int fid = isPersonalMode ? 0 : bean.getFamily_id();
        requestBean.setPage(page);
        // The page size of 20 matches the full-page check in the success handler that decides
        // whether load-more stays on.
        requestBean.setSize(20);
        requestBean.setFid(fid);
        // Logs the request as JSON before it is sent.
        TraceLogger.log(GsonUtils.toJson(requestBean));
        // The stored token is sent as a Bearer authorization header, and the request bean's map
        // supplies the query fields.
        creditsCall = CicadaServiceFactory.createCicadaProtocol().getUserCreditsChangeList("Bearer " + bean.getToken(), requestBean.getMap());

        creditsCall.enqueue(new CicadaCallBack<CicadaResponse<ArrayList<UserCreditsChangeList>>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<UserCreditsChangeList>>> call, Response<CicadaResponse<ArrayList<UserCreditsChangeList>>> response) {
                binding.svProgress.setVisibility(View.GONE);
                binding.childClickableLayout.setChildClickable(true);
                // A null list and an empty list are handled apart: an empty list shows only the
                // empty view, while a null list also shows the server's message.
                ArrayList<UserCreditsChangeList> list = response.body().getResponsedata();

                if (list != null) {
                    if (list.size() > 0) {
                        // Rows are appended rather than replacing the current ones, so pages after
                        // the first add to what is already shown.
                        adapter.getData().addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        View emptyCurrent = LayoutInflater.from(IntegralDetailActivity.this)
                                .inflate(R.layout.item_null_data, null, false);
                        ImageView ivNullData = emptyCurrent.findViewById(R.id.iv_null_data);
                        TextView tvNullData = emptyCurrent.findViewById(R.id.tv_null_data);
                        ivNullData.setImageResource(R.mipmap.bg_fire_log_null);
                        tvNullData.setText("积分详情是空的~");
                        // The empty view shows the "credit details are empty" picture and text.
                        adapter.setEmptyView(emptyCurrent);
                    }
                } else {
                    // A null data list is taken as a server-side problem, so the response message
                    // is shown as a toast before the empty view is set.
                    ToastUtils2.show(response.body().getResponsemessage());
                    View emptyCurrent = LayoutInflater.from(IntegralDetailActivity.this)
                            .inflate(R.layout.item_null_data, null, false);
                    ImageView ivNullData = emptyCurrent.findViewById(R.id.iv_null_data);
                    TextView tvNullData = emptyCurrent.findViewById(R.id.tv_null_data);
                    ivNullData.setImageResource(R.mipmap.bg_fire_log_null);
                    tvNullData.setText("积分详情暂时是空的~");
                    adapter.setEmptyView(emptyCurrent);
                }
                // Load-more stays on only after a full page of 20 rows; a shorter or empty page
                // turns it off until a filter change enables it again.
                adapter.getLoadMoreModule().setEnableLoadMore(list != null && list.size() >= 20);
                // End-click loading is turned off after every response; the filter handlers turn
                // it back on when they reset the list.
                adapter.getLoadMoreModule().setEnableLoadMoreEndClick(false);
                adapter.notifyDataSetChanged();
                // Ends the adapter's load-more state so that the next scroll to the bottom can
                // fire loadNextPage again.
                adapter.getLoadMoreModule().loadMoreComplete();
            }

            @Override
            public void onFail(Throwable t) {
                binding.svProgress.setVisibility(View.GONE);
                binding.childClickableLayout.setChildClickable(true);
                // Only this exact message opens the login prompt; any other failure message is
                // posted to the user.
                if (Objects.equals(t.getMessage(), "LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(t.getMessage());
                }
                // The load-more state is also ended on failure, so a failed page does not leave
                // loading stuck on.
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        });
    }

    /**
     * Loads the list of MemberInfo from the server.
     */
    public final void loadFamilyMembers() {
        binding.svProgress.setVisibility(View.VISIBLE);
        binding.childClickableLayout.setChildClickable(false);
        final UserInformationBean bean = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        // The members are requested with the stored family id, whatever mode the screen is in.
        memberCall = CicadaServiceFactory.createCicadaProtocol().getFamilyMembersInfo("Bearer " + bean.getToken(), bean.getFamily_id());
        memberCall.enqueue(new CicadaCallBack<CicadaResponse<ArrayList<Memberinfos>>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<Memberinfos>>> call, Response<CicadaResponse<ArrayList<Memberinfos>>> response) {
                binding.svProgress.setVisibility(View.GONE);
                binding.childClickableLayout.setChildClickable(true);
                CicadaResponse<ArrayList<Memberinfos>> cicadaResponse = response.body();
                memberList = cicadaResponse.getResponsedata();
                ArrayList<String> stringNames = new ArrayList<>();
                // The user's own entry is labelled "我的" (mine); other members show their remark,
                // or their name when the remark is an empty string.
                for (Memberinfos info : memberList) {
                    stringNames.add(info.getMember_id() == bean.getUid() ? "我的" : "".equals(info.getMember_remark()) ? info.getMember_name() : info.getMember_remark());
                }
                // The all-members entry goes last, at index memberList.size(), which
                // onMemberSelected maps to uid 0.
                stringNames.add("所有成员");
                TraceLogger.log(memberList.size() + "");
                initMemberPopup(stringNames);
                // The member row only gets its click listener here, after memberPopupBuilder
                // exists, so showMemberPopup cannot run before the popup has been built.
                binding.llMemberInfo.setOnClickListener(this::onMemberInfoClick);
            }

            private void onMemberInfoClick(View v) {
                showMemberPopup(v);
            }

            @Override
            public void onFail(Throwable t) {
                binding.svProgress.setVisibility(View.GONE);
                binding.childClickableLayout.setChildClickable(true);
                if (Objects.equals(t.getMessage(), "LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(t.getMessage());
                }

            }
        });
    }

    /**
     * Sets up (adjusts) startDate & endDate based on “today + days offset.”
     */
    public final void setDateRangeFromDays(int startOffset, int endOffset) {
        // Both dates come from DateUtils.getDateOffset, one call per offset, so (-30, 0) gives a
        // start 30 days before the end.
        startDate = DateUtils.getDateOffset(startOffset);
        endDate = DateUtils.getDateOffset(endOffset);
    }

    /**
     * Pops up the “date picker” overlay.
     */
    public final void showDatePopup(View view) {
        // Anchors the popup to the tapped view; the same popup instance is reused each time, so
        // its contents persist between openings.
        datePopupBuilder.atView(view);
        BasePopupView popup = datePopup;
        datePopupBuilder.asCustom(popup);
        popup.show();
    }

    public final void showMemberPopup(View view) {
        memberPopupBuilder.atView(view);
        BasePopupView popup = memberPopup;
        memberPopupBuilder.asCustom(popup);
        popup.show();
    }

    /**
     * Pops up the “type popup” overlay if user wants to select “All/Investment/etc.”
     */
    public final void showTypePopup(View view) {
        typePopupBuilder.atView(view);
        BasePopupView popup = typePopup;
        typePopupBuilder.asCustom(popup);
        popup.show();
    }

    /**
     * Called when user clicks the back arrow.
     */
    private void onBackClicked(View view) {
        finish();
    }

    /* ------------------------------------------------------------------------------
     *  3) Load-more callback — gets next page
     * ------------------------------------------------------------------------------ */
    private void loadNextPage() {
        // The page number is raised before the request so that loadCreditsList asks for the next
        // page.
        page++;
        loadCreditsList();
    }

    /**
     * Both directions reset the type to all records, the uid to the user's own id and the dates to
     * the 30-day default, then clear the list and reload from page 1.
     */
    private void switchMode(View v) {
        // Leaving personal mode needs a family: with a family id of 0 only the prompt is shown
        // and the list is left as it is.
        if (isPersonalMode) {
            UserInformationBean sp = SpUtils.get("USER_INFORMATION", null);
            if (sp.getFamily_id() == 0) {
                // 弹出确认对话框
                if (loginPromptDialog != null && !loginPromptDialog.isShowing()) {
                    loginPromptDialog.show();
                }
                return;
            } else {
                // Entering family mode shows the member row and labels the member as the user's
                // own, which matches the own uid set just below.
                isPersonalMode = false;
                binding.llMemberInfo.setVisibility(View.VISIBLE);
                binding.tvTitle.setText("家庭积分");
                binding.tvTag.setText(getResources().getString(R.string.zen_coin));
                binding.tvMemberInfo.setText("我的");
                creditsType = 0;
                selectedUid = sp.getUid();
                applyDateRange(-30, 0);
            }
        } else {
            binding.llMemberInfo.setVisibility(View.GONE);
            isPersonalMode = true;
            binding.tvTitle.setText(getResources().getString(R.string.zen_coin));
            // In personal mode the tag offers the family title, so tapping it switches back.
            binding.tvTag.setText("家庭积分");
            UserInformationBean sp = SpUtils.get("USER_INFORMATION", null);
            selectedUid = sp.getUid();
            creditsType = 0;
            applyDateRange(-30, 0);
        }

        // The type label goes back to the all-records text, matching creditsType 0.
        binding.tvTimeRange.setText("所有记录");
        // Clear existing data & reset pagination
        adapter.getData().clear();
        page = 1;
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreEndClick(true);
        // Reload data
        loadCreditsList();
    }

    private void onCreateFamilyClicked(View v) {
        // Sends a FamilyNameBean with tag 1 under the "TAG" extra to the create-family screen.
        FamilyNameBean bean = new FamilyNameBean();
        bean.setTag(1);
        openActivityWithExtra(CreateMyFamilyActivity.class, "TAG", bean);
    }

    /* ------------------------------------------------------------------------------
     *  4) Title, default date range and record types
     * ------------------------------------------------------------------------------ */
    @Override
    public void initPresenter() {
        // Also sets the 30-day default range and the type names; initTypePopup reads typeNames, so
        // this must have run before loadData.
        setNetworkTip(getResources().getString(R.string.integral_detail), true);
        setDateRangeFromDays(-30, 0);
        typeNames = new ArrayList<>();
        // The order fixes the positions used by onTypeSelected: 0 is all records, 1 is investment
        // credits, 2 is the zen coin string.
        typeNames.add("所有记录");
        typeNames.add("投资积分");
        typeNames.add(getResources().getString(R.string.zen_coin));
    }
}
