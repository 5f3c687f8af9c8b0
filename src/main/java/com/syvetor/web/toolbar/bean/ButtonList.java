/*
 * Groups toolbar buttons under one group type, so callers can ask whether any button shows a badge
 * and whether the group is primary by comparing its type with ToolbarButton.TYPE_PRIMARY.
 */
package com.syvetor.web.toolbar.bean;

import java.util.List;

public class ButtonList {
    private List<ToolbarButton> buttons;
    /**
     * 按钮类型 1 首选 2 次选 其它代表默认
     */
    private int type;

    /**
     * Returns true at the first button whose badge value is 1. An empty list gives false, and the
     * list must be set first, since it is iterated without a null check.
     */
    public boolean hasBadge() {
        for (ToolbarButton button : buttons) {
            if (button.isBadgeShown()) {
                return true;
            }
        }
        return false;
    }

    public void setButtons(List<ToolbarButton> buttons) {
        this.buttons = buttons;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isPrimary() {
        return type == ToolbarButton.TYPE_PRIMARY;
    }

    public int getType() {
        return type;
    }

    public List<ToolbarButton> getButtons() {
        return buttons;
    }
}
