package silver.core;

/**
 * These are compile-time constants, so classes that read them copy the value in.
 */
public class Init {
  // Neither function declares a local attribute.
  public static final int count_local__ON__silver_core_curry4 = 0;
  public static final int count_local__ON__silver_core_curry5 = 0;
}
