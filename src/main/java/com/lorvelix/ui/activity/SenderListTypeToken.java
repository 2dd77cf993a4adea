package com.lorvelix.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.lorvelix.db.bean.UGCSender;

import java.util.List;

/**
 * The type of the send screen's cached sender list, for Gson.
 */
class SenderListTypeToken extends TypeToken<List<UGCSender>> {
    final SendUGCImageActivity activity;

    SenderListTypeToken(SendUGCImageActivity activity) {
        this.activity = activity;
    }
}
