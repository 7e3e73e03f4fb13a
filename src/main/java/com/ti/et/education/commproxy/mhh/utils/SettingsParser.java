package com.ti.et.education.commproxy.mhh.utils;

import com.ti.et.education.commproxy.ISettings;

/**
 * SettingsParser does the parse of a ISettings object to an array of bytes in order to be send 
 * to a MH.
 *
 */

public class SettingsParser {
	
	/**
	 * A 9-byte array includes the CX-only slot 8, while 8 bytes leave it out.
	 */
	public static final int NUM_OF_SETTINGS=9, NUM_OF_SETTINGS_BASIC=8;
	
	private ISettings settings;
	private byte[] settingsData;
	
	public SettingsParser() {
		// With no settings given, getSettingsCommand returns null until setSettings is called.
		settingsData = new byte[NUM_OF_SETTINGS];
	}
	
	public SettingsParser(ISettings settings) {
		this.settings = settings;
		settingsData = new byte[NUM_OF_SETTINGS];
	}
	
	public SettingsParser(ISettings settings, boolean isCXDevice) {
		this.settings = settings;
		if(isCXDevice)
			settingsData = new byte[NUM_OF_SETTINGS];
		else
			settingsData = new byte[NUM_OF_SETTINGS_BASIC];
	}
	
	public void setSettings(ISettings settings) {
		this.settings = settings;
	}
	
	/**
	 * Parse display settings obtained from the PC to an array of bytes in order to apply the settings
	 * to the handheld.
	 * @return a byte array that contain the required settings information for the proccess
	 */
	public byte[] getSettingsCommand() {
		
		if(settings == null) 
			return null;
		// The same array is refilled and returned on every call, so a caller holding an earlier
		// result sees it change.
		return getParsedSettingsCommand();
	}
	
	
	/**
	 * parse display settings obtained from the PC to an array of bytes
	 */
	private byte[] getParsedSettingsCommand() {
		// Each value is stored plus one, so a setting of 0 goes out as byte 1, and values above
		// 126 wrap to negative numbers.
		settingsData[0]=(byte) 	(settings.getDisplayDigits()+1); 		  // 0 display digits
		settingsData[1]=(byte) 	(settings.getAngle()+1);				  // 1 angle
		settingsData[2]=(byte) 	(settings.getExponentialFormat()+1); 	  // 2 Exponential Format
		settingsData[3]=(byte) 	(settings.getComplexFormat()+1); 		  // 3 complex format
		settingsData[4]=(byte) 	(settings.getExactOrApproximate()+1);	  // 4 exact or approximate
		settingsData[5]=(byte) 	(settings.getVectorFormat()+1);		  // 5 vector format
		settingsData[6]=(byte) 	(settings.getBase()+1); 				  // 6 base
		settingsData[7]=(byte) 	(settings.getUnitSystem()+1);		      // 7 unit system
		// Slot 8 is written only when the array was sized for a CX device. The 8-byte form ends at
		// the unit system.
		if (settingsData.length != NUM_OF_SETTINGS_BASIC)
			settingsData[8]=(byte) 	(settings.getCASAndExactMode()+1);   // 8 CAS and exact mode (CX)
		return settingsData;
	}

}
