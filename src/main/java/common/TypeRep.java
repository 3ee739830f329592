package common;

/** A run-time representation of a Silver type. */
public abstract class TypeRep {
}
