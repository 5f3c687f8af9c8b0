/*
 * Holds one toolbar button's image source, label, script text, badge value and type, and declares
 * the type constants that ButtonList also uses. The badge counts as shown only when its value is
 * exactly 1, and clearBadge resets it to 0.
 */
package com.syvetor.web.toolbar.bean;

public class ToolbarButton {
    public static final int TYPE_PRIMARY = 1;
    public static final int TYPE_SECONDARY = 2;

    private String src;
    private String text;
    private String javascript;
    private int badge;  //0 没有包含 1 包含
    private int type;

    public int getBadge() {
        return badge;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getText() {
        return text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getJavascript() {
        return javascript;
    }

    /**
     * Any other value, such as 2 or -1, counts as not shown.
     */
    public boolean isBadgeShown() {
        return badge == 1;
    }

    /**
     * ButtonList.isPrimary is false for this value and for TYPE_SECONDARY alike.
     */
    public static final int TYPE_DEFAULT = 0;

    public int getType() {
        return type;
    }

    public void setBadge(int badge) {
        this.badge = badge;
    }

    public void setJavascript(String javascript) {
        this.javascript = javascript;
    }

    public void clearBadge() {
        this.badge = 0;
    }
}
