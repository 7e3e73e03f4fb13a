package com.ti.et.education.commproxy;

/**
 * The credentials used for creating a class session.
 */
public interface IAuthenticator {
}
