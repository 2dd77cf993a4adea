package com.lorvelix.network.http.data.result;

import java.util.ArrayList;

/**
 * The sticker resources; time is when the app stored the list.
 */
public class PasterList {
    public ArrayList<Paster> pasterList;
    public long time;
}
