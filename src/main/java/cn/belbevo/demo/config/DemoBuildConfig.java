/*
 * Compile-time build constants for the demo app: flavor parts and their combined name, application
 * id, release build type, and version code and name.
 */
package cn.belbevo.demo.config;

public final class DemoBuildConfig {
  public static final String FLAVOR_REGION = "land";
  public static final String FLAVOR_TARGET = "target26";
  public static final String APPLICATION_ID = "com.smart.sanguo.huawei";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "landTarget26";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.1";
}
