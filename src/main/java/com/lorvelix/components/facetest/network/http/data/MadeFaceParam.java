/*
 * Request body for the made-face upload, serialised by Gson. It holds the wx identity, a gender
 * string, an image URL and one URL per feature, and a numeric data array for each of them.
 */
package com.lorvelix.components.facetest.network.http.data;

import com.google.gson.annotations.SerializedName;

public class MadeFaceParam {

    @SerializedName("wx_nickname")
    public String wxNickname;

    @SerializedName("wx_uid")
    public String wxUid;

    /**
     * 性别
     */
    @SerializedName("gender")
    public String gender;

    @SerializedName("image")
    public String imageUrl;
    @SerializedName("mouth")
    public String mouthUrl;
    @SerializedName("nose")
    public String noseUrl;
    @SerializedName("eye")
    public String eyeUrl;
    @SerializedName("eyebrow")
    public String eyebrowUrl;

    /**
     * The _1 fields form a second eye and eyebrow set. Each has its own array in eye_1_data and
     * eyebrow_1_data.
     */
    @SerializedName("eye_1")
    public String eyeUrl1;
    @SerializedName("eyebrow_1")
    public String eyebrowUrl1;

    /**
     * The image data is a float array, but every feature array is int. Any array left null is left
     * out of the JSON by Gson's default.
     */
    @SerializedName("image_data")
    public float[] image_data;

	@SerializedName("mouth_data")
	public int[] mouth_data;
	@SerializedName("eye_data")
	public int[] eye_data;
	@SerializedName("eyebrow_data")
	public int[] eyebrow_data;
	@SerializedName("nose_data")
	public int[] nose_data;

	@SerializedName("eye_1_data")
	public int[] eye_1_data;
	@SerializedName("eyebrow_1_data")
	public int[] eyebrow_1_data;

}
