/*
 * Holds the custom permission name as a compile-time constant.
 */
package com.game.vivo;

public final class Manifest {
  public static final class permission {
    public static final String TT_PANGOLIN = "com.adriver.zsshmnsd.mi.openadsdk.permission.TT_PANGOLIN";
  }
}
