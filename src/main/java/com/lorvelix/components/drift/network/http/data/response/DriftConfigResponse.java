package com.lorvelix.components.drift.network.http.data.response;

import com.google.gson.JsonElement;

/**
 * Reply of GET api/adrift/box/?conf: the drift settings and the custom emoticons the reply chat
 * offers.
 */
public class DriftConfigResponse extends DriftConfig {
    public JsonElement emoti;
}
