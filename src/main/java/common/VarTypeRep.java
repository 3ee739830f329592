package common;

/** A fresh type variable: each object is its own variable. */
public class VarTypeRep extends TypeRep {
}
