package functions;

public interface BinaryFunction {
    Object invoke(Object obj, Object obj2);
}
