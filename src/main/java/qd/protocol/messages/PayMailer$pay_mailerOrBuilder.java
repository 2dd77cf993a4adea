/*
 * Read access to the envelope's five fields, with has methods for presence and OrBuilder getters
 * that hand back the nested request and response as read-only views.
 */
package qd.protocol.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface PayMailer$pay_mailerOrBuilder
  extends MessageOrBuilder
{
  public abstract long getMailerSerial();

  public abstract int getMailerType();

  public abstract PayMailer$pay_request getRequest();

  /**
   * Typed as the read-only view, so an implementer may return either a built message or something
   * still being built.
   */
  public abstract PayMailer$pay_requestOrBuilder getRequestOrBuilder();

  public abstract PayMailer$pay_response getResponse();

  public abstract PayMailer$pay_responseOrBuilder getResponseOrBuilder();

  public abstract String getSenderJid();

  public abstract ByteString getSenderJidBytes();

  public abstract boolean hasMailerSerial();

  public abstract boolean hasMailerType();

  public abstract boolean hasRequest();

  public abstract boolean hasResponse();

  public abstract boolean hasSenderJid();
}
