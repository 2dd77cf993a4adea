package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by the message and its builder. getX and getY return 0.0 when unset, so
 * check hasX and hasY.
 */
public  interface GpMailer$gp_positionOrBuilder
    extends MessageOrBuilder {

    // required double x = 1;
    /**
     * <code>required double x = 1;</code>
     *
     * <pre>
     * 地图坐标
     * </pre>
     */
    boolean hasX();
    /**
     * <code>required double x = 1;</code>
     *
     * <pre>
     * 地图坐标
     * </pre>
     */
    double getX();

    // required double y = 2;
    /**
     * <code>required double y = 2;</code>
     */
    boolean hasY();
    /**
     * <code>required double y = 2;</code>
     */
    double getY();
}
