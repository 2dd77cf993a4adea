/*
 * Read access to the result and transaction id, with has methods telling whether each was set.
 */
package qd.protocol.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface PayMailer$pay_create_payment_resOrBuilder
  extends MessageOrBuilder
{
  public abstract int getResult();

  public abstract String getTransactionId();

  public abstract ByteString getTransactionIdBytes();

  public abstract boolean hasResult();

  public abstract boolean hasTransactionId();
}
