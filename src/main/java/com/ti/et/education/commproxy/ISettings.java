package com.ti.et.education.commproxy;

/**
 * Interface containing methods to get settings from a Non Press-To-Test Session.
 *
 */
public interface ISettings
{
    /**
     * Each getter returns an int code the node interprets; the ranges are set by the
     * implementation, not here.
     */
    public int getDisplayDigits();
    public int getAngle();
    public int getExponentialFormat();
    public int getComplexFormat();
    public int getExactOrApproximate();
    /**
     * Kept apart from getExactOrApproximate so the CAS-specific mode can be restored on its own.
     */
    public int getCASAndExactMode();
    public int getVectorFormat();
    public int getBase();
    public int getUnitSystem();
}
