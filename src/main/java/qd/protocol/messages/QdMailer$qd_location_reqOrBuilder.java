/*
 * Read-only view shared by the location request and its builder: each field's value and presence,
 * and the code as text or bytes.
 */
package qd.protocol.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface QdMailer$qd_location_reqOrBuilder extends MessageOrBuilder {
    String getCountryCityCode();

    ByteString getCountryCityCodeBytes();

    double getLatitude();

    double getLongitude();

    boolean hasCountryCityCode();

    boolean hasLatitude();

    boolean hasLongitude();
}
