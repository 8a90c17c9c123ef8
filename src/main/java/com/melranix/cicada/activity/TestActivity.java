/*
 * Draws a full two-slice pie chart with equal male and female weights. Value labels sit outside
 * the slices, the description and legend are turned off, and the chart plays a one-second vertical
 * animation.
 */
package com.melranix.cicada.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.melranix.cicada.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends AppCompatActivity {
    public List<PieEntry> entries;
    public PieChart pieChart ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        pieChart = findViewById(R.id.chart1);

        // Both entries weigh 1f, so each slice takes half of the circle.
        entries = new ArrayList<PieEntry>();
        entries.add(new PieEntry(1f, "男性"));
        entries.add(new PieEntry(1f, "女性"));


        PieDataSet dataSet = new PieDataSet(entries, "");
        PieData data = new PieData(dataSet);
        pieChart.setData(data);
        pieChart.setBackgroundColor(Color.WHITE);
        // Colors are applied to entries in order, so the first slice is red and the second is
        // blue.
        dataSet.setColors(new int[]{Color.RED, Color.BLUE});
        pieChart.setHoleRadius(0f);  //设置园中间的镂空(中间变成空心透明，显示后面的图片颜色)
        // With both radii at 0 the pie is solid, leaving no hole area for the cyan hole color to
        // fill.
        pieChart.setTransparentCircleRadius(0);
        pieChart.setHoleColor(Color.CYAN);
        pieChart.setCenterText("男女比例");  //饼图中间显示的文字
        pieChart.setCenterTextColor(Color.RED); //中间文字的颜色
        pieChart.setCenterTextSize(16); //中间文字大小
        pieChart.setEntryLabelTextSize(20f);//设置实体标签的文字大小。
        dataSet.setValueTextSize(20f);//扇形图中描述文件大小
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);//将标签放在扇形图外面
        // Value lines connect each slice to its outside label, and both segments are set to 0.6.
        dataSet.setValueLinePart1Length(.6f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setValueLinePart2Length(.6f);
        dataSet.setValueLineColor(Color.WHITE);

        pieChart.getDescription().setEnabled(false);  //隐藏最右边的描述
        // The description was disabled on the line above, so this text, size and color are stored
        // but not drawn.
        pieChart.getDescription().setText("这是修改那串英文的方法");  //修改描述(graphic chart)
        pieChart.getDescription().setTextSize(20f);//修改描述的大小
        pieChart.getDescription().setTextColor(Color.RED);//修改描述的字体颜色

        pieChart.setExtraOffsets(10, 10, 10, 10);
        Legend l = pieChart.getLegend();
        l.setEnabled(false);
        // Recalculates the chart from the data set after the property changes, then redraws and
        // animates the y axis over 1000 ms.
        pieChart.notifyDataSetChanged();
        pieChart.invalidate();
        pieChart.animateY(1000);
    }
}
