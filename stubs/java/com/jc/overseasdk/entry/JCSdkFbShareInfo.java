// Stand-in for the JC overseas SDK's com.jc.overseasdk.entry.JCSdkFbShareInfo (Facebook share content).
package com.jc.overseasdk.entry;

import java.util.List;

public class JCSdkFbShareInfo {
	private String contentDescription;
	private String contentTitle;
	private String contentURL;
	private List imageBitmaps;
	private String imageURL;
	private List videoFileUris;

	public void setContentDescription(String contentDescription) {
		this.contentDescription = contentDescription;
	}

	public void setContentTitle(String contentTitle) {
		this.contentTitle = contentTitle;
	}

	public String getContentURL() {
		return contentURL;
	}

	public void setContentURL(String contentURL) {
		this.contentURL = contentURL;
	}

	public void setImageBitmaps(List imageBitmaps) {
		this.imageBitmaps = imageBitmaps;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public void setVideoFileUris(List videoFileUris) {
		this.videoFileUris = videoFileUris;
	}
}
