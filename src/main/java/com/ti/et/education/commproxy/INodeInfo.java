package com.ti.et.education.commproxy;

/**
 * The device information of a node.
 */
public interface INodeInfo {
}
