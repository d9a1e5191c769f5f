package com.fenlerix.monotroch.bean;

/**
 * One live sample of the wheel. Stored as JSON under EasySP "VehicleBean" and uploaded as it is,
 * so the field names are the JSON keys.
 */
public class VehicleBean {
    private double speed;
    private float electricity;
    private float temp;
    /** Epoch seconds. */
    private long time;

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public float getElectricity() {
        return electricity;
    }

    public void setElectricity(float electricity) {
        this.electricity = electricity;
    }

    public float getTemp() {
        return temp;
    }

    public void setTemp(float temp) {
        this.temp = temp;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
