// Stand-in for org.wysaid.config.BaseEffect of the native GPU filter library: what every effect and
// effect element has, the face event that sets it off.
package org.wysaid.config;

public class BaseEffect {

    public enum FireEvent {
        FireEvent_None, FireEvent_Any, FireEvent_MouthOpen, FireEvent_MountClose
    }

    protected FireEvent fireEvent = FireEvent.FireEvent_None;

    public void setFireEvent(FireEvent fireEvent) {
        this.fireEvent = fireEvent;
    }

    public FireEvent getFireEvent() {
        return fireEvent;
    }
}
