// Stand-in for the Efun SDK's com.efun.sdk.entrance.entity.EfunTrackingEventEntity (tracking event).
package com.efun.sdk.entrance.entity;

public class EfunTrackingEventEntity {
	private String event;

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}
}
