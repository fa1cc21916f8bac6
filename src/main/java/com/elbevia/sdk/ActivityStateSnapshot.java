/*
 * Copies counters, timings, a uuid and a push token out of an ActivityState into public mutable
 * fields, leaving -1 in every numeric field when no state is given.
 */
package com.elbevia.sdk;

public final class ActivityStateSnapshot {
    public int eventCount;
    public int sessionCount;
    public int subsessionCount;
    public long timeSpent;
    public long lastInterval;
    public long sessionLength;
    public String uuid;
    public String pushToken;

    public ActivityStateSnapshot(ActivityState activityState) {
        // The -1 defaults are set before the null check, so a null argument yields -1 for all six
        // numbers while uuid and pushToken stay null.
        eventCount = -1;
        sessionCount = -1;
        subsessionCount = -1;
        timeSpent = -1;
        lastInterval = -1;
        sessionLength = -1;

        if (activityState == null) {
            return;
        }

        eventCount = activityState.getEventCount();
        sessionCount = activityState.getSessionCount();
        subsessionCount = activityState.getSubsessionCount();
        timeSpent = activityState.getTimeSpent();
        lastInterval = activityState.getLastInterval();
        sessionLength = activityState.getSessionLength();
        uuid = activityState.getUuid();
        pushToken = activityState.getPushToken();
    }
}
