/*
 * Read accessors for the result field and its presence flag.
 */
package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

public interface GpMailer$gp_end_blackout_resOrBuilder extends MessageOrBuilder {

    boolean hasResult();
    int getResult();

}
