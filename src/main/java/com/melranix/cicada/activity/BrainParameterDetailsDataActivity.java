/*
 * Shows the parameter detail page for a stored data item for the user and date passed in the
 * intent. The trend request carries that uid and user name, and the point whose time equals the
 * passed date is marked on the chart. loadData binds the text and scale, builds the chart bands
 * and a label row with duplicate names thinned, fills in the abbreviation from stored BrainField
 * entries and starts the first request. The history popup is built once and reused; each pick
 * replaces selectedTime and repeats the request through loadTargetTrends, whose reply goes to
 * showTrendData.
 */
package com.melranix.cicada.activity;

import android.graphics.drawable.Drawable;
import com.blankj.utilcode.util.GsonUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.ixravia.zenlibrary.dao.BrainField;
import com.ixravia.zenlibrary.widget.zbt.chart.segment.SegmentDataBean;
import com.ixravia.zenlibrary.widget.zbt.chart.trend.BrainTrendLineDataBean;
import com.ixravia.zenlibrary.widget.zbt.chart.trend.BrainTrendLineDistrictBean;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.ThirdReport.ItemSegmentDataBean;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.report.AdditionalProp;
import com.melranix.cicada.dao.bean.report.TargetTrend;
import com.melranix.cicada.dao.bean.report.TargetTrendsResponse;
import com.melranix.cicada.dao.bean.report.TimeSelector;
import com.melranix.cicada.dao.bean.report.TrendRequestBody;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.report.DistrictBean;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.impl.BottomListPopupView;

import api.CicadaServiceFactory;
import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.report.adapter2.DistrictAdapter;
import app.storage.prefs.SpUtils;
import app.ui.binding2.BrainParameterDetailsDataBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BrainParameterDetailsDataActivity extends BaseActivity {
	public BrainParameterDetailsDataBinding binding;

	public ItemSegmentDataBean segmentItem;  //当前参数条目
	public ArrayList<TimeSelector> timeSelectors; //时间筛选选项
	public TimeSelector selectedTime;
	/**
	 * Date text from the TAG2 extra, compared with each point's trend time in showTrendData.
	 */
	public String selectedDate;
	/**
	 * Name from the TAG3 extra, sent with every trend request.
	 */
	public String userName;

	/**
	 * Holds the latest trend request; each call to loadTargetTrends replaces it.
	 */
	public Call<CicadaResponse<TargetTrendsResponse>> trendCall;

	/**
	 * Created on the first history click and kept for later clicks.
	 */
	public BottomListPopupView optionsPopup;

	@Override
	public void initPresenter() {
		//读取参数条目、选中日期和用户名
		segmentItem = SpUtils.get("BRAIN_PARAMETER_ITEM_DATA", null);
		selectedDate = getIntent().getStringExtra("TAG2");
		userName = getIntent().getStringExtra("TAG3");
	}

	@Override
	public void initIntentData() {


	}

	@Override
	public void initView() {
		//初始化
		binding = BrainParameterDetailsDataBinding.inflate(LayoutInflater.from(this));
		//绑定视图
		setContentView(binding.getRoot());

		//设置状态栏
		ImmersionBar.with(this)
				.navigationBarColor(R.color.white)
				.navigationBarDarkIcon(true)
				.transparentStatusBar()
				.statusBarDarkFont(true)
				.fullScreen(false)
				.titleBar(binding.titleLayout)
				.init();

	}



	@Override
	public void loadData() {
		TraceLogger.log("initData:"+GsonUtils.toJson(segmentItem));
		if(segmentItem!=null) {
			//初始化筛选时间
			initTimeSelectors();
			selectedTime = timeSelectors.get(0);

			//绑定参数名称
			binding.parameterNameText.setText(segmentItem.getTitle());
			//绑定量表
			ArrayList<SegmentDataBean> beans = segmentItem.getSegmentDataBean(this,1);
			// The scale comes from getSegmentDataBean with argument 1, the same call
			// setupSegmentChart makes, so the scale and the chart bands agree.
			binding.segmentDataView.setDataBeans(beans);

			//绑定逻辑结果
			for(SegmentDataBean bean : beans) {
				// Only target segments set the badge; with several, the last one's first word and
				// colour remain.
				if(!bean.isTarget()) continue;

				String res = bean.getDescriptions().split(" ")[0];
				binding.estimateText.setText(res);
				Drawable drawable = DisplayUtils.createRectDrawable(DisplayUtils.scaleWidth(this,48), bean.getTextPaint().getColor());
				binding.estimateText.setBackground(drawable);
			}

			//绑定标题文本
			binding.titleText.setText(segmentItem.getTitle() + "分析详情");

			//绑定数据样本
			binding.parameterSampleText.setText(segmentItem.getSampleDetails());
			//绑定参数解释
			binding.parameterDetailsText.setText(segmentItem.getDetails());
			//绑定参数结论
			binding.parameterAnalysisText.setText(segmentItem.getAnalysisResult());


			//根据条目初始化分段
			setupSegmentChart(segmentItem);

			//根据大脑字段补全参数简称
			BrainField brainField = findBrainField();
			// Without a matching field the item keeps its own abbreviation; a null value stops
			// loadTargetTrends with a message.
			if(brainField!=null) segmentItem.setAbbreviation(brainField.getParameterabbreviation());
			//基于简写参数名称加载趋势数据
			loadTargetTrends();
		}
	}


	@Override
	public void setListeners() {

		binding.backIcon.setOnClickListener(this::onBackClick5);
		binding.backText.setOnClickListener(this::onCloseClick);
		binding.historyLayout.setOnClickListener(this::showTimePopup);


	}


	private  void onCloseClick(View view){
		BrainParameterDetailsDataActivity.this.finish();
	}
	private  void onBackClick5(View view){
		BrainParameterDetailsDataActivity.this.finish();
	}

	private void showTimePopup(View view) {
		if(optionsPopup==null) {
			// Built only on the first click, with checked position 0; later clicks reshow the same
			// instance.
			optionsPopup =  new com.lxj.xpopup.XPopup.Builder(this)
					.asBottomList("请选择", getTimeLabels(), null, 0,(index,text) -> {
						//更新时间选择
						onTimeSelected(index,text);
					});
		}
		optionsPopup.show();
	}

	private  void onTimeSelected(int index, String text ){

		// The index comes from the popup list, which getTimeLabels built in timeSelectors order.
		selectedTime = timeSelectors.get(index);
		binding.historyText.setText(selectedTime.getTimeStr());
		//重新请求数据
		loadTargetTrends();
	}



	/**
	 * 根据参数名找大脑字段
	 * @return
	 */
	public final BrainField findBrainField() {
		//按参数名称查找对应的大脑字段
		ArrayList<BrainField> brainFields = SpUtils.get("BRAIN_FIELDS",new ArrayList<>());
		for(BrainField f : brainFields) {
			if(f.getParametername().equals(segmentItem.getTitle())) { return f;
			}
		}
		return null;
	}


	/**
	 * 根据参数简称加载趋势数据
	 */
	public final void loadTargetTrends() {
		if(segmentItem.getAbbreviation()!=null) {
			UserInformationBean userInfo = SpUtils.get("USER_INFORMATION",new UserInformationBean());
			TrendRequestBody body = new TrendRequestBody();
			// The uid comes from the TAG int extra, falling back to the stored user's uid when the
			// extra is absent. The token is always the stored user's.
			body.setUid(getIntent().getIntExtra("TAG",userInfo.getUid()));
			body.setTimes(selectedTime.getTimeValue());
			body.setUserName(userName);
			ArrayList<String> property = new ArrayList<>();
			property.add(segmentItem.getAbbreviation());
			body.setProperty(property);

			TraceLogger.log(GsonUtils.toJson(body));

			// Kept in trendCall before enqueueing; on success the reply's target trend list goes
			// to showTrendData.
			trendCall =  CicadaServiceFactory.createCicadaProtocol().getTargetTrends("Bearer " + userInfo.getToken(),body);
			trendCall
					.enqueue(new CicadaCallBack<CicadaResponse<TargetTrendsResponse>>() {
				@Override
				public void onSuccess(Call<CicadaResponse<TargetTrendsResponse>> call, Response<CicadaResponse<TargetTrendsResponse>> response) {
					TraceLogger.log("getTargetTrends:"+response.body().getResponsedata().getTargettrend());

					ArrayList<TargetTrend> list = new ArrayList<>();
					TargetTrend targetTrend = new TargetTrend();
					list.add(targetTrend);

					BrainParameterDetailsDataActivity.this.showTrendData(response.body().getResponsedata().getTargettrend());
				}

				@Override
				public void onFail(Throwable e) {

				}
			});
		} else  {
			postMessage(segmentItem.getTitle() + "参数简称为null");
		}
	}


	/**
	 * The same four options as the plain parameter screen; loadData picks index 0, the 10-record
	 * option.
	 */
	public final void initTimeSelectors() {
		timeSelectors = new ArrayList<>();
		timeSelectors.add(new TimeSelector("最近10次", 10));
		timeSelectors.add(new TimeSelector("最近30次", 30));
		timeSelectors.add(new TimeSelector("最近50次", 50));
		timeSelectors.add(new TimeSelector("最近所有", 999));
	}

	public final String[] getTimeLabels() {
		String[] labels = new String[timeSelectors.size()];
		for(int i=0;i<timeSelectors.size();i++) {
			labels[i] = timeSelectors.get(i).getTimeStr();
		}
		return labels;
	}


	/**
	 * 根据条目属性初始化趋势图分区和分区标签
	 * @param segmentItem
	 */
	public final void setupSegmentChart(ItemSegmentDataBean segmentItem) {
		ArrayList<BrainTrendLineDistrictBean> districts = new ArrayList<>();
		ArrayList<DistrictBean> districtBeans = new ArrayList<>();
		ArrayList<SegmentDataBean> beans = segmentItem.getSegmentDataBean(this,1);
		for(int i=0;i<beans.size();i++) {



			SegmentDataBean item = beans.get(i);
			String desc = item.getDescriptions().split(" ")[0];
			int color = item.getThemeColorRes();
			int max = item.getSegmentMax();
			int min = item.getSegmentMin();

			// Using max and min keeps upper at or above lower even when a segment's ends are
			// reversed, e.g. max 20 and min 80 give upper 80 and lower 20.
			districts.add(new BrainTrendLineDistrictBean(desc,color,Math.max(max,min),Math.min(max,min)));
			districtBeans.add(new DistrictBean(color,desc));
		}

		//去重处理！
		for(int i=0;i<districtBeans.size()-1;i++){
			for (int j = districtBeans.size()-1  ; j >i; j--) {
				if (districtBeans.get(i).getDistrictName().equals( districtBeans.get(j).getDistrictName())){
					districtBeans.remove(i);
				}
			}
		}


		//按区间上限从高到低排序
		Collections.sort(districts, (o1, o2) -> {
			// Sorts bands by upper bound, highest first: 30, 70, 50 become 70, 50, 30.
			float minus = o1.getRangUpper() - o2.getRangUpper();
			if(minus>0) return -1;
			else if(minus<0) return 1;
			return 0;
		});

		TraceLogger.log(getIntent().getStringExtra("TAG2")+"+++++++++++");


		binding.trendChart.setDistrictBeans(districts);


		DistrictAdapter districtAdapter = new DistrictAdapter(R.layout.item_rv_district_label,districtBeans);
		// The span count uses the label count after thinning, so every remaining label sits in one
		// row.
		GridLayoutManager manager = new GridLayoutManager(this, districtBeans.size());
		binding.labelList.setLayoutManager(manager);
		binding.labelList.setAdapter(districtAdapter);
	}

	/**
	 * 展示加载的数据
	 * @param targetTrends
	 */
	public final void showTrendData(List<TargetTrend> targetTrends) {
		TraceLogger.log("result:"+GsonUtils.toJson(targetTrends));
		ArrayList<BrainTrendLineDataBean> dataBeans = new ArrayList<>();
		for(TargetTrend trend : targetTrends) {
			if(trend.getAdditionalindicatorsname().equals(segmentItem.getAbbreviation())) {
				for (AdditionalProp prop : trend.getAdditionalprop()) {
					// Each point is flagged when its time, as text, equals selectedDate; a date
					// that matches no time leaves every point unflagged.
					dataBeans.add(new BrainTrendLineDataBean(prop.getTrendval(), prop.getTrendtime() + "",selectedDate.equals(String.valueOf(prop.getTrendtime()))));
				}
			}
		}
		binding.trendChart.setDataBeans(dataBeans);
		// Warns with the real count when fewer points arrive than the chosen range asks for;
		// asking for 50 and receiving 8 reports 8.
		if(dataBeans.size()<selectedTime.getTimeValue())
			postMessage("您最近共有"+dataBeans.size()+"条数据！");
	}


}
