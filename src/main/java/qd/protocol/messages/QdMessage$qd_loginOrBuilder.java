/*
 * Read accessors for a login record, shared by the message and its builder. There are fourteen
 * text fields, among them cellphone, password, device, app and profile details, and each can be
 * read as a String or as raw bytes. Two int fields, state and expireIn, complete the record. Every
 * field has a has-method that separates an unset field from one holding an empty or zero value.
 */
package qd.protocol.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface QdMessage$qd_loginOrBuilder extends MessageOrBuilder {

   boolean hasCellphone();

   String getCellphone();

   ByteString getCellphoneBytes();

   boolean hasPassword();

   String getPassword();

   ByteString getPasswordBytes();

   boolean hasDeviceToken();

   String getDeviceToken();

   ByteString getDeviceTokenBytes();

   boolean hasDeviceId();

   String getDeviceId();

   ByteString getDeviceIdBytes();

   boolean hasDeviceType();

   String getDeviceType();

   ByteString getDeviceTypeBytes();

   boolean hasPlatform();

   String getPlatform();

   ByteString getPlatformBytes();

   boolean hasAppVersion();

   String getAppVersion();

   ByteString getAppVersionBytes();

   boolean hasNickname();

   String getNickname();

   ByteString getNicknameBytes();

   boolean hasGender();

   String getGender();

   ByteString getGenderBytes();

   boolean hasBirthday();

   String getBirthday();

   ByteString getBirthdayBytes();

   boolean hasAvatar();

   String getAvatar();

   ByteString getAvatarBytes();

   boolean hasTags();

   String getTags();

   ByteString getTagsBytes();

   boolean hasLabels();

   String getLabels();

   ByteString getLabelsBytes();

   boolean hasMood();

   String getMood();

   ByteString getMoodBytes();

   boolean hasState();

   /**
    * State and expireIn are plain ints with no byte form.
    */
   int getState();

   boolean hasExpireIn();

   int getExpireIn();
}
