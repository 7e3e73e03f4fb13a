package com.ti.et.education.commproxy;

/**
 * A screen capture of a node.
 */
public interface ICommproxyNodeScreen {
}
