/*
 * Read-only view of the options a press-to-test session applies on a node: an angle setting, an
 * exam code and boolean flags that each disable or limit one calculator feature. The proxy's
 * enter-PTT command takes an instance of it together with a separate exam code argument.
 */
package com.ti.et.education.commproxy;

/**
 * Interface containing methods to get settings from a Press-To-Test Session.
 *
 */
public interface IPressToTestSettings
{
    public int getAngle();
    public boolean isLimitGeometry();
    public boolean isDisableFunctionConicGrabMove();
    public boolean isDisableVector();
    public boolean isDisableIsPrime();
    public boolean isDisableDifferential();
    public boolean isDisableInequal();
    public boolean isDisable3D();
    public boolean isDisableImplicitGraphing();
    public boolean isLimitTrigonometric();
    public boolean isDisableLogbx();
    public boolean isDisablePolynomial();
    public boolean isDisableNsolver();
    public boolean isDisableSliders();
    public boolean isDisableCAS();
    public boolean isDisableExact();
    public int getExamCode();
}
