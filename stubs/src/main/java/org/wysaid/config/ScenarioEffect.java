// Stand-in for org.wysaid.config.ScenarioEffect of the native GPU filter library: a scene file
// played around the face with GL, which can't run here: it keeps the scene it loads.
package org.wysaid.config;

import android.content.Context;

public class ScenarioEffect extends StandInLayer {
    protected boolean colorAdjust;
    protected String scenario;

    public boolean init(Context context, boolean colorAdjust) {
        this.colorAdjust = colorAdjust;
        return true;
    }

    public void loadScenario(Context context, String path) {
        scenario = path;
    }

    @Override
    public boolean hasContent() {
        return scenario != null;
    }
}
