package common;

/** A value of the attribute-grammar runtime that is computed on demand; the functions here use it only as a type. */
public interface Lazy {
}
