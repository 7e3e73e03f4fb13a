/*
 * Turns press-to-test settings into sixteen restriction flags and an angle format, then packs the
 * flags into an integer bitmask. The constructor that takes settings, or setSettings, fills both
 * through init. getRestrictionsValue rebuilds the mask from the current flags on every call.
 */
package com.ti.et.education.commproxy.mhh.utils;

import com.ti.et.education.commproxy.IPressToTestSettings;

public class PressToTestSettingsParser {

	//Constants definition
	private static final int NUM_PTT_RESTRICTIONS=16;
	
	/**
	 * Flags at these two indexes take two mask bits each, so each later flag sits one or two bits
	 * above its index.
	 */
	protected static final int PTT_RESTRICTED_LOGBASEB = 9; // index 9, uses two bits
	protected static final int PTT_RESTRICTED_POLYROOTFINDER = 10; // index 10, uses two bits
	
	private boolean[] pttRestrictions;
	private int restrictionsVal;
	private int angleFormat;
	

	public PressToTestSettingsParser()
	{
		pttRestrictions = new boolean[NUM_PTT_RESTRICTIONS];
		restrictionsVal = 0;
		angleFormat = 0;
	}
	
	public PressToTestSettingsParser(IPressToTestSettings settings) {
		this();
		this.init(settings);
	}
	
	public void setSettings(IPressToTestSettings settings) {
		this.init(settings);
	}
	
	public int getAngleFormat()
	{
		return angleFormat;
	}
	
	public boolean [] getPttRestrictions()
	{
		// Returns a copy, so callers cannot change the flags the mask is built from.
		return pttRestrictions.clone();
	}

	public int getRestrictionsValue(){
		
		restrictionsVal = 0;
		// ii counts mask bits apart from the flag index i; for example, only flag 10 set gives
		// bits 11 and 12, which is 6144.
		int ii=0;
		for(int i=0;i< pttRestrictions.length;i++)
		{
			if(pttRestrictions[i])
			{
				restrictionsVal |= (1<<ii++);
				if((i==PTT_RESTRICTED_LOGBASEB)||(i==PTT_RESTRICTED_POLYROOTFINDER))
				{
					restrictionsVal |= (1<<ii++);
				}
			}	
			else
			{
				restrictionsVal &= ~(1<<ii++);
				if((i==PTT_RESTRICTED_LOGBASEB)||(i==PTT_RESTRICTED_POLYROOTFINDER))
				{
					restrictionsVal &= ~(1<<ii++);
				}
			}	
		}
		return restrictionsVal;
	}
	
	/***
	 * Fills the restriction flags and the angle format from the IPressToTestSettings interface.
	 * @param settings
	 */
	
	private void init(IPressToTestSettings settings) 
	{
		int i=0;
		// Assignment order fixes each flag's index and must match the two-bit indexes 9 and 10.
		pttRestrictions[i++]= settings.isLimitGeometry(); 
		pttRestrictions[i++]= settings.isDisableFunctionConicGrabMove();
		pttRestrictions[i++]= settings.isDisableVector();
		pttRestrictions[i++]= settings.isDisableIsPrime();
		pttRestrictions[i++]= settings.isDisableDifferential();
		pttRestrictions[i++]= settings.isDisableInequal();
		pttRestrictions[i++]= settings.isDisable3D();
		pttRestrictions[i++]= settings.isDisableImplicitGraphing();
		pttRestrictions[i++]= settings.isLimitTrigonometric();
		pttRestrictions[i++]= settings.isDisableLogbx();
		pttRestrictions[i++]= settings.isDisablePolynomial();
		pttRestrictions[i++]= settings.isDisableCAS();
		pttRestrictions[i++]= settings.isDisableExact();
		pttRestrictions[i++]= settings.getAngle() == 0;
		pttRestrictions[i++]= settings.isDisableNsolver();
		pttRestrictions[i++]= settings.isDisableSliders();
		// Stored plus one, so an angle of 0 gives format 1.
		angleFormat = settings.getAngle()+1;
	}
}
