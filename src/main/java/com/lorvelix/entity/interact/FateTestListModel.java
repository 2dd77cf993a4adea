/*
 * Holds a fate-test summary: friend count, total and test scores, the last finished type and its
 * time, and a list of test types.
 */
package com.lorvelix.entity.interact;

import java.util.ArrayList;

public class FateTestListModel {

    public int testfriendnum;

    public ArrayList<FateTestTypeModel> list;

    public int totalscore;
    public int testscore;
    public int finished_typid;

    public String finished_time;

    /**
     * A non-static inner class, so each instance needs an enclosing FateTestListModel; lockdays
     * and score are strings, while islocked is an int.
     */
    public class FateTestTypeModel {
        public String typeid;
        public String name;

        public String lockdays;
        public String identity;
        public String score;

        public int islocked;

    }

}
