/*
 * Configures MPAndroidChart charts for vehicle and record data. initTemSpeed fills a line chart
 * with one series taken from a list of vehicle readings, chosen by a flag, and labels the x axis
 * with each reading's time. initBarChart only sets up the axes, labels and styling of a bar chart
 * for a list of records and adds no bar data. Both x-axis formatters read from the lists passed
 * in, so those lists must keep matching the plotted points.
 */
package com.fenlerix.monotroch.view;

import android.graphics.Color;
import android.util.Log;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.fenlerix.monotroch.base.commonutils.TimeUtil;
import com.fenlerix.monotroch.bean.RecordListBean;
import com.fenlerix.monotroch.bean.VehicleBean;

import java.util.ArrayList;
import java.util.List;

public class ChartHelper {

    /**
     * Plots vehicleList as a smoothed, filled line with x equal to the list index. flag 1 uses
     * getSpeed, 2 getElectricity and 3 getTemp, each with its own colour; any other flag produces
     * no points. If the chart already holds a data set, only its points are replaced, so a later
     * call with a different flag keeps the first call's colour.
     */
    public static void initTemSpeed(LineChart chart, float maxNum, List<VehicleBean> vehicleList, int flag) {
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);
        // enable touch gestures
        chart.setTouchEnabled(true);
        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(true);

        XAxis xAxis = chart.getXAxis();
        xAxis.setAvoidFirstLastClipping(true);
        // The x axis starts at 0, the index of the first reading.
        xAxis.setAxisMinimum(0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setLabelCount(5);
        // The label for x is the time of the reading at that index, formatted with
        // TimeUtil.dateFormatHM; for example, x = 2 shows the third reading's time. Every labelled
        // x must stay within 0 to size - 1.
        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                long time = vehicleList.get((int) value).getTime();
                Log.e("TAG", "getFormattedValue: >>>>>>>>>>>>>>>>" + time);
                return TimeUtil.formatData(TimeUtil.dateFormatHM, time);
            }
        });

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setInverted(false);
        leftAxis.setLabelCount(7);
        leftAxis.setAxisMinimum(0);
        // The y range is fixed at 0 to maxNum, so maxNum must cover the largest plotted value.
        leftAxis.setAxisMaximum(maxNum);
        leftAxis.setGridColor(Color.rgb(153, 153, 153));
        leftAxis.setAxisLineColor(Color.rgb(153, 153, 153));
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend l = chart.getLegend();
        l.setEnabled(false);

        ArrayList<Entry> values = new ArrayList<>();
        for (int i = 0; i < vehicleList.size(); i++) {
            if (flag == 1) {
                values.add(new Entry(i, (float) vehicleList.get(i).getSpeed()));
            } else if (flag == 2) {
                values.add(new Entry(i, vehicleList.get(i).getElectricity()));
            } else if (flag == 3) {
                values.add(new Entry(i, vehicleList.get(i).getTemp()));
            }
        }

        LineDataSet set1;

        // Reuse path: the existing first data set keeps its styling and gets the new points. Both
        // the data and the chart are then told to recompute before the redraw.
        if (chart.getData() != null &&
                chart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            // create a dataset and give it a type
            set1 = new LineDataSet(values, "DataSet 1");
            set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
            //折线点的填充
            set1.setDrawFilled(true);
            set1.setDrawCircles(false);//折线集合上折点的显示
            set1.setLineWidth(1.8f);
            set1.setCircleRadius(3f);

            if (flag == 1) {
                set1.setCircleColor(Color.rgb(23, 208, 255));
                set1.setColor(Color.rgb(23, 208, 255));
                set1.setFillColor(Color.rgb(23, 208, 255));
            } else if (flag == 2) {
                set1.setCircleColor(Color.rgb(61, 103, 229));
                set1.setColor(Color.rgb(61, 103, 229));
                set1.setFillColor(Color.rgb(61, 103, 229));
            } else if (flag == 3) {
                set1.setCircleColor(Color.rgb(255, 169, 67));
                set1.setColor(Color.rgb(255, 169, 67));
                set1.setFillColor(Color.rgb(255, 169, 67));
            }
            // A fill alpha of 50 out of 255 keeps the area under the line a faint tint of the
            // series colour.
            set1.setFillAlpha(50);
            set1.setDrawCircleHole(false);

            // create a data object with the data sets
            LineData data = new LineData(set1);
            data.setValueTextSize(9f);
            data.setDrawValues(false);
            // set data
            chart.setData(data);
        }
        // Redraws the chart on both the reuse path and the first-time path.
        chart.invalidate();
    }

    /**
     * Sets only appearance and labels; no data is set here, so bars appear only from data the
     * chart already holds or gets later.
     */
    public static void initBarChart(BarChart chart, List<RecordListBean.DataBean> datas) {
        chart.getDescription().setEnabled(false);

        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        Legend l = chart.getLegend();
        l.setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        // A granularity of 1 keeps axis steps whole, so each label maps to one record index;
        // centred labels sit between steps rather than on them.
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // The label is the record's getCreateTimeVal() with its first five characters dropped; for
        // example, "ABCDE12" becomes "12". A negative index, or any exception such as an index out
        // of range, a null value or a string shorter than five characters, falls back to the bare
        // index number.
        xAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                Log.e("TAG", "getFormattedValue: ======index=======" + index);
                String label = "" + index;
                if (index >= 0) {
                    try {
                        label = datas.get(index).getCreateTimeVal().substring(5);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return label;
            }
        });

        YAxis leftAxis = chart.getAxisLeft();
        // The left axis is fixed at 0 to 180, while the right axis below runs from 0 to 150, so
        // the two scales do not line up.
        leftAxis.setAxisMaximum(180f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setSpaceTop(35f);
        leftAxis.setAxisMinimum(0f);

        leftAxis.setGridColor(Color.rgb(153, 153, 153));
        leftAxis.setAxisLineColor(Color.rgb(153, 153, 153));
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        // Axis values are truncated to whole numbers, so 22.5 shows as 22.
        leftAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                return index + "";
            }
        });
        // The right axis is shown with its own range but no grid lines, so only the left axis
        // draws the dashed grid.
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setAxisMaximum(150f);
        rightAxis.setAxisMinimum(0f);

        rightAxis.setEnabled(true);// 显示Y轴
        rightAxis.setDrawGridLines(false);
        // The same whole-number truncation as on the left axis.
        rightAxis.setValueFormatter(new IndexAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                return index + "";
            }
        });
    }

}
