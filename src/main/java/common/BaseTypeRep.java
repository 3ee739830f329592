package common;

/** A type by its name. */
public class BaseTypeRep extends TypeRep {
  public final String name;

  /**
   * equals is not overridden, so two objects with one name stay distinct.
   */
  public BaseTypeRep(final String name) {
    this.name = name;
  }
}
