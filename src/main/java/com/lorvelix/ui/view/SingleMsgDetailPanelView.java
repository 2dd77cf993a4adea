package com.lorvelix.ui.view;

/**
 * The detail panel of a one-to-one chat; what its QR code dialog tells its caller.
 */
public class SingleMsgDetailPanelView {

    /**
     * Handed the QR code view before its dialog shows.
     */
    public interface OnDetailCallBack {
        void onQRcode(QrCodeView view);
    }
}
