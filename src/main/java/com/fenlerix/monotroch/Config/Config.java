package com.fenlerix.monotroch.Config;

/**
 * Picker values of HomeSettingActivity. The wheel echoes each sent value in a 4-bit field, so every
 * number must lie in 0..15; a tilt echo n is shown as leftAndRightTiltAngle[n].
 */
public class Config {

    /** Left/right tilt angle labels, indexed by the value sent. */
    public static final String[] leftAndRightTiltAngle = {"0°", "1°", "2°", "3°", "4°", "5°", "6°", "7°", "8°", "9°", "10°"};

    /** Left/right tilt angle values sent for each label. */
    public static final String[] leftAndRightTiltAngleNumber = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};

    /** Field-weakening levels, shown and sent as they are. */
    public static final String[] weakMagnetism = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
}
