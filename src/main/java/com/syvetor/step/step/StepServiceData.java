/*
 * Immutable result of getStepServiceData: total steps from the store, and whole local days since
 * the first recorded reading.
 */
package com.syvetor.step.step;

public class StepServiceData {

    private final long totalStep;
    private final int userIntervalDay;

    public StepServiceData(long totalStep, int userIntervalDay) {
        this.totalStep = totalStep;
        this.userIntervalDay = userIntervalDay;
    }

    // 累计步数
    public long getTotalStep() {
        return totalStep;
    }

    // 从第一天起已过去的天数
    public int getUserIntervalDay() {
        return userIntervalDay;
    }
}
