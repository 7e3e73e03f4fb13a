package com.ti.et.education.commproxy.mhh.utils;

/**
 * Why a command failed for a node.
 */
public enum OperationResult {
	/**
	 * The command tests map the error codes onto these, e.g. the network error to NETWORK_ERROR.
	 */
	UNSUPPORTED_REQUEST, HHOLDSW, NETWORK_ERROR, HANDHELD_ERROR
}
