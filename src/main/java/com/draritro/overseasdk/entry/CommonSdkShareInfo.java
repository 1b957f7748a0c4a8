/*
 * Mutable holder for share content: a link, title, description, image URL and local image path,
 * raw lists of bitmaps and video URIs, and an integer share type. Besides plain accessors, four
 * predicates derive the kind of share from which of these are present. Three constants name the
 * share-type values.
 */
package com.draritro.overseasdk.entry;

import android.text.TextUtils;

import java.util.List;

/**
 * 分享信息
 */
public class CommonSdkShareInfo {
    /**
     * 分享链接
     */
    private String contentURL;

    /**
     * 标题
     */
    private String contentTitle;

    /**
     * 描述
     */
    private String contentDescription;

    /**
     * 图片的URL
     */
    private String imageURL;

    /**
     * 本地的图片
     */
    private List imageBitmaps;

    /**
     * 本地视频uris
     */
    private List videoFileUris;

    /**
     * 本地图片地址
     */
    private String localImageURL;

    /**
     * 分享类型
     */
    private int shareType;

    public String getContentURL() {
        return contentURL;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public String getImageURL() {
        return imageURL;
    }

    public List getImageBitmaps() {
        return imageBitmaps;
    }

    public List getVideoFileUris() {
        return videoFileUris;
    }

    public String getLocalImageURL() {
        return localImageURL;
    }

    /**
     * Returns 0 until set. That equals SHARE_TYPE_FACEBOOK, so an unset type reads as Facebook.
     */
    public int getShareType() {
        return shareType;
    }

    /**
     * 是否分享链接
     */
    public boolean isShareLink() {
        // TextUtils.isEmpty treats both null and "" as empty. Any non-empty URL makes this true
        // regardless of the media lists.
        return !TextUtils.isEmpty(contentURL);
    }

    /**
     * 只有图片，没有视频
     */
    public boolean isShareImage() {
        // Null and zero-size lists both count as absent. For example, two bitmaps and a null video
        // list give true here and false from isShareVideo and isShareMedia.
        return imageBitmaps != null && imageBitmaps.size() != 0 && (videoFileUris == null || videoFileUris.size() == 0);
    }

    /**
     * 只有视频，没有图片
     */
    public boolean isShareVideo() {
        return videoFileUris != null && videoFileUris.size() != 0 && (imageBitmaps == null || imageBitmaps.size() == 0);
    }

    /**
     * 图片和视频都有
     */
    public boolean isShareMedia() {
        // Requires both lists to be non-empty, so at most one of isShareImage, isShareVideo and
        // isShareMedia is true. With both lists null or empty, all three are false.
        return imageBitmaps != null && imageBitmaps.size() != 0 && videoFileUris != null && videoFileUris.size() != 0;
    }


    public void setContentURL(String contentURL) {
        this.contentURL = contentURL;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setContentDescription(String contentDescription) {
        this.contentDescription = contentDescription;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    /**
     * Stores the caller's list reference directly, so later changes to that list change what the
     * share predicates report.
     */
    public void setImageBitmaps(List imageBitmaps) {
        this.imageBitmaps = imageBitmaps;
    }

    public void setVideoFileUris(List videoFileUris) {
        this.videoFileUris = videoFileUris;
    }

    public void setLocalImageURL(String localImageURL) {
        this.localImageURL = localImageURL;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * 分享类型：TWITTER
     */
    public static final int SHARE_TYPE_TWITTER = 1;

    /**
     * 分享类型：FACEBOOK
     */
    public static final int SHARE_TYPE_FACEBOOK = 0;

    /**
     * 分享类型：Line
     */
    public static final int SHARE_TYPE_LINE = 2;

}
