/*
 * Shows a paged list of the signed-in user's trade orders of one type, fetched from the server one
 * page at a time. reload clears the rows, resets the page counter and calls loadOrders. loadOrders
 * builds a request from the stored user id and token plus orderType, pageNum and pageSize. A
 * non-empty reply appends rows, advances pageNum and arms the adapter's load-more hook to call
 * loadOrders again, while an empty reply shows an empty view and switches load-more off.
 * Pull-to-refresh and every onResume go through reload, so the list is rebuilt from page one each
 * time.
 */
package app.family;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.activity.LoginActivity;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.integral.UserTradeOrderDetail;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.menu.MyOrderParamBean;
import com.luck.picture.lib.decoration.WrapContentLinearLayoutManager;

import app.adapter3.TradeOrderAdapter;
import api.CicadaServiceFactory;
import app.ui.binding2.FragmentOrderInquiryBinding;

import app.core.TraceLogger;
import app.ui.base.BaseFragment;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import app.storage.prefs.SpUtils;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class TradeOrderFragment extends BaseFragment {

    public FragmentOrderInquiryBinding binding;

    /**
     * Holds the most recent page returned by the server, replaced on each successful reply.
     */
    public ArrayList<UserTradeOrderDetail> orderList;

    public TradeOrderAdapter adapter;
    /**
     * Next page to request, starting at 1; it only advances after a non-empty page arrives, so a
     * failed or empty request leaves it pointing at the same page.
     */
    public int pageNum = 1;
    public int pageSize = 20;

    /**
     * Order category sent as the request type, read from the "position" fragment argument in
     * initViews.
     */
    public int orderType;

    /**
     * 刷新最新数据
     */
    public final void reload(){
        // Clearing old rows first keeps the fresh page 1 from being appended after stale data; the
        // null check covers a call made before initViews has created the adapter.
        if (adapter != null){
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        pageNum = 1;
        loadOrders();
    }

    public final void loadOrders() {
        MyOrderParamBean userCreditsListBean = new MyOrderParamBean();
        // The user id here and the token below both come from the stored user information, with a
        // new bean passed as the default value.
        userCreditsListBean.setUid(SpUtils.get("USER_INFORMATION",new UserInformationBean()).getUid());
        userCreditsListBean.setType(orderType);
        userCreditsListBean.setPage(pageNum);
        userCreditsListBean.setSize(pageSize);
        TraceLogger.log("userCreditsListBean:" + helper.toJson(userCreditsListBean));
        showLoading(true);
        // The request is asynchronous, so pageNum is read now and changed only later in onSuccess.
        CicadaServiceFactory.createCicadaProtocol().getUserTradeOrderDetail(SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken(),userCreditsListBean.getMap()).enqueue(new CicadaCallBack<CicadaResponse<ArrayList<UserTradeOrderDetail>>>() {

            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<UserTradeOrderDetail>>> call, Response<CicadaResponse<ArrayList<UserTradeOrderDetail>>> response) {
                showLoading(false);
                try {
                    orderList= response.body().getResponsedata();
                    // Example: with pageSize 20, a first reply of 20 rows moves pageNum from 1 to
                    // 2, so the next load-more call asks for page 2; a reply of zero rows leaves
                    // pageNum unchanged.
                    if (response.body().getResponsedata().size() > 0 ) {
                        pageNum = pageNum + 1;
                        adapter.getData().addAll(response.body().getResponsedata());
                        TraceLogger.log("gson:" + helper.toJson(response.body().getResponsedata()));
                        // The listener is registered again on every non-empty page, and each
                        // trigger calls loadOrders, which reads the current pageNum.
                        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore() {
                                loadOrders();
                            }
                        });
                        adapter.getLoadMoreModule().setAutoLoadMore(true);
                        adapter.getLoadMoreModule().setEnableLoadMoreEndClick(false);
                        adapter.notifyDataSetChanged();
                    } else {
                        // The fragment may have been detached while the request was in flight, and
                        // inflating the empty view needs a context.
                        if (getActivity() !=null ) {
                            View nullView = LayoutInflater.from(getContext()).inflate(R.layout.item_null_data, null, false);
                            ImageView nullImage = nullView.findViewById(R.id.iv_null_data);
                            TextView nullTips = nullView.findViewById(R.id.tv_null_data);
                            nullImage.setImageResource(R.mipmap.bg_fire_log_null);
                            nullTips.setText("订单详情是空的~");
                            adapter.setEmptyView(nullView);
                            // An empty reply, including a page past the end of the list, switches
                            // off both automatic and manual load-more.
                            adapter.getLoadMoreModule().setAutoLoadMore(false);
                            adapter.getLoadMoreModule().setEnableLoadMore(false);
                            binding.swipeLayout.setRefreshing(false);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                //更新适配器
                adapter.notifyDataSetChanged();
                // Clears the footer's loading state so that the next scroll to the end can trigger
                // another page.
                adapter.getLoadMoreModule().loadMoreComplete();
                binding.swipeLayout.setRefreshing(false);
            }

            @Override
            public void onFail(Throwable t) {
                showLoading(false);
                BaseActivity baseActivity =  (BaseActivity)getActivity();
                // This exact message is handled as a session taken over elsewhere: a login dialog
                // is shown instead of the error view and toast.
                if (Objects.equals(t.getMessage(), "LOGGED_ON_OTHER_DEVICE")){
                    if (baseActivity != null) {
                        baseActivity.showLoginDialog(LoginActivity.class);
                    }
                }else {
                    if (getActivity() !=null ) {
                        View nullView = LayoutInflater.from(getContext()).inflate(R.layout.item_null_data, null, false);
                        ImageView nullImage = nullView.findViewById(R.id.iv_null_data);
                        TextView nullTips = nullView.findViewById(R.id.tv_null_data);
                        nullImage.setImageResource(com.ixravia.zenlibrary.R.drawable.ic_null_net);
                        nullTips.setText("暂无网络，请重试");
                        adapter.setEmptyView(nullView);
                    }
                    showToast(t.getMessage());
                }
                binding.swipeLayout.setRefreshing(false);
                // Load-more is switched back on and marked failed, so the footer can retry the
                // same pageNum, which onFail never changes.
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                adapter.getLoadMoreModule().loadMoreFail();
            }
        });
    }


    /**
     * Ties the pull-down gesture to reload, so a refresh discards loaded pages and starts again at
     * page 1.
     */
    public final void setupRefresh(){
        //设置色彩
        //为SwipeRefreshLayout设置颜色的主题
        binding.swipeLayout.setColorSchemeColors(getResources().getColor(R.color.blue_0bf));
        //y坐标上的偏移量
        //参数1：表示是否需要缩放的动画
        binding.swipeLayout.setProgressViewEndTarget(false, 100);
        //设置SwipeRefreshLayout的刷新监听器，需要实现OnRefreshListener接口，当触发刷新一般用来处理网络请求更新数据
        binding.swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
    }

    /**
     * Shows the progress indicator and blocks clicks on the root layout's children while a request
     * runs. It does nothing before the binding exists.
     */
    public final void showLoading(boolean isShow){
        if (binding != null){
            if (isShow){
                binding.progress.setVisibility(View.VISIBLE);
                binding.clRoot.setChildClickable(false);
            }else {
                binding.progress.setVisibility(View.GONE);
                binding.clRoot.setChildClickable(true);
            }
        }
    }

    /**
     * Reloads on every resume, so coming back to this fragment refetches from page one.
     */
    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        binding = FragmentOrderInquiryBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void initViews() {
       // Throws NullPointerException if the fragment was created without arguments.
       orderType = getArguments().getInt("position");
        binding.rvMyOrder.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        adapter= new TradeOrderAdapter(R.layout.item_trade_order_detail, new ArrayList<>());
        binding.rvMyOrder.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        //下拉刷新
        setupRefresh();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initParams() {
    }
}
