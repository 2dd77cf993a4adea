package com.lorvelix.network.http.data.result;

import java.util.List;

/**
 * Reply of api/school/ GET: the schools near a position.
 */
public class SchoolResult {
    public String result;
    public List<School> list;

    public static class School {
        public int id;
        public String cname;
    }
}
