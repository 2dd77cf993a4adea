/*
 * A snapshot story saved while its sending flag is set is left out of the unsent list. Resetting
 * the send state clears that flag, after which the same row is listed.
 */
package com.lorvelix.db;

import com.lorvelix.db.bean.Snapshot;
import com.lorvelix.db.dao.SnapshotDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SnapshotStoreTest {

    @Test
    public void sendingFlagIsStoredAsTheQueriesCompareIt() {
        IMDBHelper.init(RuntimeEnvironment.getApplication(), "snap");
        Snapshot s = new Snapshot();
        s.is_send_story = true;
        s.is_sending = true;
        SnapshotDAO.saveOrUpdate(s);
        // While is_sending is true, the snapshot is not counted as unsent.
        assertEquals(0, SnapshotDAO.getUnSuccessSnapshotStory().size());

        // The reset clears the sending flag on stored rows, so the one snapshot now shows up as
        // unsent.
        SnapshotDAO.reSetSendState();
        assertEquals(1, SnapshotDAO.getUnSuccessSnapshotStory().size());
        assertEquals(s.rowid, SnapshotDAO.getUnSuccessSnapshotStory().get(0).rowid);
    }
}
