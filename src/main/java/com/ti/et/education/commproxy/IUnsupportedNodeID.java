package com.ti.et.education.commproxy;

/**
 * Identifies a connected node of an unsupported node type.
 */
public interface IUnsupportedNodeID {
}
