package com.fenlerix.monotroch.bean;

import java.io.Serializable;

/**
 * Alarm states of the wheel, handed to VehicleStateActivity and posted on EventBus. Each state is
 * 0 when normal.
 */
public class VehicleStateBean implements Serializable {
    public double tempDouble;
    public int voltageInt;
    public String addressStr;
    public double powerTem;
    private int mos;
    private int gyroscope;
    /** 0 normal, 1 over-voltage, 2 under-voltage. */
    private int voltage;
    private int temp;
    private int hall;
    private int state;

    public int getMos() {
        return mos;
    }

    public void setMos(int mos) {
        this.mos = mos;
    }

    public int getGyroscope() {
        return gyroscope;
    }

    public void setGyroscope(int gyroscope) {
        this.gyroscope = gyroscope;
    }

    public int getVoltage() {
        return voltage;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getHall() {
        return hall;
    }

    public void setHall(int hall) {
        this.hall = hall;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
