package com.ti.et.education.commproxy;

/**
 * One entry of the statistical map of a node.
 */
public interface IStatisticalObject {
}
