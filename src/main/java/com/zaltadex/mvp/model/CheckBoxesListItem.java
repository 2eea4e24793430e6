/*
 * Label and state for one checkbox row; the name is fixed at construction and only the checked
 * flag changes afterwards.
 */
package com.zaltadex.mvp.model;

public class CheckBoxesListItem {

    private String name;

    private boolean checked;

    public CheckBoxesListItem(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
