package refs;

/**
 * Base of the app's function classes; keeps how many arguments the function takes.
 */
public abstract class ArityLambda {
    public final int arity;

    public ArityLambda(int arity) {
        this.arity = arity;
    }
}
