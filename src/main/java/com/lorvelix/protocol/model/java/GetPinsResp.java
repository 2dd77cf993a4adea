/*
 * Turns a pins response into a result code and a list of Pin objects, each holding a pin's id and
 * name. The constructor reads the get-pins part of the response set and maps its entries, in
 * server order, through parseFromQdbuddy.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.entity.Pin;

import java.util.ArrayList;
import java.util.List;

import qd.protocol.messages.QdMailer;

public class GetPinsResp extends MsgResp {

    private static final String TAG = GetPinsResp.class.getSimpleName();

    public int ret;
    /**
     * Starts empty, so callers never see null even when there are no pins.
     */
    public List<Pin> pins = new ArrayList<>();

    public GetPinsResp(QdMailer.qd_mailer mailer) {
        super(mailer);
        QdMailer.qd_get_pins_res result = mailer.getResponseSet().getQdGetPins();
        ret = result.getQdResult();
        List<QdMailer.qd_pin> temps = result.getPinsList();
        if (temps != null) {
            for (int i = 0; i < temps.size(); i++) {
                pins.add(parseFromQdbuddy(temps.get(i)));
            }
        }
    }

    private Pin parseFromQdbuddy(QdMailer.qd_pin temp) {
        // A null input yields null, which the constructor would add to pins as a null element.
        if (temp == null) return null;
        Pin pin = new Pin();
        pin.id = temp.getPinId();
        pin.name = temp.getPinName();
        return pin;
    }
}
