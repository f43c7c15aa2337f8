/*
 * Holds the content of one share (url, title, description and image) with setters that return this
 * for chaining. It is a Parcelable, so it can be passed between Android components. The string
 * constants name the share targets that the result callbacks report.
 */
package com.share;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareDataModel implements Parcelable {
    /**
     * Rebuilds an instance through the Parcel constructor, which reads the fields back in the
     * order writeToParcel writes them.
     */
    public static final Creator<ShareDataModel> CREATOR = new Creator<ShareDataModel>() {
        @Override
        public ShareDataModel createFromParcel(Parcel source) {
            return new ShareDataModel(source);
        }

        @Override
        public ShareDataModel[] newArray(int size) {
            return new ShareDataModel[size];
        }
    };
    public static final String SHARE_QQ = "QQ";
    public static final String SHARE_QQ_ZONE = "QQZone";
    public static final String SHARE_WEI_XIN = "WeiXin";
    public static final String SHARE_WEI_XIN_PYQ = "WeiXinPYQ";
    public static final String SHARE_WEI_BO = "WeiBo";


    private String url;
    private String description;
    private String title;
    private String image;

    /**
     * Changes nothing and returns this, so it can sit in a setter chain.
     */
    public ShareDataModel setShareTypes() {
        return this;
    }

    public String getUrl() {
        return url;
    }

    public ShareDataModel setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public ShareDataModel setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ShareDataModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getImage() {
        return image;
    }

    public ShareDataModel setImage(String image) {
        this.image = image;
        return this;
    }

    @Override
    public String toString() {
        // Only the description is included in the text.
        return "description:"+description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order url, description, title, image must match the read order in the Parcel
        // constructor. Changing one without the other makes fields swap values when read back.
        dest.writeString(this.url);
        dest.writeString(this.description);
        dest.writeString(this.title);
        dest.writeString(this.image);
    }

    public ShareDataModel() {
    }

    protected ShareDataModel(Parcel in) {
        this.url = in.readString();
        this.description = in.readString();
        this.title = in.readString();
        this.image = in.readString();
    }
}
