/*
 * Configures an MPAndroidChart PieChart from a list of PieEntry. The slice whose label equals the
 * given sex is coloured by RiskColorUtils; every other slice gets colorGray. Whether any label is
 * longer than five characters decides if labels are drawn outside the slices or inside them. A
 * selection listener logs the tapped entry and shows its label in a toast.
 */
package app.report.adapter;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.PieChartRenderer;

import app.core.TraceLogger;
import app.report.RiskColorUtils;
import app.toast.ToastUtils2;

import java.util.List;

public class PieChartHelper {
    /**
     * ARGB colour ints. In this class only colorGray is read, for the slices that do not match.
     */
    public int colorBlue = -16734895;
    public int colorViolet = -7613021;
    public int colorOrange = -17366;
    public int colorRed = -62908;
    public int colorTeal = -1894643;
    public int colorPink = -109266;
    public int colorGray = 0x77D3D3D3;

    /**
     * setupChart sets the data, style, animation and listener in one call, and may be called again
     * for new entries. sex_row and sex are passed to RiskColorUtils to get a colour string.
     */
    public void setupChart(final PieChart pieChart, List<PieEntry> maleFemaleEntries, String sex, String sex_row, final Context context) {
        boolean isLabelLong = false;

        // One colour per entry, in entry order. With labels ["A", "B"] and sex "B", colors becomes
        // [colorGray, report colour]. Every label must be non-null.
        int[] colors = new int[maleFemaleEntries.size()];
        for (int i = 0; i < maleFemaleEntries.size(); i++) {
            String label = maleFemaleEntries.get(i).getLabel();
            if (label.equals(sex)) {
                colors[i] = Color.parseColor(RiskColorUtils.getReportColor(context, sex_row, sex));
            } else {
                colors[i] = colorGray;
            }
            // One long label is enough to switch the whole chart to the outside-label layout.
            if (label.length() > 5) isLabelLong = true;
        }
        PieDataSet maleFemaleData = new PieDataSet(maleFemaleEntries, "");
        maleFemaleData.setColors(colors);
        PieData pieData = new PieData(maleFemaleData);
        pieChart.setData(pieData);
        pieChart.setBackgroundColor(Color.WHITE);
        //设置开始旋转角度
        pieChart.setRotationAngle(-135F);

        //半透明圈
        pieChart.setHoleRadius(0);
        pieChart.setTransparentCircleRadius(0);
        //圆孔颜色 -16711681
        pieChart.setHoleColor(Color.CYAN);
        //中心文字
        pieChart.setCenterText("男女比例");
        pieChart.setCenterTextColor(Color.RED);
        pieChart.setCenterTextSize(16);

        // 部分饼图文字

        pieChart.setEntryLabelTextSize(maleFemaleEntries.size() > 4 ? 12 : 14);

        // 数值文字大小设为0，不显示
        maleFemaleData.setValueTextSize(0);
        // 是否可以手动旋转
        pieChart.setRotationEnabled(true);
        // 是否可以点击高亮
        pieChart.setHighlightPerTapEnabled(true);

        //绘制不同的的布局
        if (isLabelLong) {
            // Outside-slice labels use leader lines. The 30-unit left and right offsets leave room
            // for them beside the pie.
            maleFemaleData.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            maleFemaleData.setValueLinePart1Length(0.6f);
            maleFemaleData.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            maleFemaleData.setValueLinePart2Length(0.6f);
            pieChart.setExtraOffsets(30, 0, 30, 0);
            //设置文字颜色
            pieChart.setEntryLabelColor(0xff339efe);
            // The renderer's label paint is reached through a cast to add a white shadow behind
            // the blue label text.
            PieChartRenderer renderer = (PieChartRenderer) pieChart.getRenderer();
            renderer.getPaintEntryLabels().setShadowLayer(5, 4, 4, Color.WHITE);
        } else {
            //在环形图内显示文字
            maleFemaleData.setXValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
            maleFemaleData.setValueLinePart1Length(0.6f);
            maleFemaleData.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
            maleFemaleData.setValueLinePart2Length(0.6f);
            //设置文字颜色
            pieChart.setEntryLabelColor(Color.WHITE);
            // Inside the slices the labels are white with a black shadow, so they stand out
            // against the slice colours.
            PieChartRenderer renderer = (PieChartRenderer) pieChart.getRenderer();
            renderer.getPaintEntryLabels().setShadowLayer(5, 4, 4, Color.BLACK);
        }

        //设置数据连接线的颜色
        maleFemaleData.setValueLineColor(Color.BLACK);
        //设置饼之间的距离
        maleFemaleData.setSliceSpace(1f);
        //激活点击后突出扇形区域
        maleFemaleData.setHighlightEnabled(true);

        //Description部分
        Description description = pieChart.getDescription();
        // The description is disabled, so the text, size and colour set below only show if it is
        // enabled again.
        description.setEnabled(false);
        description.setText("这是修改那串英文的方法");
        description.setTextSize(20);
        description.setTextColor(Color.RED);

        //底部图例部分
        Legend legend = pieChart.getLegend();
        legend.setEnabled(false);

        // A one-second animation along the Y axis. notifyDataSetChanged and invalidate then make
        // the chart use the new data and redraw.
        pieChart.animateY(1000);
        pieChart.notifyDataSetChanged();
        pieChart.invalidate();

        // 设置数据选中监听
        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight highlight) {
                // Entries in a PieChart are PieEntry, so the cast gives access to the label. The
                // three highlight indices are joined with no separator in the log.
                PieEntry entry = (PieEntry) e;
                TraceLogger.log("-->value" + entry.getValue() + "->x" + entry.getX() + "->y" + entry.getY() + "---" + highlight.getDataIndex() + highlight.getDataSetIndex() + highlight.getStackIndex());
                ToastUtils2.show(entry.getLabel());
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }
}
