/*
 * Compile-time build constants for the core library: version code and name as strings, package
 * name, and release, non-debug flags.
 */
package cn.belbevo.core.config;

public final class CoreBuildConfig {
    public static final String SDK_VERSION_CODE = "610301";
    public static final String SDK_VERSION_NAME = "5.0.4.301";
    public static final boolean IS_DEBUG_SDK = false;
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "cn.belbevo.sdk.core";
}
