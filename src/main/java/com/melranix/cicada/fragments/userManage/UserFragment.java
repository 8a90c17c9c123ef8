/*
 * Shows the members of the stored user's group: the first entry whose id is 0 goes into a header
 * card, and the rest are sorted by index letter into a RecyclerView with sticky group headers and
 * a side index bar. loadMemberList fetches the list through MemberViewModel. Switching the login
 * member goes through requestMemberDetail, which saves the renewed token under "USER_INFORMATION";
 * refreshUserInfo then re-fetches the profile, writes it back and reloads the list. The add menu
 * either requests permissions and opens ScanCodeActivity with request code 1, whose result
 * onActivityResult hands to submitScannedCode, or opens CreateMemberActivity. The wrapper adapter,
 * decoration and index bar are built once, on the first non-empty load, and are reused after that.
 */
package com.melranix.cicada.fragments.userManage;

import android.Manifest;
import app.storage.prefs.SpUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.activity.LoginActivity;
import com.melranix.cicada.activity.userManage.CreateMemberActivity;
import com.melranix.cicada.activity.userManage.InformationSecurityVerificationActivity;
import com.melranix.cicada.activity.userManage.ScanCodeActivity;
import com.melranix.cicada.activity.userManage.SelectUserActivity;
import com.melranix.cicada.activity.userManage.UserInfoDetailActivity;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.dict.DictBean;
import com.melranix.cicada.dao.bean.userManage.ChangeMemberLoginBean;
import com.melranix.cicada.dao.bean.userManage.UserGroupMembersAsync;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.menu.CommonToolsBean;
import com.melranix.cicada.widget.indexLib.IndexBar.widget.IndexBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BubbleAttachPopupView;

import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.ui.binding.ItemNullDataGrayBinding;
import app.ui.base.BaseFragment;
import app.listener.DateUtils;
import app.listener.PermissionHelper;
import app.listener.PinyinUtils;
import app.media.DebouncedItemClickListener;
import api.CicadaServiceFactory;
import app.ui.profile.adapter.CommonToolsAdapter;
import app.dict.DictLookup;
import account.viewmodel.MemberViewModel;
import app.ui.binding2.FragmentUserBinding;
import app.member.pay.PermissionResultCallback;
import com.melranix.cicada.ui.widget.decoration.IndexItemDecoration;
import app.group.adapter.GroupMemberAdapter;
import app.group.adapter.GroupMemberDictAdapter;
import app.group.holder.ItemViewHolder;
import com.bumptech.glide.request.RequestOptions;
import app.toast.ToastUtils2;
import com.king.zxing.CameraScan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * initListeners dereferences binding and selectActivity, and loadMemberList uses binding, so those
 * methods depend on createContentView having already run.
 */
public class UserFragment extends BaseFragment {

    /**
     * Scoped to this fragment through ViewModelProvider(this), so every request made here uses the
     * same MemberViewModel instance.
     */
    public MemberViewModel viewModel;
    public FragmentUserBinding binding;
    /**
     * Holds the sorted non-header members; its position indexes are the ones the click listeners
     * read back through getData().
     */
    public GroupMemberDictAdapter userManageAdapter;
    public LinearLayoutManager manager;
    /**
     * The add-menu popup shown most recently, kept so that a menu item click can dismiss it before
     * acting.
     */
    public BasePopupView popupView;


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, boolean isCreate) {

        binding = FragmentUserBinding.inflate(inflater);


        /**
         * 获取活动
         */
        selectActivity = (SelectUserActivity) getActivity();

        /**
         * 初始化ViewModel
         */
        viewModel = new ViewModelProvider(this).get(MemberViewModel.class);

        /* 创建布局管理器 */
        manager = new LinearLayoutManager(context);
        binding.rvUserManage.setLayoutManager(manager);


        /* 创建Adapter */
        userManageAdapter = new GroupMemberDictAdapter(R.layout.item_rv_user_manage, new ArrayList<>());

        /* 空数据视图 */
        ItemNullDataGrayBinding emptyBinding = ItemNullDataGrayBinding.inflate(LayoutInflater.from(getActivity()));
        // Dims the placeholder image that the adapter shows while its list is empty, as after a
        // load whose only entry is the header member.
        emptyBinding.ivEmpty.setAlpha(0.5F);
        emptyBinding.ivEmpty.setImageResource(R.mipmap.bg_challenge_null);
        emptyBinding.tvEmpty.setText(R.string.no_other_account_currently);
        userManageAdapter.setEmptyView(emptyBinding.getRoot());

        // This is the first adapter attached; on the first non-empty load, loadMemberList replaces
        // it on the RecyclerView with a GroupMemberAdapter built around it.
        binding.rvUserManage.setAdapter(userManageAdapter);

        /* llEnd 点击 */
        userManageAdapter.addChildClickViewIds(R.id.llEnd);

        /* 条目点击 */
        userManageAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // The position is read straight from userManageAdapter's data, which holds the
                // list in its sorted order.
                UserGroupMembersAsync item = ((UserGroupMembersAsync) userManageAdapter.getData().get(position));

                // If either relation_uid or id is 0, the login switches at once; a member with
                // both set must first pass the verification screen, which receives the item under
                // "info".
                if (item.getRelation_uid() == 0 || item.getId() == 0) {
                    requestMemberDetail(item.getId());
                } else {
                    startActivityWithExtras(InformationSecurityVerificationActivity.class,
                            "info",
                            item,
                            1);
                }

            }
        });

        /* 子控件点击 */
        userManageAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // 处理点击事件
                TraceLogger.log(position + "text");
                UserGroupMembersAsync item = (UserGroupMembersAsync) userManageAdapter.getData().get(position);

                // Tag 1 marks a linked member (relation_uid not 0) and tag 2 an unlinked one; the
                // header card uses tag 3 for the same detail screen.
                if (item.getRelation_uid() != 0) {
                    item.setTag(1);
                } else {
                    item.setTag(2);
                }

                /* 打开成员详情 */
                startActivityWithExtras(UserInfoDetailActivity.class,
                        "infobean",
                        item,
                        1);
            }
        });

        return binding.getRoot();

    }

    /**
     * 自定义Menu
     */
    public class CustomBubbleAttachPopup extends BubbleAttachPopupView {

        /**
         * Built in onCreate, once the popup's layout holds rv_menu.
         */
        public CommonToolsAdapter menuAdapter;

        public CustomBubbleAttachPopup(Context context) {
            super(context);
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.custom_bubble_attach_popup;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            // The order of the two entries matters: positions 0 and 1 map directly to the switch
            // cases in the click listener below.
            ArrayList<CommonToolsBean> menuLists = new ArrayList<>();

            menuLists.add(new CommonToolsBean(R.drawable.ic_svg_scan, 0, "扫码添加", ""));
            menuLists.add(new CommonToolsBean(R.drawable.ic_svg_create, 0, "手动创建", ""));

            RecyclerView rv_menu = findViewById(R.id.rv_menu);

            menuAdapter = new CommonToolsAdapter(R.layout.item_rv_menu, menuLists);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_menu.setLayoutManager(manager);
            rv_menu.setAdapter(menuAdapter);

            menuAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
                @Override
                public void onDebouncedClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The menu is closed before either action starts, so it does not stay above
                    // the scanner or the create screen.
                    if (popupView != null) {
                        if (popupView.isShow()) {
                            popupView.dismiss();
                        }
                    }
                    // Only positions 0 and 1 exist in menuLists, so no other case is handled.
                    switch (position) {
                        /* 扫码添加 */
                        case 0:
                            requestScanPermissions();
                            break;
                        /* 手动创建 */
                        case 1:
                            // Opens manual member creation, with the int 1 passed under the key
                            // "TAG".
                            startActivityWithExtras(CreateMemberActivity.class, "TAG", 1, 1);
                            break;
                    }

                }
            });
        }
    }

    /**
     * 切换登录成员
     *
     * @param id id
     */
    public final void requestMemberDetail(int id) {

        // Every path of the observer dismisses the dialog first, including the null-response
        // return, so the dialog shown here is always paired with a dismissal once a value arrives.
        showDialog();
        // The device UUID is read from preferences and cast to String; the member id and the
        // literal 0 complete the switch request.
        viewModel.changeMemberLogin(id, (String) SpUtils.get("UUID"), 0).observe(this, new Observer<CicadaResponse<ChangeMemberLoginBean>>() {
            @Override
            public void onChanged(CicadaResponse<ChangeMemberLoginBean> changeMemberLoginBeanCicadaResponse) {
                dismissDialog();
                if (changeMemberLoginBeanCicadaResponse == null) {
                    return;
                }
                // The server message is shown whether or not the switch succeeded.
                ToastUtils.showShort(changeMemberLoginBeanCicadaResponse.getResponsemessage());
                if (changeMemberLoginBeanCicadaResponse.isSuccess()) {
                    // Only the three token fields of the stored user are replaced and saved;
                    // refreshUserInfo then uses the new token to fetch the rest of the profile and
                    // reload the list.
                    UserInformationBean informationBean = SpUtils.get("USER_INFORMATION", new UserInformationBean());
                    ChangeMemberLoginBean renewToken = changeMemberLoginBeanCicadaResponse.getResponsedata();
                    informationBean.setToken(renewToken.getToken());
                    informationBean.setTokenexpiration(renewToken.getTokenexpiration());
                    informationBean.setToken_id(renewToken.getToken_id());
                    SpUtils.put("USER_INFORMATION", informationBean);
                    refreshUserInfo();
                }


            }
        });

    }

    /**
     * The result does not come back here: it arrives through the permission callback that
     * initListeners registers on the host activity, which then starts the scanner.
     */
    public final void requestScanPermissions() {
        PermissionHelper permissionHelper = PermissionHelper.getInstance();
        //写入SD卡
        permissionHelper.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        //读取SD卡
        permissionHelper.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Storage read/write and camera are queued together, and requestPermissions asks for them
        // against the host activity.
        permissionHelper.addPermission(Manifest.permission.CAMERA);
        permissionHelper.requestPermissions(getActivity());
    }

    public SelectUserActivity selectActivity;

    /**
     * The header member found by loadMemberList; it stays null until a list containing an id-0
     * entry has loaded, and the header card's clicks check for that.
     */
    public UserGroupMembersAsync selectedMember;

    @Override
    public void initParams() {
        /* 获取sp */
        UserInformationBean informationBean = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        // The full dictionary, read with a null default; loadMemberList uses its address table to
        // turn the header member's address code into a native-place name.
        dictBean = SpUtils.get("DICT_ALL", null);
    }

    @Override
    public void initViews() {
        // The first list load runs when the views are set up; later loads follow a login switch, a
        // profile refresh or an accepted scan code.
        loadMemberList();
    }


    /**
     * Created lazily by the first non-empty load; while it is null, the empty-list branch skips
     * updating the decoration.
     */
    public GroupMemberAdapter adapter;
    /**
     * A snapshot of the sorted list, rebuilt by updateIndexBar and shared by the decoration and
     * the index bar.
     */
    public List<UserGroupMembersAsync> mSourceDatas;
    public IndexItemDecoration mDecoration;
    public DictBean dictBean;

    public final void loadMemberList() {
        showDialog();
        // Each call observes a new result; the observer dismisses the dialog first and stops
        // silently on a null response, a failed response or a response code other than 200.
        viewModel.getUserGroupMembers(0, 0).observe(this, new Observer<CicadaResponse<ArrayList<UserGroupMembersAsync>>>() {
            @Override
            public void onChanged(CicadaResponse<ArrayList<UserGroupMembersAsync>> arrayListCicadaResponse) {

                dismissDialog();

                if (arrayListCicadaResponse == null) {
                    return;
                }

                if (!arrayListCicadaResponse.isSuccess()) {
                    return;
                }

                if (arrayListCicadaResponse.getResponsecode() != 200) {
                    return;
                }

                ArrayList<UserGroupMembersAsync> datas = arrayListCicadaResponse.getResponsedata();

                // An empty list shows the server message and returns, leaving the list and header
                // card exactly as they were.
                if (datas.size() == 0) {
                    ToastUtils2.showToast(arrayListCicadaResponse.getResponsemessage());
                    return;
                }

                /* 分离出当前用户*/
                for (int i = 0; i < datas.size(); i++) {
                    // Only the first entry with id 0 is taken as the header member; the loop stops
                    // after removing it.
                    UserGroupMembersAsync bean = datas.get(i);
                    if (bean.getId() == 0) {
                        /* 设置信息 */
                        selectedMember = bean;
                        binding.llUserManage.nameText.setText("我[" + bean.getUser_name() + "]");

                        // Resolves the address code against the dictionary's address list and uses
                        // the dz_mc name as the native place; an empty name is left out of the
                        // text.
                        String nativePlace = DictLookup.findDzByCode(bean.getAddress(), dictBean.getDictaddress()).getDz_mc();
                        // For example, age 30, gender "男" and place "X" give "30岁", "男" and "X"
                        // separated by two tabs each.
                        binding.llUserManage.userInfoText.setText(DateUtils.getAge(bean.getBirthday()) + "岁\t\t"
                                + bean.getGender() + "\t\t"
                                + (TextUtils.isEmpty(nativePlace) ? "" : nativePlace));
                        binding.llUserManage.groupText.setVisibility(View.GONE);
                        binding.llUserManage.remarkImage.setVisibility(View.GONE);
                        // Because this bean's id is 0, the current-user marker shows only when the
                        // stored mid is also 0; INVISIBLE rather than GONE keeps its space in the
                        // layout.
                        boolean isMySelf = SpUtils.get("USER_INFORMATION", new UserInformationBean()).getMid() == bean.getId();
                        binding.llUserManage.currentText.setVisibility(isMySelf ? View.VISIBLE : View.INVISIBLE);

                        /* 头像有无 */
                        if (!TextUtils.isEmpty(bean.getHead_img())) {
                            // With an image URL, the initial-letter text is hidden and the image
                            // is loaded into the photo view with a circular crop.
                            binding.llUserManage.touxiangText.setVisibility(View.GONE);
                            binding.llUserManage.headPhotoImage.setVisibility(View.VISIBLE);
                            /* 请求图片 */
                            Glide.with(getContext())
                                    .load(bean.getHead_img())
                                    .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                                    .into(binding.llUserManage.headPhotoImage);
                        } else {
                            binding.llUserManage.touxiangText.setVisibility(View.VISIBLE);
                            // Without an image, the first character of the user name stands in for
                            // the avatar.
                            binding.llUserManage.touxiangText.setText(bean.getUser_name().substring(0, 1));
                            binding.llUserManage.headPhotoImage.setVisibility(View.GONE);
                        }


                        /* 将当前用户移出列表 */
                        datas.remove(bean);
                        // Removing while indexing is only possible because the loop breaks right
                        // away, so it never reads a shifted index.
                        break;
                    }

                }

                /* 无其他成员时隐藏索引栏 */
                if (datas.size() == 0) {
                    // With no other members, the index bar is hidden and the adapter gets the
                    // empty list, so its empty view shows.
                    binding.indexBar.setVisibility(View.GONE);
                    userManageAdapter.setList(datas);
                    // A decoration and wrapper exist only after an earlier non-empty load; they
                    // are given the empty list so stale headers disappear.
                    if (adapter != null) {
                        mDecoration.setData(datas);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    binding.indexBar.setVisibility(View.VISIBLE);

                    // One-time setup: the wrapper adapter, the sticky-header decoration and the
                    // index bar wiring are created on the first non-empty load only.
                    if (adapter == null) {
                        adapter = new GroupMemberAdapter(userManageAdapter) {
                            @Override
                            public void onBindItem(ItemViewHolder holder, int groupItemType, int childItemType, Object listener) {
                                TraceLogger.log("点击:" + groupItemType);
                            }
                        };
                        // Replaces userManageAdapter on the RecyclerView with the wrapper, which
                        // is built around it.
                        binding.rvUserManage.setAdapter(adapter);
                        // 初始化分组悬停装饰
                        mDecoration = new IndexItemDecoration(context, mSourceDatas);
                        // 设置头部数量
                        mDecoration.setHeaderCount(adapter.getHeaderCount());
                        // On this first pass mSourceDatas is still null; the decoration gets the
                        // real list later from updateIndexBar's setData.
                        binding.rvUserManage.addItemDecoration(mDecoration);
                        // 初始化索引bar
                        IndexBar indexBar = binding.indexBar;
                        indexBar.setHintTextView(binding.tvSideBarHint);
                        indexBar.setNeedRealIndex(true);
                        // The index bar scrolls through the same layout manager as the list.
                        indexBar.setLayoutManager(manager);
                    }


                    // Collects the distinct first letters, in order of first appearance; only
                    // their count is used, to size the index bar.
                    ArrayList<String> titles = new ArrayList<>();
                    for (UserGroupMembersAsync item : datas) {

                        TraceLogger.log(getIndexLetter(TextUtils.isEmpty(item.getRemark()) ? item.getUser_name() : item.getRemark())
                                + ("--") + (TextUtils.isEmpty(item.getRemark()) ? item.getUser_name() : item.getRemark()));


                        boolean inHasList = false;
                        // The label for each member is the remark if it is non-empty, otherwise
                        // the user name; the sort below applies the same rule through
                        // getIndexLetter.
                        String title = PinyinUtils.getFirstLetter(TextUtils.isEmpty(item.getRemark()) ? item.getUser_name() : item.getRemark());
                        // Linear scan for a duplicate; for example, the labels "Anna", "Alex" and
                        // "Bo" leave titles as ["A", "B"], a count of 2.
                        for (int i = 0; i < titles.size(); i++) {

                            if (titles.get(i).equals(title)) {
                                inHasList = true;
                                break;
                            }
                        }
                        if (!inHasList) {
                            titles.add(title);
                        }
                    }

                    TraceLogger.log("-------------------------------------------------------");
                    // Entries indexed "#" are placed after all lettered entries, and equal
                    // among themselves.
                    Collections.sort(datas, (o1, o2) -> {
                        // Index letters are recomputed on each comparison from the same
                        // remark-or-name label.
                        String resol1 = getIndexLetter(TextUtils.isEmpty(o1.getRemark()) ? o1.getUser_name() : o1.getRemark());
                        String resol2 = getIndexLetter(TextUtils.isEmpty(o2.getRemark()) ? o2.getUser_name() : o2.getRemark());

                        boolean other1 = "#".equals(resol1);
                        boolean other2 = "#".equals(resol2);
                        if (other1 || other2) {
                            // For example, comparing "B" with "#" gives other1 false and other2
                            // true, so the result is -1 and "B" sorts first.
                            return other1 == other2 ? 0 : (other1 ? 1 : -1);
                        }
                        // Collections.sort is stable, so members that share a letter keep the
                        // order the server returned them in.
                        return resol1.compareTo(resol2);
                    });
                    TraceLogger.log("-------------------------------------------------------");

                    for (UserGroupMembersAsync item : datas) {
                        TraceLogger.log(getIndexLetter(TextUtils.isEmpty(item.getRemark()) ? item.getUser_name() : item.getRemark())
                                + ("--") + (TextUtils.isEmpty(item.getRemark()) ? item.getUser_name() : item.getRemark()));

                    }

                    // The adapter receives the list already sorted, so the positions the click
                    // listeners use match the displayed order.
                    userManageAdapter.setList(datas);

                    /* 索引数量 */
                    updateIndexBar(datas, titles.size());

                }


            }
        });


    }

    /**
     * 更新索引条数量
     *
     * @param datas datas
     * @param count count
     */
    public final void updateIndexBar(ArrayList<UserGroupMembersAsync> datas, int count) {
        // Runs 50 ms later on the window's decor view, after the new list has been handed to the
        // adapter; adapter and mDecoration are already set at this point, because this is only
        // called after the one-time setup.
        getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A new list is built on every run, so the index bar and decoration share a
                // snapshot that is separate from the list passed in.
                mSourceDatas = new ArrayList<>();
                // 设置数据
                mSourceDatas.addAll(datas);

                // 调整索引bar高度
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.indexBar.getLayoutParams();
                // Each letter gets 40 dp; for example, 3 distinct letters give a bar of 120 dp,
                // converted to pixels.
                layoutParams.height = DisplayUtils.dp2px(40) * count;
                binding.indexBar.setLayoutParams(layoutParams);

                IndexBar indexBar = binding.indexBar;
                indexBar.setSourceData(mSourceDatas);
                // The header count is passed so that index positions are offset past any header
                // rows of the wrapper.
                indexBar.setHeaderCount(adapter.getHeaderCount());
                indexBar.invalidate();

                adapter.notifyDataSetChanged();
                // The decoration receives the data after the wrapper is notified.
                mDecoration.setData(mSourceDatas);
            }
        }, 50);
    }

    /**
     * 该方法解析汉字
     *
     * @param str str
     * @return 取str拼音首字母，没法解析用#代替
     */
    public final String getIndexLetter(String str) {
        // Delegates to getSortLetter; the sort comparator treats the "#" result specially.
        return PinyinUtils.getSortLetter(str);

    }


    @Override
    public void initListeners() {

        /* 返回 */
        binding.ivLeft.setOnClickListener(this::onBackClicked);

        /* 添加 */
        binding.ivAdd.setOnClickListener(this::showAddMenu);

        /* 修改成员信息 */
        binding.llUserManage.endLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedMember is only set once a list containing the current user has loaded;
                // clicks before that are ignored.
                if (selectedMember == null) {
                    return;
                }
                // Tag 3 marks the header member for the detail screen, beside 1 and 2 for linked
                // and unlinked list members.
                selectedMember.setTag(3);
                startActivityWithExtras(UserInfoDetailActivity.class, "infobean", selectedMember,
                        1);
            }
        });

        /* 切换登录成员 */
        binding.llUserManage.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedMember == null) {
                    return;
                }
                // Clicking the header card itself requests a login switch to the header member.
                requestMemberDetail(selectedMember.getId());
            }
        });

        /* 扫码权限 */
        selectActivity.setPermissionCallback(new PermissionResultCallback() {
            @Override
            public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

                // If the helper reports that the request was not fully granted, a permission
                // dialog is shown and the scanner is not started.
                if (!PermissionHelper.getInstance().onRequestPermissionsResult(permissions, grantResults)) {
                    PermissionHelper.getInstance().showPermissionDialog(selectActivity);
                    return;
                }

                PermissionHelper.getInstance().requestNextSpecial(selectActivity);
                /* 启动扫码 */
                // Started from this fragment, so that its onActivityResult gets the scanned code.
                startActivityForResult(new Intent(selectActivity, ScanCodeActivity.class), 1);
            }
        });
    }

    private void showAddMenu(View view) {
        // The bubble is anchored to the add button without a shadow background, shifted -20 dp
        // horizontally and -8 dp vertically, and destroyed when dismissed.
        com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(getActivity());
        builder.isDestroyOnDismiss(true);
        builder.atView(binding.ivAdd);
        builder.hasShadowBg(false);
        builder.offsetX(com.lxj.xpopup.util.XPopupUtils.dp2px(getActivity(), -20));
        builder.offsetY(com.lxj.xpopup.util.XPopupUtils.dp2px(getActivity(), -8));

        // A new popup is built on every click, since the builder is set to destroy it on dismiss.
        CustomBubbleAttachPopup popup = new CustomBubbleAttachPopup(getActivity());
        popup.setArrowWidth(com.lxj.xpopup.util.XPopupUtils.dp2px(getActivity(), 5));
        popup.setArrowHeight(com.lxj.xpopup.util.XPopupUtils.dp2px(getActivity(), 6));
        // The bubble radius is given as a raw 16, unlike the arrow sizes, which are converted from
        // dp.
        popup.setBubbleRadius(16);
        popup.setArrowRadius(com.lxj.xpopup.util.XPopupUtils.dp2px(getActivity(), 3));
        builder.asCustom(popup);
        popup.show();
        // Kept so the menu's click listener can dismiss this popup.
        popupView = popup;


    }

    private void onBackClicked(View view) {
        // Back closes the whole host activity, not just this fragment.
        getActivity().finish();
    }


    /**
     * The last profile fetched by refreshUserInfo.
     */
    public UserInformationBean userInfo;

    public final void refreshUserInfo() {

        showDialog();

        // The stored login, read with a null default; its token and uid build the request, and the
        // same object receives the new profile fields before it is saved.
        UserInformationBean login = SpUtils.get("USER_INFORMATION", null);
        /* 请求用户详情 */
        CicadaServiceFactory.createCicadaProtocol().getVipUserInfo("Bearer " + login.getToken(), login.getUid())
                .enqueue(new CicadaCallBack<CicadaResponse<UserInformationBean>>() {
                    @Override
                    public void onFail(Throwable e) {
                        dismissDialog();
                        // This specific error message sends the user to the login dialog through
                        // the host activity; any other failure just shows its message.
                        if ("LOGGED_ON_OTHER_DEVICE".equals(e.getMessage())) {
                            selectActivity.showLoginDialog(LoginActivity.class);
                        } else {
                            showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<UserInformationBean>> call, Response<CicadaResponse<UserInformationBean>> response) {
                        dismissDialog();
                        // When data is present, the profile fields are copied onto the stored
                        // bean, keeping the token saved by requestMemberDetail, and the bean is
                        // written back.
                        if (response.body().getResponsedata() != null) {
                            userInfo = response.body().getResponsedata();
                            login.setUid(userInfo.getUid());
                            login.setMid(userInfo.getMid());
                            login.setNickname(userInfo.getNickname());
                            login.setGroup_id(userInfo.getGroup_id());
                            login.setGroup_name(userInfo.getGroup_name());
                            login.setRelation_id(userInfo.getRelation_id());
                            login.setTel(userInfo.getContactinformation());
                            login.setBirthday(userInfo.getBirthday());
                            login.setGender(userInfo.getGender());
                            login.setJg_bm(userInfo.getJg_bm());
                            login.setHy_bm(userInfo.getHy_bm());
                            login.setProvince(userInfo.getProvince());
                            login.setFamily_id(userInfo.getFamily_id());
                            login.setVip_level(userInfo.getVip_level());
                            login.setTicketscount(userInfo.getTicketscount());
                            login.setCreatetime(userInfo.getCreatetime());
                            login.setCredits(userInfo.getCredits());
                            login.setExchangeable_credits(userInfo.getExchangeable_credits());
                            login.setRecharge_total(userInfo.getRecharge_total());
                            login.setHeader_img(userInfo.getHeader_img());
                            login.setHeight(userInfo.getHeight());
                            login.setWeight(userInfo.getWeight());
                            login.setIsshowsimulationreport(userInfo.getIsshowsimulationreport());
                            login.setVipinfos(userInfo.getVipinfos());
                            login.setIsshared2family(userInfo.getIsshared2family());
                            login.setServicetimes(userInfo.getServicetimes());
                            login.setAuth_group(userInfo.getAuth_group());
                            SpUtils.put("USER_INFORMATION", login);
                        }

                        // The list is reloaded on every successful call, even when no profile data
                        // came back.
                        loadMemberList();

                    }
                });

    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, or one without data, triggers a profile refresh whatever
        // the request code; a RESULT_OK result is handled only for request code 1.
        if (Activity.RESULT_OK == resultCode && data != null) {
            //处理扫描结果（在 RESULT_OK 下）
            if (1 == requestCode) {
                String content = null;

                /* 判断从哪儿启动当前activity */
                int tag = data.getIntExtra("tag", 0);
                // Tag 1 means the code came back as a "code" extra, and a missing one is rejected
                // with a toast; any other tag reads the result with CameraScan.parseScanResult.
                if (tag == 1) {
                    content = data.getStringExtra("code");
                    if (content == null) {
                        showToast("无效二维码");
                        return;
                    }
                } else {
                    content = CameraScan.parseScanResult(data);
                }

                submitScannedCode(content);
            }
        } else {
            refreshUserInfo();
        }
    }

    /**
     * 提交扫码的码
     *
     * @param content content
     */
    public final void submitScannedCode(String content) {
        showDialog();
        // Unlike the other requests, this one is observed with the host activity as its lifecycle
        // owner, not this fragment.
        viewModel.bindXcAuthCode(content).observe(selectActivity, new Observer<CicadaResponse<String>>() {
            @Override
            public void onChanged(CicadaResponse<String> stringCicadaResponse) {

                dismissDialog();
                if (stringCicadaResponse == null) {
                    return;
                }

                int code = stringCicadaResponse.getResponsecode();
                // The server message is shown for every response, but the member list is reloaded
                // only when the code is 200.
                ToastUtils.showShort(stringCicadaResponse.getResponsemessage());
                if (code == 200) {
                    /* 查询成员 */
                    loadMemberList();
                }
            }
        });

    }
}
