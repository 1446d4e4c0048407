/*
 * Holds the text for the floating label above the list and whether it marks new events; the
 * activity picks the label's background from that flag.
 */
package com.telvitia.bellerageonline.screens.notifications.notifications_history;

public class HistoryLabel {
	private final String label;
	private boolean isNew;

	HistoryLabel(String label, boolean isNew) {
		this.label = label;
		this.isNew = isNew;
	}

	String getStringLabel() {
		return label;
	}

	public boolean isNew() {
		return isNew;
	}

	public void setNew(boolean aNew) {
		isNew = aNew;
	}
}
