package com.elvanor.entity;

/**
 * One choosable row (a spare-time or settlement name) and whether it is picked.
 */
public class SpareTimesTab {
	private String tabName;
	private boolean select;

	public SpareTimesTab(String tabName, boolean select) {
		this.tabName = tabName;
		this.select = select;
	}

	public String getTabName() {
		return tabName;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
