package com.fenlerix.monotroch.bean;

/**
 * One report reason of ReportActivity.
 */
public class ReportBean {
    public String title;
    public boolean checked;
    public int reportType;

    public ReportBean(String title, boolean checked, int reportType) {
        this.title = title;
        this.checked = checked;
        this.reportType = reportType;
    }
}
