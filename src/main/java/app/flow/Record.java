/*
 * Immutable row model for the records page, holding three display strings that are set once in the
 * constructor and only read afterwards.
 */
package app.flow;

/**
 * 记录页的一行：标题（日期）、副标题（移动流量）、详情（WIFI流量）
 */
public class Record {
    private final String title;
    private final String subtitle;
    private final String detail;

    public Record(String title, String subtitle, String detail) {
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDetail() {
        return detail;
    }
}
