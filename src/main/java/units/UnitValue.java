package units;

/**
 * The result of a task that has nothing to return.
 */
public enum UnitValue {
    VALUE
}
