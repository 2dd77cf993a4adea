package com.lorvelix.network.http.data.result;

import java.util.List;

/**
 * Reply of im/fans and im/fans_count: the users who asked to be buddies, paged by cur_max_id.
 */
public class FansResult {
    public List<FansInfo> fans_list;
    public long cur_max_id;
    public int fans_count;

    public static class FansInfo {
        public String jid;
        public String nickname;
        public String avatar;
        public int is_relation;

        /**
         * One entry per jid.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof FansInfo && jid != null && jid.equals(((FansInfo) o).jid);
        }

        @Override
        public int hashCode() {
            return jid != null ? jid.hashCode() : 0;
        }
    }
}
