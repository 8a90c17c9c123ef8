/*
 * Filter drop-down for the challenge list, with two modes picked by filterType. With filterType 2
 * it shows a points-range form: two fields restored from preferences and three preset ranges built
 * from the server's maximum points; confirm validates the range and reports it. Any other
 * filterType shows a two-column grid of the options passed in, tracks the picked one in
 * selectedValue, and reports it on confirm. Results go to the listener set by
 * setOnCheckBoxListener as filterType, a range string and a display label, and formatCredits
 * shortens point values into k, w or 亿 units for that label.
 */
package com.melranix.cicada.dao.bean.challenge;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.menu.ChallengeFiltratePopBean;
import com.melranix.cicada.menu.ChallengeFiltratePopIntegralBean;
import com.lxj.xpopup.impl.PartShadowPopupView;

import app.adapter3.ChallengeFiltrateAdapter;
import app.adapter3.ChallengeFiltrateIntegralAdapter;
import app.callback.OnIntStringsCallback;
import api.CicadaServiceFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.storage.prefs.SpUtils;
import app.toast.ToastUtils2;

import java.math.BigDecimal;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class SearchPopupView extends PartShadowPopupView {

    private TextView minView, maxView;
    /**
     * Raw maximum-points string from the server; only filled in range mode.
     */
    private String maxCredits;
    private int filterType;
    /**
     * Label of the current grid pick; empty when nothing is selected.
     */
    private String selectedValue = "";

    private LinearLayout integralLayout;

    private RecyclerView searchList;
    private ArrayList<ChallengeFiltratePopBean> challengeFiltrates;
    private ChallengeFiltrateAdapter challengeAdapter;

    private ChallengeFiltrateIntegralAdapter integralAdapter;

    public SearchPopupView(Context context, ArrayList<ChallengeFiltratePopBean> list, int filterType) {
        super(context);
        this.challengeFiltrates = list;
        this.filterType = filterType;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.item_popup_search_challenge;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        searchList = findViewById(R.id.rvChallengeSearch);
        integralLayout = findViewById(R.id.llChallengeIntegral);

        // In range mode the cancel button becomes a reset that clears both fields instead of
        // closing the popup.
        if (filterType == 2) {
            TextView cleanView = findViewById(R.id.tv_challenge_search_cancal);
            cleanView.setText("重置");
            searchList.setVisibility(GONE);
            integralLayout.setVisibility(VISIBLE);

            getGamblingMaxCredits();

            minView = findViewById(R.id.tv_popup_min);
            maxView = findViewById(R.id.tv_popup_max);

            // Restores the last range saved by onConfirmClick, or empty strings when none was
            // saved.
            minView.setText(SpUtils.getOrDefault("MIN_VALUE", ""));
            maxView.setText(SpUtils.getOrDefault("MAX_VALUE", ""));

            integralAdapter = new ChallengeFiltrateIntegralAdapter(R.layout.item_rv_filtrate_pop_integral, new ArrayList<>());
            RecyclerView integralList = findViewById(R.id.rvChallengeSearchList);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            integralList.setLayoutManager(layoutManager);
            integralList.setAdapter(integralAdapter);
            integralAdapter.setOnItemClickListener(this::onIntegralSelected);

            cleanView.setOnClickListener(this::clearIntegralRange);
        } else {
            searchList.setVisibility(VISIBLE);
            integralLayout.setVisibility(GONE);
            challengeAdapter = new ChallengeFiltrateAdapter(R.layout.item_rv_filtrate_pop_challenge, challengeFiltrates);
            RecyclerView searchList = findViewById(R.id.rvChallengeSearch);
            TextView confirmView = findViewById(R.id.tv_challenge_search_confirm);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            searchList.setLayoutManager(layoutManager);
            searchList.setAdapter(challengeAdapter);

            challengeAdapter.setListener(this::onFiltrateSelected);

            findViewById(R.id.tv_challenge_search_cancal).setOnClickListener(this::onCancelClick);
        }
        findViewById(R.id.tv_challenge_search_confirm).setOnClickListener(this::onConfirmClick);
    }

    /**
     *  选择积分范围
     */
    private void onIntegralSelected(BaseQuickAdapter adapter, View view, int position){
        ChallengeFiltratePopIntegralBean filtratePopBean = (ChallengeFiltratePopIntegralBean) integralAdapter.getData().get(position);
        // Preset labels have the form min~max, so the split gives two parts; e.g. "250~500" fills
        // in 250 and 500.
        String[] filterTypes = filtratePopBean.getFiltrate().split("~");

        minView.setText(filterTypes[0]);
        maxView.setText(filterTypes[1]);
    }

    /**
     *  清空积分范围
     */
    private void clearIntegralRange(View view){
        maxView.setText("");
        minView.setText("");
    }

    /**
     * 点击选项
     */
    private void onFiltrateSelected(boolean isSelect, int position, String text){
        // For the gender and age filters, position 0 maps to the category label and other
        // positions use the option text. filterType 3 stores the position itself as text, e.g.
        // "2". Deselecting clears the value.
        if (isSelect) {
            if (filterType == 0) {
                setSelectedValue(position, text, "性别");
            } else if (filterType == 1) {
                setSelectedValue(position, text, "年龄");
            } else if (filterType == 2) {
                setSelectedValue(position, text, "积分范围");
            } else if (filterType == 3) {
                selectedValue = String.valueOf(position);
            }
        } else {
            selectedValue = "";
        }
    }

    /**
     * 取消点击
     */
    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * 确定
     */
    private void onConfirmClick(View view) {
        if(filterType == 2) {
            String currentMinIntegral = minView.getText().toString();
            String currentMaxIntegral = maxView.getText().toString();

            // Both fields are saved before validation, so even an entry rejected below is restored
            // the next time the popup opens.
            SpUtils.put("MIN_VALUE", currentMinIntegral);
            SpUtils.put("MAX_VALUE", currentMaxIntegral);

            // If at least one field is filled, both must be present, parse as int and satisfy min
            // < max; otherwise a toast is shown and the popup stays open. For example, 500 and 500
            // is rejected.
            if(!"".equals(currentMinIntegral) || !"".equals(currentMaxIntegral)){
                if("".equals(currentMinIntegral)){
                    Toast.makeText(getContext(), "请填写最低积分", Toast.LENGTH_SHORT).show();
                    return;
                }
                if("".equals(currentMaxIntegral)){
                    Toast.makeText(getContext(), "请填写最高积分", Toast.LENGTH_SHORT).show();
                    return;
                }
                int minIntegral, maxIntegral;
                try {
                    minIntegral = Integer.parseInt(currentMinIntegral);
                    maxIntegral = Integer.parseInt(currentMaxIntegral);
                } catch (NumberFormatException e) {
                    Toast.makeText(getContext(), "请填写有效的积分", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(minIntegral >= maxIntegral){
                    Toast.makeText(getContext(), "最高积分必须大于最低积分", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The label puts a line break between the two formatted ends; e.g. 500 and 12000
                // give "500~\n1.2w".
                String rangeText = formatCredits(currentMinIntegral) + "~\n" + formatCredits(currentMaxIntegral);
                checkBoxListener.onResult(filterType, currentMinIntegral + "~" + currentMaxIntegral, rangeText);
            }else {
                // With both fields empty, a fixed default range is reported with the plain
                // category label.
                checkBoxListener.onResult(filterType, "0~999999909", "积分范围");
            }

            // Only range mode closes the popup on confirm; the grid-mode branch leaves it open for
            // the host to handle.
            dismiss();
        }else {
            // Grid mode sends "~" as the range together with the selected label, which may be
            // empty.
            checkBoxListener.onResult(filterType, "~", selectedValue);
        }
    }

    /**
     * Index 0 of the option list stands for the category itself, so textSelect replaces its text.
     */
    public final void setSelectedValue(int position, String text, String textSelect){
        if (position != 0) {
            selectedValue = text;
        } else {
            selectedValue = textSelect;
        }
    }

    private OnIntStringsCallback checkBoxListener;
    public void setOnCheckBoxListener(OnIntStringsCallback listener){
        this.checkBoxListener = listener;
    }

    /**
     * 获取最高积分
     * */
    private void getGamblingMaxCredits(){
        CicadaServiceFactory.createCicadaProtocol()
                .getGamblingMaxCredits()
                .enqueue(new CicadaCallBack<CicadaResponse<String>>() {
                    @Override
                    public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                        maxCredits = response.body().getResponsedata();

                        // Parsed as a double and cut to int so that a decimal string is accepted;
                        // e.g. "1000.5" becomes 1000.
                        int intMaxCredit = (int) Double.parseDouble(maxCredits);

                        ArrayList<ChallengeFiltratePopIntegralBean> list = new ArrayList<>();
                        // Integer division splits the maximum into quarters and halves; with 1000
                        // the presets are 0~250, 250~500 and 500~1000.
                        list.add(new ChallengeFiltratePopIntegralBean("0~"+(intMaxCredit/4), "30%的选择"));
                        list.add(new ChallengeFiltratePopIntegralBean((intMaxCredit/4)+"~"+(intMaxCredit/2), "60%的选择"));
                        list.add(new ChallengeFiltratePopIntegralBean((intMaxCredit/2)+"~"+intMaxCredit, "10%的选择"));

                        // Presets are appended, so they appear whenever the reply arrives, even
                        // after the grid is built.
                        integralAdapter.getData().addAll(list);
                        integralAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Throwable t) {
                        ToastUtils2.show(t.getMessage());
                    }
                });
    }

    /**
     * 转换积分格式
     */
    public static String formatCredits(String integral){
        // Shortens a point count. Below 1000 the value is kept as is; otherwise it is divided by
        // 1000, 10000 or 100000000 and suffixed with k, w or 亿, keeping at most one decimal digit
        // by truncation. Division is exact because each divisor is a power of ten.
        try {
            StringBuilder formatedInteger = new StringBuilder();

            BigDecimal K = new BigDecimal("1000");
            BigDecimal W = new BigDecimal("10000");
            BigDecimal Y = new BigDecimal("100000000");

            String tempInteger = "";
            String tempDecimal = "";

            BigDecimal orginalInt = new BigDecimal(integral);

            if (orginalInt.compareTo(K) == -1) {// 小于一千
                formatedInteger.append(orginalInt.toString());
            } else if (((orginalInt.compareTo(K) == 0) || (orginalInt.compareTo(K) == 1)) && (orginalInt.compareTo(W) == -1)) {// 大于等于一千小于一万
                // For example, "2500" gives 2.5 and then "2.5k", and "1000" gives 1 and then "1k".
                tempInteger = orginalInt.divide(K).toString();
                tempDecimal = "k";
            } else if ((orginalInt.compareTo(W) == 0) && (orginalInt.compareTo(W) == 1) || (orginalInt.compareTo(Y) == -1)) {// 大于等于一万并小于一亿
                tempInteger = orginalInt.divide(W).toString();
                tempDecimal = "w";
            } else if ((orginalInt.compareTo(Y) == 0) || (orginalInt.compareTo(Y) == 1)) {// 大于等于一亿
                tempInteger = orginalInt.divide(Y).toString();
                tempDecimal = "亿";
            }
            if (!"".equals(tempInteger)) {
                int integerDecimal = tempInteger.indexOf(".");
                if (integerDecimal == -1) {
                    formatedInteger.append(tempInteger);
                } else {
                    // A first decimal digit of 0 drops the fraction, e.g. 1.05 becomes "1";
                    // otherwise one digit is kept without rounding, e.g. 1.234 becomes "1.2".
                    if (tempInteger.substring(integerDecimal + 1, integerDecimal + 2).equals("0")) {
                        formatedInteger.append(tempInteger.substring(0, integerDecimal));
                    } else {
                        formatedInteger.append(tempInteger.substring(0, integerDecimal + 2));
                    }
                }
                formatedInteger.append(tempDecimal);
            }

            if (formatedInteger.length() == 0) {
                return "0";
            }
            return formatedInteger.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Non-numeric input, such as an empty string, makes the BigDecimal constructor throw,
            // and the original text is returned.
            return integral;
        }
    }
}
