package common;

/** A type constructor applied to one argument. */
public class AppTypeRep extends TypeRep {
  public final TypeRep constructorType;
  public final TypeRep argumentType;

  /**
   * Several arguments nest: F a b is App(App(F, a), b).
   */
  public AppTypeRep(final TypeRep constructorType, final TypeRep argumentType) {
    this.constructorType = constructorType;
    this.argumentType = argumentType;
  }
}
