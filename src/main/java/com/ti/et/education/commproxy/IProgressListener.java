package com.ti.et.education.commproxy;

/**
 * Listener for the progress of a transfer.
 */
public interface IProgressListener {
}
