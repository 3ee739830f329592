package common;

/** The origin of a call, handed on from call to call. */
public class OriginContext {
}
